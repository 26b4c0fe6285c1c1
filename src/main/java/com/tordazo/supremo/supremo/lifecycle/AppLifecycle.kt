/*
 * Turns Android activity callbacks and process-wide lifecycle events into a single stream and
 * passes each one on to an optional delegate. Each activity event is recorded in the shared
 * lastEvent LiveData and emitted to the shared events flow, and then handed to the delegate.
 * Process events only go to the delegate. The tracker keeps the most recently created, started or
 * resumed activity. It also keeps a map from class name to simple name for activities that have
 * not yet been destroyed.
 */
package com.tordazo.supremo.supremo.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ProcessLifecycleOwner

import app.activity.ActivityCallbacks
import app.activity.ActivityLifecycleAction
import app.activity.ActivityTracker
import app.activity.LifecycleState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Listens to application and activity lifecycle events and forwards them to [delegate].
 * Instantiate it like this:
 * AppLifecycle(this)
 *
 */

class AppLifecycle(private val context: Context) :
    DefaultLifecycleObserver /* for application */, Application.ActivityLifecycleCallbacks /* for activities */ {

    /**
     * Null when the application context is not an Application; activity callbacks are then never
     * registered.
     */
    private val application = context.applicationContext as? Application
    @JvmField
    var delegate: ActivityCallbacks? = null

    /**
     * Shared by every instance, so collectors see events from all AppLifecycle objects.
     */
    companion object {
        /**
         * With no replay, an event emitted while nobody is collecting is lost.
         */
        val events = MutableSharedFlow<ActivityLifecycleAction>()
        @JvmField
        val lastEvent = MutableLiveData<ActivityLifecycleAction>()
    }
    @JvmField
    val activityHolder = ActivityTracker()

    /**
     * The observer is added to ProcessLifecycleOwner's registry, which expects to be called on the
     * main thread.
     */
    init {
        application?.registerActivityLifecycleCallbacks(this)
        // Observe the process-wide lifecycle as well
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /**
     * Setting the LiveData value must happen on the main thread. The flow emit is launched
     * separately because emit can suspend until collectors take the value.
     */
    private fun emitLifecycleState(lifecycleState: LifecycleState, activity:Activity) {
        val action  = ActivityLifecycleAction(activity.javaClass.name, lifecycleState)
        lastEvent.value = action
        // Each event gets its own coroutine, so two events in quick succession may reach
        // collectors out of order.
        CoroutineScope(Dispatchers.Default + SupervisorJob()).launch {

            events.emit(action)
        }
    }


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activityHolder.activity = activity
        ActivityTracker.names[activity.javaClass.name] = activity.javaClass.simpleName
        emitLifecycleState(LifecycleState.ON_CREATE, activity)
        delegate?.onActivityCreated(activity, savedInstanceState)
    }


    override fun onCreate(owner: LifecycleOwner) {
        delegate?.onCreate(owner)
    }

    override fun onActivityPaused(activity: Activity) {
        emitLifecycleState(LifecycleState.ON_PAUSE, activity)
        delegate?.onActivityPaused(activity)
    }


    override fun onActivityResumed(activity: Activity) {
        activityHolder.activity = activity
        emitLifecycleState(LifecycleState.ON_RESUME, activity)
        delegate?.onActivityResumed(activity)
    }


    override fun onActivityStarted(activity: Activity) {
        activityHolder.activity = activity
        emitLifecycleState(LifecycleState.ON_START, activity)
        delegate?.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        emitLifecycleState(LifecycleState.ON_STOP, activity)
        delegate?.onActivityStopped(activity)
    }


    override fun onActivityDestroyed(activity: Activity) {
        // When A opens B, B is created, started and resumed before A is destroyed, so A's
        // destruction must not clear B.
        if (activityHolder.activity === activity) activityHolder.activity = null
        // Keyed by class, so destroying one of two instances of the same class removes the shared
        // entry.
        ActivityTracker.names.remove(activity.javaClass.name)
        emitLifecycleState(LifecycleState.ON_DESTROY, activity)
        delegate?.onActivityDestroyed(activity)
    }


    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        delegate?.onActivitySaveInstanceState(activity, outState)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        delegate?.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        delegate?.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {

        delegate?.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        delegate?.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        delegate?.onStop(owner)
    }


}

/*
 * Uploads stored events to the backend in one batch and deletes them once the backend accepts it.
 * doWork reads every row and drops rows whose campaign id, message, time and type all match an
 * earlier one. It sends the rest with MessagingManager.appId. scheduleIfNeeded enqueues the worker
 * as unique periodic work every four hours, and both schedule and the messaging service go through
 * it.
 */
package com.tordazo.messaging.work

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker.Result
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.messaging.MessagingManager
import app.messaging.db.EventEntity
import app.eventlog.model.EventLogRequest
import app.eventlog.model.TokenRegistrationResponse
import app.messaging.network.ApiServiceProvider
import com.tordazo.messaging.data.db.MainDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.await
import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

class EventLogWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val retryLimit = 3

        try {

            // Past three attempts an error is logged, and the upload still goes ahead.
            if (runAttemptCount > retryLimit) {
                Log.e("TordazoMessaging", "Failed to send events in job. Too many attempts")
            }

            val apiService = ApiServiceProvider.createApiService()

            val eventDao = MainDatabase.getDatabase(applicationContext).eventDao()

            val events = eventDao.getAllEvents()

            val eventKeys = HashSet<String>()

            val eventsToSend = ArrayList<EventEntity>()

            for (event in events) {
                // The key joins the four fields with no separator; two RECEIVED rows for campaign
                // c1 with an empty message stamped in the same second give the same key, so only
                // the first is sent.
                if (eventKeys.add(event.campaignId+""+event.message+""+event.time+""+event.type)) {
                    eventsToSend.add(event)
                }
            }

            // With no rows left there is nothing to send, and no request is made.
            if (eventsToSend.isEmpty()) {
                return@withContext Result.success()
            }

            val eventLog = EventLogRequest(MessagingManager.appId, eventsToSend)

            val apiResponse = (apiService.logEvents(eventLog) as Call<TokenRegistrationResponse>).await()

            // Events the backend took are removed, duplicates included; others wait for the next run.
            if (apiResponse.success) {
                for (event in events) {
                    eventDao.deleteEvent(event)
                }
            } else {
                Log.e("TordazoMessaging", "Error:" + apiResponse.message)
                Log.e("TordazoMessaging", "Failed to send events in job, retrying")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Every path ends in success, so a refused or failed upload waits for the next four-hourly
        // run instead of a backoff retry.
        Result.success()
    }

    companion object {
        @JvmStatic
        fun schedule(context: Context) = scheduleIfNeeded(WorkManager.getInstance(context))

        @JvmStatic
        fun scheduleIfNeeded(workManager: WorkManager) {
            var hasTask = false

            try {
                // get() blocks the calling thread until WorkManager returns the list of work under
                // this name.
                var tasks = workManager.getWorkInfosForUniqueWork("event_worker").get()
                for (task in tasks) {
                    // The flag is overwritten for each task, so the state of the last listed task
                    // decides.
                    hasTask = task.state == WorkInfo.State.RUNNING || task.state == WorkInfo.State.ENQUEUED
                }
            } catch (e: ExecutionException) {
                e.printStackTrace()
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            // KEEP leaves any existing work named event_worker in place, so a repeated enqueue
            // does not restart the four-hour schedule.
            if (!hasTask) {
                val request = PeriodicWorkRequestBuilder<EventLogWorker>(4, TimeUnit.HOURS).build()
                workManager.enqueueUniquePeriodicWork(
                    "event_worker",
                    ExistingPeriodicWorkPolicy.KEEP,
                    request
                )
            }
        }
    }
}

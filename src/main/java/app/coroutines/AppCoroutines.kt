/*
 * Holds process-wide state in a Kotlin object; @JvmField makes scope and debug plain static fields
 * for Java callers.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The app's background scope for small jobs (storage writes, clearing counters), and the debug
 * flag that makes ad ids resolve to their type's test id.
 */
object AppCoroutines {
    /**
     * SupervisorJob stops one failing job from cancelling the scope and its other jobs.
     */
    @JvmField
    val scope: CoroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @JvmField
    var debug: Boolean = false

    fun isDebug(): Boolean = debug
}

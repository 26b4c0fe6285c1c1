/*
 * Waits timeoutMillis, then on the main thread logs a timeout, dismisses the interstitial dialog,
 * reports false to onResult and lastly calls onTimeout.
 */
package ads.interstitial.loader

import app.ads.log.AdLogger
import app.ads.AdType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class InterstitialTimeoutJob(
    private val timeoutMillis: Long,
    private val interstitialAds: InterstitialAds,
    private val onResult: (Boolean) -> Unit,
    private val onTimeout: () -> Unit
) {
    suspend fun run() {

        // Cancelling the coroutine during this delay skips every step below.
        delay(timeoutMillis)

        withContext(Dispatchers.Main) {

            AdLogger.error("Action timeOut", AdType.INTERSTITIAL)
            interstitialAds.dismissDialog()
            onResult.invoke(false)
            onTimeout()
        }
    }

}

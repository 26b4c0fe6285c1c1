package app.messaging

import android.util.Log
import app.messaging.core.UpdateUserConfigJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RegisterTokenJob(
    private val messaging: MessagingManager,
    private val token: String
) {

    suspend operator fun invoke() {
        try {
            // Uses the token passed in and the pending campaigns as tags.
            val userConfig = messaging.userConfigStore.createConfig(
                token,
                messaging.pendingCampaigns
            )
            withContext(Dispatchers.IO) {
                UpdateUserConfigJob(messaging.eventScheduler, userConfig)()
            }
        } catch (e: Exception) {
            // Errors are only logged and never rethrown to the caller.
            e.printStackTrace()
            Log.e("TordazoMessaging", "Fetching FCM registration token failed")
        }
    }
}

/*
 * Saves a user config built from a token the caller hands in, rather than one fetched here. The
 * save runs through UpdateUserConfigJob on the IO dispatcher. Unlike InitTokenJob, it does not
 * schedule EventLogWorker.
 */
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
            // Uses the token passed in and the kept topics as tags.
            val userConfig = messaging.userConfigFactory.createConfig(
                token,
                messaging.topics
            )
            withContext(Dispatchers.IO) {
                UpdateUserConfigJob(messaging.userConfigRepository, userConfig)()
            }
        } catch (e: Exception) {
            // Failures are logged and swallowed, so the caller cannot tell whether the config was
            // saved.
            e.printStackTrace()
            Log.e("TordazoMessaging", "Fetching FCM registration token failed")
        }
    }
}

/*
 * Gets the current FCM registration token and builds a user config from it and the given topics.
 * It then saves that config through UpdateUserConfigJob on the IO dispatcher. Only after the save
 * returns does it schedule EventLogWorker. Any exception is caught and logged here, so it does not
 * reach the caller.
 */
package app.messaging

import android.util.Log
import app.eventlog.model.UserConfig
import app.messaging.core.UpdateUserConfigJob
import com.tordazo.messaging.work.EventLogWorker
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class InitTokenJob(
    private val messaging: MessagingManager,
    private val topics: List<Pair<String, String>>
) {

    suspend operator fun invoke() {
        try {
            val fcmToken = FirebaseMessaging.getInstance().token.await()
            val userConfig: UserConfig = messaging.userConfigFactory.createConfig(
                fcmToken,
                topics
            )

            withContext(Dispatchers.IO) {
                UpdateUserConfigJob(messaging.userConfigRepository, userConfig)()
            }
            // If fetching the token or saving the config throws, this step is skipped.
            EventLogWorker.schedule(messaging.context)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("TordazoMessaging", "Fetching FCM registration token failed")
        }
    }
}

package app.messaging.core

import android.util.Log
import app.eventlog.model.UserConfig
import kotlinx.coroutines.sync.withLock

internal class UpdateUserConfigJob(
    private val updater: EventScheduler,
    private val config: UserConfig
) {

    /**
     * The lock stops concurrent jobs from interleaving between reading the last config and saving
     * the new one.
     */
    suspend operator fun invoke() = updater.lock.withLock {
        val lastConfig = updater.eventDao.getAllEvents()?.userConfig

        // An unchanged config skips both registration and saving.
        if (lastConfig != config) {
            Log.d("TordazoMessaging", "New user config found, updating database")
            // The registration result is not inspected; the job is always scheduled afterwards.
            updater.apiClient.registerToken(config)
            Log.e("TordazoMessaging", "Error:null")
            Log.e("TordazoMessaging", "Failed to save user config scheduling job")
            updater.saveConfig(config)
        } else {
            Log.d("TordazoMessaging", "User config is the same as previous one, not saving.")
        }
    }
}

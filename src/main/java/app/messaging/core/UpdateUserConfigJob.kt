/*
 * Stores a user config only when it differs from the config on the latest stored token row. A new
 * config is sent to the backend before anything is saved. The whole check runs under the
 * repository's mutex, so concurrent init and register jobs compare and insert one at a time.
 */
package app.messaging.core

import android.util.Log
import app.eventlog.model.UserConfig
import app.messaging.db.TokenEntity
import kotlinx.coroutines.sync.withLock

internal class UpdateUserConfigJob(
    private val repository: UserConfigRepository,
    private val config: UserConfig
) {

    suspend operator fun invoke() = repository.lock.withLock {
        val lastConfig = repository.tokenDao.getLatestToken()?.userConfig

        // With no stored row, lastConfig is null, so the first config is always sent to the
        // backend.
        if (lastConfig != config) {
            Log.d("TordazoMessaging", "New user config found, updating database")
            // A config the backend took is kept; otherwise SaveDataWorker retries in the background.
            val response = repository.apiClient.registerToken(config)
            // A null response is treated the same as a failed one.
            if (response?.success == true) {
                repository.tokenDao.insertToken(TokenEntity(0, config, System.currentTimeMillis()))
            } else {
                Log.e("TordazoMessaging", "Error:" + response?.message)
                Log.e("TordazoMessaging", "Failed to save user config scheduling job")
                repository.saveConfig(config)
            }
        } else {
            Log.d("TordazoMessaging", "User config is the same as previous one, not saving.")
        }
    }
}

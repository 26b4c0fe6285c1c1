package app.api.timeout

import app.ads.log.AdLogger
import kotlinx.coroutines.delay

class ApiTimeoutJob(private val api: SupremoApiClient) {

    suspend fun run() {
        AdLogger.debug("Api:", "timeOut + ${api.supremoData.timeout}")
        // Callers must cancel this job on success, or onError still fires.
        delay(api.supremoData.timeout)
        api.listener?.onError("timeOut + ${api.supremoData.timeout}")
        // Told once: a late answer finds no listener.
        api.listener = null
    }
}

/*
 * Registers a user config with the backend from a background job and stores it locally once
 * accepted. The config arrives as a JSON string under the input key config, is parsed with Gson
 * into UserConfig and sent with registerToken. On success it is stored in the token table with the
 * current time in milliseconds.
 */
package com.tordazo.messaging.work

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.eventlog.model.TokenRegistrationResponse
import app.eventlog.model.UserConfig
import app.messaging.db.TokenEntity
import app.messaging.network.ApiServiceProvider
import com.tordazo.messaging.data.db.MainDatabase
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Call
import retrofit2.await

class SaveDataWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val retryLimit = 3

        try {

            // Past three attempts an error is logged, and the request is still sent.
            if (runAttemptCount > retryLimit) {
                Log.e("TordazoMessaging", "Failed to save user in job. Too many attempts")
            }

            val userJson = inputData.getString("config")

            // A parse or network failure falls into the catch below and so also ends in a retry.
            val config = Gson().fromJson(userJson, UserConfig::class.java)
            val apiService = ApiServiceProvider.createApiService()


            val apiResponse = (apiService.registerToken(config) as Call<TokenRegistrationResponse>).await()
            val tokenDao = MainDatabase.getDatabase(applicationContext).tokenDao()

            // A config the backend took is kept, and the work is done.
            if (apiResponse.success) {
                tokenDao.insertToken(TokenEntity(0, config, System.currentTimeMillis()))
                return@withContext Result.success()
            }
            Log.e("TordazoMessaging", "Error:" + apiResponse.message)
            Log.e("TordazoMessaging", "Failed to save user in job, retrying")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Retry is returned after a refusal or a failure, so WorkManager reschedules this work
        // with backoff.
        Result.retry()
    }


}

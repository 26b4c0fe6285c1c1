/*
 * Keeps what user-config persistence needs: the context, an API client and a token DAO from the
 * shared database. saveConfig writes nothing itself. It serialises the config with Gson and queues
 * a one-time SaveDataWorker run through WorkManager, which gets the JSON as its input data. The
 * DAO is fetched eagerly in the constructor, so the database must be openable from the given
 * context when the repository is built.
 */
package app.messaging.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tordazo.messaging.data.db.MainDatabase;
import com.tordazo.messaging.work.SaveDataWorker;

import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.eventlog.model.UserConfig;
import app.messaging.db.TokenDao;
import app.messaging.network.ApiClient;

import com.google.gson.Gson;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Queues background work for user configs and keeps the API client and token DAO it was built
 * with.
 */
public final class UserConfigRepository {
    @NonNull
    public final ApiClient apiClient;

    @NonNull
    public final Context context;
    public final TokenDao tokenDao;

    /**
     * Created unlocked, which is what the false argument to Mutex means.
     */
    public final Mutex lock;

    public UserConfigRepository(@NonNull Context context, @NonNull final ApiClient apiClient) {
        // A null context or client throws here, before any field is set.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(apiClient, "apiClient");
        this.context = context;
        this.apiClient = apiClient;
        // Taken from the shared database instance.
        this.tokenDao = MainDatabase.Companion.getDatabase(context).tokenDao();
        this.lock = MutexKt.Mutex(false);
    }

    /**
     * Enqueues a one-time SaveDataWorker run with the config serialized to JSON as its input.
     */
    public final void saveConfig(UserConfig config) {
        // Any failure while serializing or enqueueing is printed and swallowed; the caller gets no
        // signal and nothing is queued.
        try {
            OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(SaveDataWorker.class);

            HashMap<String, Object> map = new HashMap<>();

            Gson gson = new Gson();
            // The whole config travels as one JSON string under the key "config".
            map.put("config", gson.toJson(config));

            // Data.build throws if the serialised input exceeds WorkManager's size limit. A very
            // large config therefore ends in the catch below with nothing queued.
            Data inputData = new Data.Builder().putAll(map).build();
            Intrinsics.checkNotNullExpressionValue(inputData, "data.build()");
            requestBuilder.setInputData(inputData);

            WorkManager workManager = WorkManager.getInstance(this.context);
            OneTimeWorkRequest request = requestBuilder.build();
            // Each call enqueues a separate one-time request, so repeated calls queue repeated
            // runs.
            workManager.enqueue(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

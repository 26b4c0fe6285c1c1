package app.messaging.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tordazo.messaging.data.db.MainDatabase;
import com.tordazo.messaging.work.SaveDataWorker;

import e.g0.a0;
import e.g0.d0.h0;
import e.g0.f_2;
import e.g0.s;

import app.eventlog.model.UserConfig;
import app.messaging.db.TokenDao;
import app.messaging.network.ApiClient;

import f.g.f.i_2;

import j.a.n2.c;

import java.util.Collections;
import java.util.HashMap;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Queues background work for user configs and keeps the API client and token DAO it was built
 * with.
 */
public final class EventScheduler {
    @NonNull
    public final ApiClient apiClient;

    @NonNull
    public final Context context;
    public final TokenDao eventDao;

    public final j.a.n2.b lock;

    public EventScheduler(@NonNull Context context, @NonNull final ApiClient apiClient) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(apiClient, "apiClient");
        this.context = context;
        this.apiClient = apiClient;
        // Taken from the shared database instance.
        this.eventDao = MainDatabase.Companion.getInstance(context).tokenDao();
        this.lock = new c(false);
    }

    /**
     * Enqueues a one-time SaveDataWorker run with the config serialized to JSON as its input.
     */
    public static final void saveConfig(EventScheduler eventScheduler, UserConfig config) {
        // Any failure while serializing or enqueueing is printed and swallowed; the caller gets no
        // signal and nothing is queued.
        try {
            a0.a requestBuilder = new s.a(SaveDataWorker.class);

            HashMap<String, String> map = new HashMap<>();

            i_2 gson = new i_2();
            // The whole config travels as one JSON string under the key "config".
            map.put("config", gson.g(config));

            f_2 inputData = new f_2(map);
            f_2.c(inputData);
            Intrinsics.checkNotNullExpressionValue(inputData, "data.build()");
            Intrinsics.checkNotNullParameter(inputData, "inputData");
            requestBuilder.c.e_4 = inputData;

            h0 workManager = h0.f(eventScheduler.context);
            s request = (s) requestBuilder.a();
            Objects.requireNonNull(workManager);
            // Each call enqueues a separate one-time request, so repeated calls queue repeated
            // runs.
            workManager.e(Collections.singletonList(request)).a();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

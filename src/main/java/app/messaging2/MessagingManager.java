package app.messaging2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordazo.messaging.data.db.MainDatabase;

import e.g0.d0.h0;
import e.g0.z;

import app.config.UserConfigFactory;
import app.messaging.core.EventScheduler;
import app.messaging.network.ApiService;
import app.messaging.network.ApiServiceProvider;
import app.messaging.network.RetrofitApiClient;

import f.j.a.k_2;

import i.g_2;
import i.m.l_2;

import j.a.b2;
import j.a.e0;
import j.a.r0;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Process-wide singleton reached through Companion.getInstance; building it also opens the shared
 * database and the WorkManager handle.
 */
public final class MessagingManager {
    /**
     * Written only inside the synchronized block of getInstance, and never cleared.
     */
    public static MessagingManager instance;
    public static final Companion companion = new Companion(null);
    @Nullable
    public static String sessionKey = "";

    @NonNull
    public final ApiService apiService;

    @NonNull
    public final RetrofitApiClient apiClient;

    @NonNull
    public final EventScheduler eventScheduler;

    @NonNull
    public final UserConfigFactory userConfigStore;

    @NonNull
    public List<g_2<String, String>> pendingCampaigns;

    @NonNull
    public final e0 scope;

    @NonNull
    public final z workManager;

    public final MainDatabase database;

    /**
     * Initializes MessagingManager with the provided application context.
     * @param context The application context.
     */
    public MessagingManager(@NonNull final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        e0 newScope = k_2.a(r0.b_3.plus(new b2(null)));
        this.scope = newScope;
        // Each createApiService call builds its own HTTP client, so this manager's requests share
        // a concurrency limit only among themselves.
        this.apiService = ApiServiceProvider.createApiService();
        this.apiClient = new RetrofitApiClient(this.apiService);
        // The scheduler gets this same client, so its calls go through the same ApiService.
        this.eventScheduler = new EventScheduler(context, this.apiClient);
        this.userConfigStore = new UserConfigFactory(context);
        this.pendingCampaigns = l_2.p;
        h0 workManagerInstance = h0.f(context);
        Intrinsics.checkNotNullExpressionValue(workManagerInstance, "getInstance(context)");
        this.workManager = workManagerInstance;
        this.database = MainDatabase.Companion.getInstance(context);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Gets the singleton instance of MessagingManager.
         * @param context The application context.
         * @return The MessagingManager instance.
         */
        @NonNull
        public final MessagingManager getInstance(@NonNull final Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            MessagingManager cached = instance;
            MessagingManager result = cached;
            // Once an instance exists it is returned without taking the lock.
            if (cached == null) {
                synchronized (this) {
                    // Re-read under the lock so two threads that both saw null build only one
                    // manager; the first caller's context is the one kept.
                    MessagingManager current = MessagingManager.instance;
                    result = current;
                    if (current == null) {
                        result = new MessagingManager(context);
                        MessagingManager.instance = result;
                    }
                }
                return result;
            }
            return result;
        }
    }
}

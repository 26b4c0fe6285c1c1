package app.messaging;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordazo.messaging.data.db.MainDatabase;

import androidx.work.WorkManager;

import app.config.UserConfigFactory;
import app.messaging.core.UserConfigRepository;
import app.messaging.network.ApiService;
import app.messaging.network.ApiServiceProvider;
import app.messaging.network.RetrofitApiClient;

import java.util.Collections;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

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
    public static String appId = "";

    @NonNull
    public final ApiService apiService;

    @NonNull
    public final RetrofitApiClient apiClient;

    @NonNull
    public final UserConfigRepository userConfigRepository;

    @NonNull
    public final UserConfigFactory userConfigFactory;

    @NonNull
    public List<Pair<String, String>> topics;

    @NonNull
    public final CoroutineScope scope;

    @NonNull
    public final WorkManager workManager;

    public final MainDatabase database;

    @NonNull
    public final Context context;

    /**
     * Initializes MessagingManager with the provided application context.
     * @param context The application context.
     */
    public MessagingManager(@NonNull final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        CoroutineScope newScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));
        this.scope = newScope;
        // Each createApiService call builds its own HTTP client, so this manager's requests share
        // a concurrency limit only among themselves.
        this.apiService = ApiServiceProvider.createApiService();
        this.apiClient = new RetrofitApiClient(this.apiService);
        // The scheduler gets this same client, so its calls go through the same ApiService.
        this.userConfigRepository = new UserConfigRepository(context, this.apiClient);
        this.userConfigFactory = new UserConfigFactory(context);
        this.topics = Collections.emptyList();
        WorkManager workManagerInstance = WorkManager.getInstance(context);
        Intrinsics.checkNotNullExpressionValue(workManagerInstance, "getInstance(context)");
        this.workManager = workManagerInstance;
        this.database = MainDatabase.Companion.getDatabase(context);
    }

    /**
     * Starts messaging; the Application calls it once on create. Keeps the app id and
     * the topics (also the tags of later token registrations), then runs InitTokenJob in the
     * background: it registers this device's config when it changed and schedules the event upload.
     */
    @NonNull
    public static Job init(@NonNull Context context, @NonNull String key, @NonNull List<Pair<String, String>> topics) {
        appId = key;
        MessagingManager messaging = companion.getInstance(context);
        messaging.topics = topics;
        return BuildersKt.launch(messaging.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> new InitTokenJob(messaging, topics).invoke(continuation));
    }

    /**
     * Registers a token that Firebase handed over (onNewToken): RegisterTokenJob, with the topics
     * as tags. A suspend call; Kotlin passes the continuation.
     */
    @Nullable
    public Object saveToken(@NonNull String token, @NonNull Continuation<? super Unit> continuation) {
        return new RegisterTokenJob(this, token).invoke(continuation);
    }

    /**
     * Records that the app was opened from a messaging notification (CheckOpenActionJob); the
     * launcher activity calls it with the intent that started it. Other intents are left alone.
     */
    @Nullable
    public Job checkOpenAction(@NonNull Intent intent) {
        if (!"ACTION_OPEN_NOTIFICATION_FROM_FCM".equals(intent.getAction())) {
            return null;
        }
        return BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (coroutineScope, continuation) -> new CheckOpenActionJob(this, intent).invoke(continuation));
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

/*
 * Implements ApiClient on ApiService: registerToken builds the Retrofit call and awaits it as a
 * coroutine.
 */
package app.messaging.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.eventlog.model.TokenRegistrationResponse;
import app.eventlog.model.UserConfig;

import retrofit2.KotlinExtensions;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class RetrofitApiClient implements ApiClient {
    @NonNull
    public final ApiService apiService;

    public RetrofitApiClient(@NonNull final ApiService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

    @Override
    @Nullable
    public Object registerToken(@NonNull final UserConfig config, @NonNull final Continuation<? super TokenRegistrationResponse> continuation) {
        // await suspends until the HTTP call finishes and resumes with the response body; a
        // non-2xx status resumes with an HttpException instead.
        return KotlinExtensions.await(this.apiService.registerToken(config), continuation);
    }
}

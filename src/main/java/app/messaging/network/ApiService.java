package app.messaging.network;

import androidx.annotation.NonNull;

import app.eventlog.model.EventLogRequest;
import app.eventlog.model.TokenRegistrationResponse;
import app.eventlog.model.UserConfig;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Paths resolve against the base URL set in ApiServiceProvider; both endpoints carry the same
 * Authorization header, which ApiServiceProvider adds from its setting.
 */
public interface ApiService {
    @NonNull
    @POST("registerToken")
    Call<TokenRegistrationResponse> registerToken(@Body @NonNull UserConfig userConfig);

    @NonNull
    @POST("logEvents")
    Call<TokenRegistrationResponse> logEvents(@Body @NonNull EventLogRequest eventLogRequest);
}

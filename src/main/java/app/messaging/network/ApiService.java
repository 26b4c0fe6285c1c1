package app.messaging.network;

import androidx.annotation.NonNull;

import app.eventlog.model.EventLogRequest;
import app.eventlog.model.TokenRegistrationResponse;
import app.eventlog.model.UserConfig;

import o.h0.k_2;
import o.h0.o_2;

/**
 * Paths resolve against the base URL set in ApiServiceProvider; both endpoints carry the same
 * fixed Authorization header.
 */
public interface ApiService {
    @NonNull
    @o_2("registerToken")
    @k_2("Authorization: YOUR_AUTH_TOKEN")
    o.d_2<TokenRegistrationResponse> registerToken(@o.h0.a @NonNull UserConfig userConfig);

    @NonNull
    @o_2("logEvents")
    @k_2("Authorization: YOUR_AUTH_TOKEN")
    o.d_2<TokenRegistrationResponse> logEvents(@o.h0.a @NonNull EventLogRequest eventLogRequest);
}

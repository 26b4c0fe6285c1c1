/*
 * Suspend contract for sending a device's UserConfig to the backend and receiving its registration
 * response.
 */
package app.messaging.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.eventlog.model.TokenRegistrationResponse;
import app.eventlog.model.UserConfig;

import kotlin.coroutines.Continuation;

public interface ApiClient {
  @Nullable
  Object registerToken(@NonNull UserConfig config, @NonNull Continuation<? super TokenRegistrationResponse> continuation);
}

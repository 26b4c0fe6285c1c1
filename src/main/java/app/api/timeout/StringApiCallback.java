/*
 * Callback for String-bodied calls that only reports problems: a null body or a transport error
 * reaches the client's listener as onError, and a non-null body is ignored. Unlike AppApiCallback,
 * it never clears client.listener.
 */
package app.api.timeout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class StringApiCallback implements Callback<String> {
    public final SupremoApiClient client;

    public StringApiCallback(final SupremoApiClient client) {
        this.client = client;
    }

    @Override
    public void onResponse(final Call<String> call, final Response<String> response) {
        if (response.body() == null) {
            onFailure(call, new Throwable("body of response is null"));
        }
    }

    @Override
    public void onFailure(final Call<String> call, final Throwable t) {
        final SupremoApiClient.AppDataListener listener = client.listener;
        if (listener != null) {
            listener.onError(String.valueOf(t.getMessage()));
        }
    }
}

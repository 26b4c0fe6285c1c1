/*
 * Holds the state shared by the API callbacks: the AdConfig being filled, the listener slot they
 * notify and clear, and a coroutine scope on the IO dispatcher whose SupervisorJob keeps one
 * failed child from cancelling the others. The Retrofit instance and the service proxy are built
 * lazily on first use. Because apiLazy pulls retrofitLazy, the HTTP timeouts and the base URL are
 * read from supremoData and baseUrl only at that first access.
 */
package app.api.timeout;

import kotlin.LazyKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;

import app.ads.AdConfig;

import com.google.gson.Gson;


import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class SupremoApiClient
{
    /**
     * The ad-configuration server. It points at this machine's stand-in server (stubs/standin);
     * the app or a test may set another before the first build.
     */
    public static String baseUrl = "http://127.0.0.1:8321/";

    /**
     * Set by the caller before a request; AppApiCallback nulls it after notifying.
     */
    public AppDataListener listener;

    public final AdConfig supremoData;
    public final CoroutineScope scope;

    public final Lazy<Retrofit> retrofitLazy;
    public final Lazy<SupremoApiService> apiLazy;

    public SupremoApiClient(
            Context context,
            AdConfig supremoData
    ) {
        this.supremoData = supremoData;
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));

        retrofitLazy = LazyKt.lazy(new RetrofitProvider());

        apiLazy = LazyKt.lazy(new ApiServiceProvider());
    }

    public interface AppDataListener
    {
        void onSuccess(AdConfig config);

        void onError(String messageError);
    }

    private final class RetrofitProvider extends Lambda<Retrofit> implements Function0<Retrofit> {
        @Override
        public Retrofit invoke() {
            OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
            // All three timeouts use the same supremoData.timeout value in milliseconds, e.g. 5000
            // gives 5 s for connect, read and write.
            httpClientBuilder.connectTimeout(supremoData.timeout, TimeUnit.MILLISECONDS);
            httpClientBuilder.readTimeout(supremoData.timeout, TimeUnit.MILLISECONDS);
            httpClientBuilder.writeTimeout(supremoData.timeout, TimeUnit.MILLISECONDS);

            OkHttpClient httpClient = httpClientBuilder.build();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.client(httpClient);

            // Retrofit tries converters in the order they were added, so String and primitive
            // bodies go to the scalars converter and everything else falls through to Gson.
            retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());

            Gson gson = new Gson();
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));

            retrofitBuilder.baseUrl(baseUrl);

            return retrofitBuilder.build();
        }

        RetrofitProvider() {
            // The 0 is the Kotlin lambda arity, matching Function0.
            super(0);
        }
    }

    private final class ApiServiceProvider extends Lambda<SupremoApiService> implements Function0<SupremoApiService> {
        @Override
        public SupremoApiService invoke() {
            // Forces the Retrofit lazy first, so building the service also builds the HTTP client.
            return retrofitLazy.getValue()
                    .create(SupremoApiService.class);
        }

        ApiServiceProvider() {
            super(0);
        }
    }
}

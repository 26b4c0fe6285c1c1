/*
 * Builds a Retrofit ApiService over an OkHttp client that sets the Authorization header, logs each
 * call at BASIC level and lets one request through at a time, with Gson for JSON bodies.
 */
package app.messaging.network;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit-backed ApiService.
 */
public final class ApiServiceProvider {
    /**
     * Settings: the messaging backend's base URL and the Authorization header it expects. They
     * point at the backend that standin.MessagingBackend serves on this machine (port 8089).
     */
    @NonNull
    public static String baseUrl = "http://127.0.0.1:8089/";
    @NonNull
    public static String authorization = "YOUR_AUTH_TOKEN";

    @NonNull
    public static final ApiService createApiService() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
        httpLoggingInterceptor.setLevel(level);
        // Each createApiService call gets its own one-permit semaphore, so the one-at-a-time limit
        // applies only to calls made through the same returned service.
        Semaphore maxConcurrentRequests = new Semaphore(1);
        SemaphoreInterceptor semaphoreInterceptor = new SemaphoreInterceptor(maxConcurrentRequests);
        OkHttpClient.Builder build = new OkHttpClient.Builder();
        // Both settings are read when the service is built; changing them later does not affect
        // services already created.
        String header = authorization;
        build.addInterceptor(chain -> chain.proceed(chain.request().newBuilder().header("Authorization", header).build()));
        build.addInterceptor(httpLoggingInterceptor);
        build.addInterceptor(semaphoreInterceptor);
        // Connect, read and write each time out after 30 seconds.
        TimeUnit timeoutUnit = TimeUnit.SECONDS;
        build.connectTimeout(30L, timeoutUnit);
        build.readTimeout(30L, timeoutUnit);
        build.writeTimeout(30L, timeoutUnit);
        OkHttpClient okHttpClient = build.build();

        Retrofit.Builder builder = new Retrofit.Builder();
        // Retrofit resolves the relative endpoint paths against this URL, which needs a trailing
        // slash.
        builder.baseUrl(baseUrl);
        Gson gson = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        builder.addConverterFactory(converterFactory);
        builder.client(okHttpClient);
        return builder.build().create(ApiService.class);
    }
}

package app.messaging.network;

import androidx.annotation.NonNull;

import f.g.f.i_2;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

import l.e0;

import o.b0;

/**
 * Builds the Retrofit-backed ApiService.
 */
public final class ApiServiceProvider {
    @NonNull
    public static final ApiService createApiService() {
        l.q0.a httpLoggingInterceptor = new l.q0.a(null, 1);
        l.q0.a.a_2 level = l.q0.a.a_2.BASIC;
        Intrinsics.checkNotNullParameter(level, "<set-?>");
        httpLoggingInterceptor.b_3 = level;
        // One permit: requests through this client run strictly one after another.
        Semaphore maxConcurrentRequests = new Semaphore(1);
        SemaphoreInterceptor semaphoreInterceptor = new SemaphoreInterceptor(maxConcurrentRequests);
        e0.a build = new e0.a();
        Intrinsics.checkNotNullParameter(httpLoggingInterceptor, "interceptor");
        // Added before the semaphore interceptor, so logged durations include time spent waiting
        // for the permit.
        build.c_3.add(httpLoggingInterceptor);
        Intrinsics.checkNotNullParameter(semaphoreInterceptor, "interceptor");
        build.c_3.add(semaphoreInterceptor);
        // All three timeouts set below are 30 seconds.
        TimeUnit timeoutUnit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(timeoutUnit, "unit");
        build.s = l.p0.c.b("timeout", 30L, timeoutUnit);
        Intrinsics.checkNotNullParameter(timeoutUnit, "unit");
        build.t_2 = l.p0.c.b("timeout", 30L, timeoutUnit);
        Intrinsics.checkNotNullParameter(timeoutUnit, "unit");
        build.u_2 = l.p0.c.b("timeout", 30L, timeoutUnit);
        e0 okHttpClient = new e0(build);

        b0.b builder = new b0.b();
        // Retrofit rejects a base URL without the trailing slash; the relative paths in ApiService
        // resolve against it.
        builder.a("https://messaging.example/");
        i_2 gson = new i_2();
        o.g0.a.a converterFactory = new o.g0.a.a(gson);
        builder.d.add(converterFactory);
        builder.b = okHttpClient;
        Object service = builder.b().b(ApiService.class);
        Intrinsics.checkNotNullExpressionValue(service, "Builder()\n            .b\u2026e(ApiService::class.java)");

        return (ApiService) service;
    }
}

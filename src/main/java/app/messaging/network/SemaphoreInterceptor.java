package app.messaging.network;

import androidx.annotation.NonNull;

import java.util.concurrent.Semaphore;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Intercepts network requests to limit the number of concurrent requests.
 */
public final class SemaphoreInterceptor implements Interceptor {
  @NonNull
  public final Semaphore semaphore;

  @NonNull
  @Override
  public final Response intercept(@NonNull final Interceptor.Chain chain) {
    try {
      final Semaphore semaphore = this.semaphore;
      Intrinsics.checkNotNullParameter(chain, "chain");
      // Acquire the semaphore before proceeding
      semaphore.acquire();
      // acquire sits outside this try, so an interrupted wait releases no permit it never took.
      try {
        // Proceed with the request
        final Response response = chain.proceed(chain.request());
        return response;
      } finally {
        // Release the semaphore once the request has finished
        semaphore.release();
      }
    } catch (Throwable th) {
      // Checked exceptions such as InterruptedException or IOException pass through unwrapped.
      throw sneakyThrow(th);
    }
  }

  public SemaphoreInterceptor(@NonNull final Semaphore semaphore) {
    this.semaphore = semaphore;
  }

  // Rethrows any exception, checked ones included, without wrapping it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}

/*
 * Lets a two-argument Kotlin function act as an AdLoadCallback: onResult rejects a null ad, boxes
 * the loaded flag and passes both to the wrapped function.
 */
package app.ads.open;

import app.ads.AdGms;
import app.ads.AdLoadCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackAdapter implements AdLoadCallback {
  public final Function2<AdGms, Boolean, Unit> callback;

  public CallbackAdapter(Function2<? super AdGms, ? super Boolean, Unit> function) {
    this.callback = (Function2<AdGms, Boolean, Unit>) function;
  }

  @Override
  public void onResult(AdGms adGms, boolean loaded) {
    Intrinsics.checkNotNullParameter(adGms, "inter");
    this.callback.invoke(adGms, Boolean.valueOf(loaded));
  }
}

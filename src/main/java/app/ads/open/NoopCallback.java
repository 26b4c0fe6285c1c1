/*
 * A do-nothing (ad, loaded) function, used as the load callback when OpenLoader.load gets bit 1 in
 * its mask; it only casts and null-checks the ad, then returns Unit.
 */
package app.ads.open;

import app.ads.AdGms;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoopCallback extends Lambda implements Function2 {
  public static final NoopCallback DEFAULT = new NoopCallback();

  public NoopCallback() {
    super(2);
  }

  @Override
  public Object invoke(Object ad, Object loaded) {
    AdGms adGms = (AdGms) ad;
    ((Boolean) loaded).booleanValue();
    Intrinsics.checkNotNullParameter(adGms, "$noName_0");
    return Unit.INSTANCE;
  }
}

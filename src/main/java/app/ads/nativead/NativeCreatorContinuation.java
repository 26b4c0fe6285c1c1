/*
 * Continuation for NativeAdCreator.bindNativeAd. On resumption, invokeSuspend stores the result,
 * marks the label and calls bindNativeAd again with this object, passing null for the other three
 * arguments. Whatever that call needs on re-entry must therefore come from this object's fields.
 */
package app.ads.nativead;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.tordazo.supremo.supremo.units.native_ad.NativeAdCreator", f = "NativeAdCreator.kt", l = {111}, m = "createNativeAd")
public final class NativeCreatorContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object resultValue;
    public int continuationLabel;
    public final NativeAdCreator creator;

    public NativeCreatorContinuation(NativeAdCreator creator, Continuation<? super NativeCreatorContinuation> continuation) {
        super((Continuation) continuation);
        this.creator = creator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The result is stored before re-entry so bindNativeAd can read it from this continuation.
        this.resultValue = result;
        // the sign bit tells the suspend function that it is being resumed
        this.continuationLabel |= Integer.MIN_VALUE;
        return NativeAdCreator.bindNativeAd(this.creator, null, null, null, this);
    }
}

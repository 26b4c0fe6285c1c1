/*
 * Runs after the application-data request fails. It builds the ad manager from the builder's own
 * configuration, sends a report, passes false to the builder's callback and sets the shared status
 * to EXCEPTION. invoke and invokeSuspend each perform these steps themselves, and create copies
 * the lambda for a new completion.
 */
package app.supremo.ads;

import kotlin.ResultKt;
import app.ads.LoadState;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.tordazo.supremo.supremo.base.SupremoBuilder$build$1$onFailed$1",
   f = "SupremoImp.kt",
   l = {},
   m = "invokeSuspend"
)
public final class BuildFailedContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    // Builder whose context, local configuration and callback the failure steps use.
    public final SupremoBuilderImp builder;

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        SupremoBuilderImp builder = this.builder;
        // The completion is read only for its context. The steps then run directly in this call
        // rather than through create and invokeSuspend.
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        // Unit is never a failure result, so this check always passes.
        ResultKt.throwOnFailure(unit);
        // The failed request produced no server configuration, so the manager is built from the
        // builder's own supremoData.
        SupremoBuilderImp.createManager(builder, builder.context, builder.supremoData);
        (new Reporter()).sendReport();
        // The callback gets false before the status changes, so calls queued by initSdk are
        // replayed while the status still reads PROGRESS.
        builder.callback.invoke(Boolean.FALSE);
        SupremoAds.status.setValue(LoadState.EXCEPTION);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows before any side effect if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(result);
        SupremoBuilderImp builder = this.builder;
        SupremoBuilderImp.createManager(builder, builder.context, builder.supremoData);
        (new Reporter()).sendReport();
        this.builder.callback.invoke(Boolean.FALSE);
        SupremoAds.status.setValue(LoadState.EXCEPTION);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Returns a fresh instance bound to the same builder; the value argument is ignored.
        return (Continuation<Unit>) (Continuation) new BuildFailedContinuation(this.builder, (Continuation) completion);
    }

    public BuildFailedContinuation(SupremoBuilderImp builder, Continuation<? super BuildFailedContinuation> completion) {
        // Arity 2 matches the Function2 shape of (scope, continuation).
        super(2, (Continuation) completion);
        this.builder = builder;
    }
}

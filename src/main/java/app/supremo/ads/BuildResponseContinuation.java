/*
 * Runs after the application-data request succeeds. It builds the ad manager from the
 * configuration the server delivered and sends a report. It then starts a ClearProbabilityJob on
 * the app-wide scope, passes true to the builder's callback and sets the shared status to DONE.
 * invoke and invokeSuspend each perform these steps, and create copies both captured values into a
 * new instance.
 */
package app.supremo.ads;

import kotlinx.coroutines.BuildersKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineStart;
import kotlin.ResultKt;
import app.ads.AdConfig;
import app.ads.LoadState;
import app.coroutines.AppCoroutines;
import app.supremo.availability.ClearProbabilityJob;
import app.supremo.availability.ProbabilityProvider;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.tordazo.supremo.supremo.base.SupremoBuilder$build$1$onResponse$1",
   f = "SupremoImp.kt",
   l = {},
   m = "invokeSuspend"
)
public final class BuildResponseContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    // Supplies the context for the manager and the provider, and the callback that is told of
    // success.
    public final SupremoBuilderImp builder;
    // Configuration delivered by the API. It is used in place of the builder's local supremoData.
    public final AdConfig supremoData;

    @Override
    public Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        SupremoBuilderImp builder = this.builder;
        AdConfig data = this.supremoData;
        if (completion != null) {
            completion.getContext();
        }
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        // Unlike the failure path, this uses the delivered data rather than builder.supremoData.
        SupremoBuilderImp.createManager(builder, builder.context, data);
        (new Reporter()).sendReport();
        ProbabilityProvider percentProvider = new ProbabilityProvider(builder.context);
        // The job runs on AppCoroutines.scope with the same config and a provider bound to the
        // builder's context. launch returns at once, so the callback below does not wait for the
        // job.
        BuildersKt.launch(AppCoroutines.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearProbabilityJob(data, percentProvider, null));
        // true reaches initSdk's callback, which replays the queued calls before the status
        // becomes DONE.
        builder.callback.invoke(Boolean.TRUE);
        SupremoAds.status.setValue(LoadState.DONE);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows before any side effect if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(result);
        SupremoBuilderImp builder = this.builder;
        SupremoBuilderImp.createManager(builder, builder.context, supremoData);
        (new Reporter()).sendReport();
        ProbabilityProvider percentProvider = new ProbabilityProvider(this.builder.context);
        AdConfig data = supremoData;
        // Same launch as in invoke: the job is independent of this coroutine's lifetime because it
        // uses the shared app scope.
        BuildersKt.launch(AppCoroutines.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearProbabilityJob(data, percentProvider, null));
        this.builder.callback.invoke(Boolean.TRUE);
        SupremoAds.status.setValue(LoadState.DONE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Carries both the builder and the delivered config into the copy; the value argument is
        // ignored.
        return (Continuation<Unit>) (Continuation) new BuildResponseContinuation(this.builder, supremoData, (Continuation) completion);
    }

    public BuildResponseContinuation(SupremoBuilderImp builder, AdConfig supremoData, Continuation<? super BuildResponseContinuation> completion) {
        // Arity 2 matches the Function2 shape of (scope, continuation).
        super(2, (Continuation) completion);
        this.builder = builder;
        this.supremoData = supremoData;
    }
}

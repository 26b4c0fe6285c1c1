package app.supremo.ads;

import app.ads.AdConfig;
import app.ads.LoadState;
import app.coroutines.AppCoroutines;
import app.supremo.availability.ClearProbabilityJob;
import app.supremo.availability.ProbabilityProvider;

import f.j.a.k_2;

import i.l_2;
import i.q.a.p;

/**
 * Success path: createManager uses the AdConfig from the response, not builder.supremoData, so
 * units registered on the builder are not used here.
 */
@i.o.j.a.e_2(
   c = "com.tordazo.supremo.supremo.base.SupremoBuilder$build$1$onResponse$1",
   f = "SupremoImp.kt",
   l = {},
   m = "invokeSuspend"
)
public final class BuildResponseContinuation extends i.o.j.a.i_2 implements p {

    public final SupremoBuilderImp builder;
    public final AdConfig supremoData;

    @Override
    public Object g(Object scope, Object continuation) {
        i.o.d_2 completion = (i.o.d_2) continuation;
        SupremoBuilderImp builder = this.builder;
        AdConfig data = this.supremoData;
        if (completion != null) {
            completion.getContext();
        }
        l_2 unit = l_2.a;
        k_2.R0(unit);
        SupremoBuilderImp.createManager(builder, builder.context, data);
        (new Reporter()).sendReport();
        ProbabilityProvider percentProvider = new ProbabilityProvider(builder.context);
        k_2.g0(AppCoroutines.scope, null, null, new ClearProbabilityJob(data, percentProvider, null), 3, null);
        builder.callback.i(Boolean.TRUE);
        SupremoAds.status.h(LoadState.DONE);
        return unit;
    }

    // createManager runs before callback(true) replays queued calls; status becomes DONE only
    // after the callback returns.
    @Override
    public final Object l(Object result) {
        k_2.R0(result);
        SupremoBuilderImp builder = this.builder;
        SupremoBuilderImp.createManager(builder, builder.context, supremoData);
        (new Reporter()).sendReport();
        ProbabilityProvider percentProvider = new ProbabilityProvider(this.builder.context);
        AdConfig data = supremoData;
        // ClearProbabilityJob gets the same response config that was passed to createManager.
        k_2.g0(AppCoroutines.scope, null, null, new ClearProbabilityJob(data, percentProvider, null), 3, null);
        this.builder.callback.i(Boolean.TRUE);
        SupremoAds.status.h(LoadState.DONE);
        return l_2.a;
    }

    @Override
    public final i.o.d_2<l_2> a(Object value, i.o.d_2<?> completion) {
        return (i.o.d_2<l_2>) (i.o.d_2) new BuildResponseContinuation(this.builder, supremoData, (i.o.d_2) completion);
    }

    public BuildResponseContinuation(SupremoBuilderImp builder, AdConfig supremoData, i.o.d_2<? super BuildResponseContinuation> completion) {
        super(2, (i.o.d_2) completion);
        this.builder = builder;
        this.supremoData = supremoData;
    }
}

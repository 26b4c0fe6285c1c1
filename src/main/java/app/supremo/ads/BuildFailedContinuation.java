package app.supremo.ads;

import app.ads.LoadState;

import f.j.a.k_2;

import i.l_2;
import i.q.a.p;

/**
 * Failure path: createManager still runs with the builder's local supremoData, the callback
 * receives false, and status ends as EXCEPTION.
 */
@i.o.j.a.e_2(
   c = "com.tordazo.supremo.supremo.base.SupremoBuilder$build$1$onFailed$1",
   f = "SupremoImp.kt",
   l = {},
   m = "invokeSuspend"
)
public final class BuildFailedContinuation extends i.o.j.a.i_2 implements p {

    public final SupremoBuilderImp builder;

    @Override
    public Object g(Object scope, Object continuation) {
        i.o.d_2 completion = (i.o.d_2) continuation;
        SupremoBuilderImp builder = this.builder;
        if (completion != null) {
            completion.getContext();
        }
        l_2 unit = l_2.a;
        k_2.R0(unit);
        SupremoBuilderImp.createManager(builder, builder.context, builder.supremoData);
        (new Reporter()).sendReport();
        builder.callback.i(Boolean.FALSE);
        SupremoAds.status.h(LoadState.EXCEPTION);
        return unit;
    }

    // createManager runs before the callback replays queued calls, and status is set last.
    @Override
    public final Object l(Object result) {
        k_2.R0(result);
        SupremoBuilderImp builder = this.builder;
        SupremoBuilderImp.createManager(builder, builder.context, builder.supremoData);
        (new Reporter()).sendReport();
        this.builder.callback.i(Boolean.FALSE);
        SupremoAds.status.h(LoadState.EXCEPTION);
        return l_2.a;
    }

    @Override
    public final i.o.d_2<l_2> a(Object value, i.o.d_2<?> completion) {
        return (i.o.d_2<l_2>) (i.o.d_2) new BuildFailedContinuation(this.builder, (i.o.d_2) completion);
    }

    public BuildFailedContinuation(SupremoBuilderImp builder, i.o.d_2<? super BuildFailedContinuation> completion) {
        super(2, (i.o.d_2) completion);
        this.builder = builder;
    }
}

/*
 * Runs as a coroutine body that deletes stored per-strategy values for every ad unit in the
 * config. For each unit it forms one storage key per ProbabilityProvider.Strategy constant and
 * removes it through the provider's PrefUtils editor. The body has no suspension points, so one
 * run goes straight through and returns Unit.
 */
package app.supremo.availability;

import kotlin.ResultKt;
import android.content.SharedPreferences;

import app.ads.AdConfig;
import app.ads.AdUnitModel;
import app.storage.PrefUtils;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

@DebugMetadata(c = "com.tordazo.supremo.supremo.available.Probability$clearProbability$1", f = "Probability.kt", l = {}, m = "invokeSuspend")
public final class ClearProbabilityJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AdConfig supremoData;
    public final ProbabilityProvider probabilityProvider;

    // Keeps the config and provider so that create and invoke can build fresh jobs with the same
    // inputs.
    public ClearProbabilityJob(AdConfig adConfig, ProbabilityProvider probabilityProvider, Continuation<? super ClearProbabilityJob> completion) {
        super(2, (Continuation) completion);
        this.supremoData = adConfig;
        this.probabilityProvider = probabilityProvider;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ClearProbabilityJob(this.supremoData, this.probabilityProvider, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);

        for (AdUnitModel adUnitModel : this.supremoData.adUnits) {
            ProbabilityProvider.Strategy[] values = ProbabilityProvider.Strategy.values();
            // Capacity 4 matches the four Strategy constants.
            ArrayList keys = new ArrayList(4);
            for (ProbabilityProvider.Strategy strategyType : values) {
                // Forms the key from the strategy name followed by the unit key; for example, unit
                // key k gives DEFAULTk, PERIODICITYk, PERCENTk and UNKNOWNk.
                keys.add(Intrinsics.stringPlus(strategyType.name(), adUnitModel.key));
            }
            Iterator keyIterator = keys.iterator();
            while (keyIterator.hasNext()) {
                String key = (String) keyIterator.next();
                PrefUtils adStorage = this.probabilityProvider.getAdStorage();
                Objects.requireNonNull(adStorage);
                Intrinsics.checkNotNullParameter(key, "key");
                SharedPreferences.Editor editor = adStorage.getEditor();
                // Each key gets its own editor and apply. apply updates the in-memory preferences
                // at once and writes to disk in the background, and removing a key that is not
                // there does nothing.
                editor.remove(key).apply();
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object receiver, Object completion) {
        Continuation continuation = (Continuation) completion;
        ClearProbabilityJob clearJob = new ClearProbabilityJob(this.supremoData, this.probabilityProvider, continuation);
        Unit unit = Unit.INSTANCE;
        clearJob.invokeSuspend(unit);
        return unit;
    }
}

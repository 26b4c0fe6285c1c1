/*
 * Supplies, as a zero-argument function, a new coroutine scope on the default dispatcher with a
 * supervisor job, so one failing child coroutine does not cancel its siblings.
 */
package app.reward.loader;

import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;

public final class CoroutineScopeFactory extends Lambda implements Function0 {
    public static final CoroutineScopeFactory INSTANCE = new CoroutineScopeFactory();
    public CoroutineScopeFactory() {
        super(0);
    }

    @Override
    public Object invoke() {
        return CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault().plus(SupervisorKt.SupervisorJob(null)));
    }
}

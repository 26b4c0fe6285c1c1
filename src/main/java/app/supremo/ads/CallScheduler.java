/*
 * Keeps a list of deferred actions, each stamped with its timeout and the wall-clock time at which
 * it was added.
 */
package app.supremo.ads;


import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class CallScheduler {

    /**
     * The list is created on first access through getCalls and is then reused by every later call.
     */
    public final Lazy calls = LazyKt.lazy(() -> new ArrayList());

    public final void addCall(Function0<Unit> call, long timeOut) {
        Intrinsics.checkNotNullParameter(call, "call");
        ScheduledCall scheduledCall = new ScheduledCall(call, timeOut, System.currentTimeMillis());
        getCalls().add(scheduledCall);
    }

    public final ArrayList<ScheduledCall> getCalls() {
        return (ArrayList) this.calls.getValue();
    }
}

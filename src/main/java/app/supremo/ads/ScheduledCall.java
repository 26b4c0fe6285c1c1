/*
 * Pairs an action with a timeout and the time it was saved, as CallScheduler adds them. All three
 * fields are final and together define equality.
 */
package app.supremo.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ScheduledCall {

    public final Function0<Unit> action;
    public final long timeOut;
    public final long timeSave;

    public ScheduledCall(Function0<Unit> action, long timeOut, long timeSave) {
        Intrinsics.checkNotNullParameter(action, "action");
        this.action = action;
        this.timeOut = timeOut;
        this.timeSave = timeSave;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScheduledCall)) {
            return false;
        }
        ScheduledCall otherCall = (ScheduledCall) other;
        if (!Intrinsics.areEqual(this.action, otherCall.action)) {
            return false;
        }
        // action is compared by its own equals first, then both times must match exactly.
        if (this.timeOut != otherCall.timeOut) {
            return false;
        }
        return this.timeSave == otherCall.timeSave;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds each 64-bit time into an int as (int)(v ^ (v >>> 32)) before the
        // 31-chain combines it with the action's hash.
        return ((this.action.hashCode() * 31) + Long.hashCode(this.timeOut)) * 31 + Long.hashCode(this.timeSave);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("CallModel(action=");
        builder.append(this.action);
        builder.append(", timeOut=");
        builder.append(this.timeOut);
        builder.append(", timeSave=");
        builder.append(this.timeSave);
        builder.append(')');
        return builder.toString();
    }
}

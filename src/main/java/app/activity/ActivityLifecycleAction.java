/*
 * Pairs an activity name with a LifecycleState as an immutable value. The constructor rejects null
 * for both, and equality, hashing and the text form all use exactly those two fields.
 */
package app.activity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityLifecycleAction {
    public final String activityName;
    public final LifecycleState lifecycleState;

    public ActivityLifecycleAction(String activityName, LifecycleState lifecycleState) {
        Intrinsics.checkNotNullParameter(activityName, "activityName");
        Intrinsics.checkNotNullParameter(lifecycleState, "lifecycleState");
        this.activityName = activityName;
        this.lifecycleState = lifecycleState;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return (true);
        }
        if (!(other instanceof ActivityLifecycleAction)) {
            return (false);
        }
        ActivityLifecycleAction activityLifecycleAction = (ActivityLifecycleAction) other;
        if (!Intrinsics.areEqual(this.activityName, activityLifecycleAction.activityName)) {
            return (false);
        }
        // States are enum constants, so comparing references is enough.
        if (this.lifecycleState != activityLifecycleAction.lifecycleState) {
            return (false);
        }
        return (true);
    }

    @Override
    public int hashCode() {
        // Name hash times 31 plus the state's hash. An enum's hashCode is identity-based, so the
        // value can differ between runs, though equal objects always agree within one run.
        return this.lifecycleState.hashCode() + (this.activityName.hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ActivityLifecycleAction(activityName='");
        builder.append(this.activityName);
        builder.append("', lifecycleState=");
        builder.append(this.lifecycleState);
        builder.append(')');
        return builder.toString();
    }
}

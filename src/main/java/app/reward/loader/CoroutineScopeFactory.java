package app.reward.loader;

import app.util.ColorPickerUtils;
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
        // Builds a scope on the Default dispatcher combined with the job from createSupervisorJob.
        // The hub's Lazy calls this once.
        return ColorPickerUtils.createCoroutineScope(Dispatchers.getDefault().plus(ColorPickerUtils.createSupervisorJob(null, 1, null)));
    }
}

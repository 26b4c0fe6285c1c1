/*
 * A shared one-argument Kotlin callback that takes a Boolean, does nothing with it and returns
 * Unit.
 */
package app.listeners;

public final class UnitCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final UnitCallback INSTANCE = new UnitCallback();

    public UnitCallback() {
        super(1);
    }

    /**
     * The argument must be a non-null Boolean; anything else makes the cast or unboxing throw.
     */
    @Override
    public Object invoke(Object value) {
        ((Boolean) value).booleanValue();
        return kotlin.Unit.INSTANCE;
    }
}

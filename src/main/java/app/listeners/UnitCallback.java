package app.listeners;

public final class UnitCallback extends i.q.b.i_2 implements i.q.a.l_2 {

    public static final UnitCallback INSTANCE = new UnitCallback();

    public UnitCallback() {
        super(1);
    }

    @Override
    public Object i(Object value) {
        ((Boolean) value).booleanValue();
        return i.l_2.a;
    }
}

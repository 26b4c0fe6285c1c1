package app.update;

public final class CompleteUpdateAction extends i.q.b.i_2 implements i.q.a.l_2 {
    public final InAppUpdateManager owner;

    public CompleteUpdateAction(InAppUpdateManager inAppUpdateManager) {
        super(1);
        this.owner = inAppUpdateManager;
    }

    @Override
    public Object i(Object obj) {
        f.g.b.f.a.a.b updateManager = this.owner.appUpdateManager;
        if (updateManager == null) {
            i.q.b.h_2.m("appUpdateManager");
            throw null;
        }
        // The dialog argument is ignored; this action does not dismiss it.
        updateManager.c();
        return i.l_2.a;
    }
}

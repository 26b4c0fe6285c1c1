package com.facebook.appevents.a0;

import java.util.ArrayList;

public final class f_2 implements Runnable {
    public final e_2 p;
    public final Runnable q;

    public f_2(e_2 owner, Runnable onComplete) {
        this.p = owner;
        this.q = onComplete;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (com.facebook.internal.w.m.a.b(this)) {
            return;
        }
        try {
            e_2 owner = this.p;
            // The list from e_2.a is copied first, so f receives a snapshot.
            ArrayList list = new ArrayList(e_2.a(this.p));
            Runnable onComplete = this.q;
            if (!com.facebook.internal.w.m.a.b(e_2.class)) {
                try {
                    // Any Throwable from f goes to a.a and is not rethrown.
                    owner.f("inapp", list, onComplete);
                } catch (Throwable th) {
                    com.facebook.internal.w.m.a.a(th, e_2.class);
                }
            }
        } catch (Throwable th) {
            com.facebook.internal.w.m.a.a(th, this);
        }
    }
}

package com.facebook.appevents.a0;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.lang.reflect.Method;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class a implements ServiceConnection {
    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName name) {
        // Disconnecting leaves c.h as it was.
        Intrinsics.checkNotNullParameter(name, "name");
    }

    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName name, IBinder service) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(service, "service");
        c billingManager = c.i_4;
        Context applicationContext = f.f.h_2.b();
        HashMap<String, Method> hashMap = g_2.a_4;
        Object obj = null;
        if (!com.facebook.internal.w.m.a.b(g_2.class)) {
            try {
                Intrinsics.checkNotNullParameter(applicationContext, "context");
                Object[] objArr = {service};
                obj = g_2.f_4.i(applicationContext, "com.android.vending.billing.IInAppBillingService$Stub", "asInterface", null, objArr);
            } catch (Throwable th) {
                com.facebook.internal.w.m.a.a(th, g_2.class);
            }
        }
        c.h = obj;
    }
}

package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (not served here): only getInstance()
 * and getToken(). The token is made on this device the first time it is asked for and kept in the
 * app's shared preferences, so it stays the same until the app's data is cleared.
 */
public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /** The registration token of this device, as an already completed task. */
    public synchronized Task<String> getToken() {
        SharedPreferences prefs = application().getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            // The token is a random UUID that no FCM server has issued.
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).commit();
        }
        return Tasks.forResult(token);
    }

    // The real library is handed the context by its start-up provider; the stand-in asks the process.
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

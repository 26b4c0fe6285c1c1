package com.tordazo.messaging.data.db;

import android.content.Context;

import e.y.s;
import e.y.t;

import i.q.b.f_2;
import i.q.b.h_2;

/**
 * Database with a single instance per process, obtained through `Companion.getDatabase`.
 */
public abstract class MainDatabase extends t {

    /**
     * Volatile, so the double-checked read sees a fully built instance.
     */
    public static volatile MainDatabase INSTANCE;

    public abstract TokenDao tokenDao();

    public abstract EventDao eventDao();

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        public Companion(f_2 asdf) {
        }

        public final MainDatabase getDatabase(Context context) {
            h_2.f(context, "context");
            // The first check skips the lock once built. The second check inside the lock stops
            // two threads from building twice.
            MainDatabase tempInstance = MainDatabase.INSTANCE;
            if (tempInstance == null) {
                synchronized(this) {
                    tempInstance = MainDatabase.INSTANCE;
                    if (tempInstance == null) {
                        // Uses the application context, so the long-lived instance does not hold
                        // an activity.
                        Context applicationContext = context.getApplicationContext();
                        h_2.e(applicationContext, "context.applicationContext");
                        t build = s.a(
                                applicationContext,
                                MainDatabase.class,
                                "main_database"
                        ).b();
                        // Both the field and the local are set, so this call and later ones return
                        // the same object.
                        MainDatabase.INSTANCE = (MainDatabase) build;
                        tempInstance = (MainDatabase) build;
                    }
                }

            }
            return tempInstance;
        }


    }

}

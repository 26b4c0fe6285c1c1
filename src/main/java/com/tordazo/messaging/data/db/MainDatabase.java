/*
 * A Room database with token and event DAOs, kept as a single shared instance. The instance is
 * built lazily by `Companion.getDatabase` into the volatile `INSTANCE`, using the application
 * context and the file name "main_database". The static `getDatabase` only delegates to the
 * companion.
 */
package com.tordazo.messaging.data.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.messaging.db.EventDao;
import app.messaging.db.TokenDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class MainDatabase extends RoomDatabase {

    /**
     * Volatile, so a thread reading it outside the lock sees a fully built instance.
     */
    public static volatile MainDatabase INSTANCE;

    public abstract TokenDao tokenDao();

    public abstract EventDao eventDao();

    public static final Companion Companion = new Companion(null);

    /** The shared instance, as Kotlin callers ask for it (MainDatabase.getDatabase). */
    public static MainDatabase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Double-checked locking: the first read skips the lock once the instance exists. The
         * second read inside the lock keeps a second thread from building another instance. The
         * application context is used so the database does not hold the caller's context, and a
         * null `context` throws.
         */
        public final MainDatabase getDatabase(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            MainDatabase tempInstance = MainDatabase.INSTANCE;
            if (tempInstance == null) {
                // Locks on the single static `Companion`, so all callers share one lock.
                synchronized(this) {
                    tempInstance = MainDatabase.INSTANCE;
                    if (tempInstance == null) {
                        Context applicationContext = context.getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                        MainDatabase build = Room.databaseBuilder(
                                applicationContext,
                                MainDatabase.class,
                                "main_database"
                        ).build();
                        MainDatabase.INSTANCE = build;
                        tempInstance = build;
                    }
                }

            }
            return tempInstance;
        }


    }

}

/*
 * The concrete Room database behind `MainDatabase`. `createOpenHelper` passes a version 1 delegate
 * to `RoomOpenHelper`, which creates, drops and validates `tokens_table` and `events_table` and
 * records the identity hash. The config's factory then builds the SQLite open helper from that
 * delegate. An invalidation tracker watches both tables. Each DAO is created once per database
 * under the database's own lock, and `clearAllTables` empties both tables in one transaction.
 */
package com.tordazo.messaging.data.db;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.messaging.db.EventDao;
import app.messaging.db.EventDaoImpl;
import app.messaging.db.TokenDao;
import app.messaging.db.TokenDaoImpl;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MainDatabase_Impl extends MainDatabase
{
    /**
     * Volatile, so the unlocked fast path in the DAO getters sees a fully built DAO.
     */
    public volatile TokenDao tokenDaoImpl;
    public volatile EventDao eventDaoImpl;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // Schema version 1; the first hash string passed below is the same value that
        // `createAllTables` writes into `room_master_table`, and the helper compares the two on
        // open.
        final RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase db) {
                // These columns must match the expected column sets in onValidateSchema. Otherwise validation
                // fails on open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `tokens_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userConfig` TEXT NOT NULL, `time` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `events_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `message` TEXT NOT NULL, `campaignId` TEXT NOT NULL, `time` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2279e5fdf191f3437be6bbaa795bb886')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase db) {
                // Only the two entity tables are dropped; the callback loop below only checks
                // entries for null and calls nothing on them.
                db.execSQL("DROP TABLE IF EXISTS `tokens_table`");
                db.execSQL("DROP TABLE IF EXISTS `events_table`");
                if (MainDatabase_Impl.this.mCallbacks != null) {
                    for (int size = MainDatabase_Impl.this.mCallbacks.size(), i = 0; i < size; ++i) {
                        Objects.requireNonNull(MainDatabase_Impl.this.mCallbacks.get(i));
                        Intrinsics.checkNotNullParameter(db, "db");
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase db) {
                if (MainDatabase_Impl.this.mCallbacks != null) {
                    for (int size = MainDatabase_Impl.this.mCallbacks.size(), i = 0; i < size; ++i) {
                        Objects.requireNonNull(MainDatabase_Impl.this.mCallbacks.get(i));
                        Intrinsics.checkNotNullParameter(db, "db");
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase db) {
                // The database is stored before the invalidation tracker and callbacks start, which run in
                // list order.
                MainDatabase_Impl.this.mDatabase = db;
                MainDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (MainDatabase_Impl.this.mCallbacks != null) {
                    for (int size = MainDatabase_Impl.this.mCallbacks.size(), i = 0; i < size; ++i) {
                        MainDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase db) {
                // Drops FTS sync triggers before any migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> columnsTokensTable = new HashMap<String, TableInfo.Column>(3);
                columnsTokensTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columnsTokensTable.put("userConfig", new TableInfo.Column("userConfig", "TEXT", true, 0, null, 1));
                columnsTokensTable.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> foreignKeysTokensTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> indicesTokensTable = new HashSet<TableInfo.Index>(0);
                final TableInfo infoTokensTable = new TableInfo("tokens_table", columnsTokensTable, foreignKeysTokensTable, indicesTokensTable);
                final TableInfo existingTokensTable = TableInfo.read(_db, "tokens_table");
                // `TableInfo` equality covers the table name, columns, foreign keys and indices,
                // so any drift in these fails the open.
                if (!infoTokensTable.equals(existingTokensTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "tokens_table(com.tordazo.messaging.data.db.TokenEntity).\n Expected:\n" + infoTokensTable + "\n Found:\n" + existingTokensTable);
                }
                final HashMap<String, TableInfo.Column> columnsEventsTable = new HashMap<String, TableInfo.Column>(5);
                columnsEventsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                columnsEventsTable.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                columnsEventsTable.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
                columnsEventsTable.put("campaignId", new TableInfo.Column("campaignId", "TEXT", true, 0, null, 1));
                columnsEventsTable.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> foreignKeysEventsTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> indicesEventsTable = new HashSet<TableInfo.Index>(0);
                final TableInfo infoEventsTable = new TableInfo("events_table", columnsEventsTable, foreignKeysEventsTable, indicesEventsTable);
                final TableInfo existingEventsTable = TableInfo.read(_db, "events_table");
                if (!infoEventsTable.equals(existingEventsTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "events_table(com.tordazo.messaging.data.db.EventEntity).\n Expected:\n" + infoEventsTable + "\n Found:\n" + existingEventsTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "2279e5fdf191f3437be6bbaa795bb886", "a90bac52ab75dc4059c41bf6c017f557");
        final Context context = config.context;
        Intrinsics.checkNotNullParameter(context, "context");
        // `config.name` is the file name given to the builder, for example "main_database" from
        // `MainDatabase.getDatabase`.
        final SupportSQLiteOpenHelper.Configuration configuration = new SupportSQLiteOpenHelper.Configuration(context, config.name, openHelper, false, false);
        return config.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> spec = new HashMap<Class<?>, List<Class<?>>>();
        spec.put(TokenDao.class, Collections.emptyList());
        spec.put(EventDao.class, Collections.emptyList());
        return spec;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // Writes to either named table notify observers; there are no shadow tables or views.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "tokens_table", "events_table");
    }

    @Override
    public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations exist for this schema version.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<Class<? extends AutoMigrationSpec>>();
    }

    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread before opening the writable database.
        assertNotMainThread();
        final SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // Both deletes commit together; if either fails, `endTransaction` runs without the
            // success mark, so the transaction is rolled back.
            beginTransaction();
            db.execSQL("DELETE FROM `tokens_table`");
            db.execSQL("DELETE FROM `events_table`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public EventDao eventDao() {
        if (this.eventDaoImpl != null) {
            return this.eventDaoImpl;
        }
        synchronized (this) {
            if (this.eventDaoImpl == null) {
                this.eventDaoImpl = new EventDaoImpl(this);
            }
            return this.eventDaoImpl;
        }
    }

    @Override
    public TokenDao tokenDao() {
        if (this.tokenDaoImpl != null) {
            return this.tokenDaoImpl;
        }
        synchronized (this) {
            if (this.tokenDaoImpl == null) {
                this.tokenDaoImpl = new TokenDaoImpl(this);
            }
            return this.tokenDaoImpl;
        }
    }
}

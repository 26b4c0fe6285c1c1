package com.tordazo.messaging.data.db;

import android.content.Context;

import e.y.j_2;
import e.y.q;
import e.y.u;

import i.q.b.h_2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Concrete database with `tokens_table` and `events_table`.
 */
public final class MainDatabase_Impl extends MainDatabase
{
    /**
     * Volatile for the double-checked lazy creation in the DAO getters.
     */
    public volatile TokenDao tokenDaoImpl;
    public volatile EventDao eventDaoImpl;

    @Override
    public e.a0.a.c d(final j_2 config) {
        final u openHelper = new u(config, new u.a(1) {
            @Override
            public void a(final e.a0.a.b db) {
                // These columns must match the expected column sets in `g`. Otherwise validation
                // fails on open.
                db.s("CREATE TABLE IF NOT EXISTS `tokens_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userConfig` TEXT NOT NULL, `time` INTEGER NOT NULL)");
                db.s("CREATE TABLE IF NOT EXISTS `events_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `message` TEXT NOT NULL, `campaignId` TEXT NOT NULL, `time` TEXT NOT NULL)");
                db.s("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash literal must stay identical to the first hash passed when the helper
                // is built.
                db.s("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2279e5fdf191f3437be6bbaa795bb886')");
            }

            @Override
            public void b(final e.a0.a.b db) {
                // Drops both tables. Callbacks are only null-checked here; none is invoked.
                db.s("DROP TABLE IF EXISTS `tokens_table`");
                db.s("DROP TABLE IF EXISTS `events_table`");
                if (MainDatabase_Impl.this.g != null) {
                    for (int size = MainDatabase_Impl.this.g.size(), i = 0; i < size; ++i) {
                        Objects.requireNonNull(MainDatabase_Impl.this.g.get(i));
                        h_2.f(db, "db");
                    }
                }
            }

            @Override
            public void c(final e.a0.a.b db) {
                if (MainDatabase_Impl.this.g != null) {
                    for (int size = MainDatabase_Impl.this.g.size(), i = 0; i < size; ++i) {
                        Objects.requireNonNull(MainDatabase_Impl.this.g.get(i));
                        h_2.f(db, "db");
                    }
                }
            }

            @Override
            public void d(final e.a0.a.b db) {
                // The database is stored before `m` and the callbacks run, and callbacks run in
                // list order.
                MainDatabase_Impl.this.a_4 = db;
                MainDatabase_Impl.this.m(db);
                if (MainDatabase_Impl.this.g != null) {
                    for (int size = MainDatabase_Impl.this.g.size(), i = 0; i < size; ++i) {
                        MainDatabase_Impl.this.g.get(i).a(db);
                    }
                }
            }

            @Override
            public void e(final e.a0.a.b db) {
            }

            @Override
            public void f(final e.a0.a.b db) {
                e.y.b0.a.a(db);
            }

            // Compares the expected table layout with the one read from the database.
            // `tokens_table` is checked first, and the first mismatch returns false with an
            // Expected/Found message.
            @Override
            public u.b g(final e.a0.a.b _db) {
                final HashMap<String, e.y.b0.c.a> columnsTokensTable = new HashMap<String, e.y.b0.c.a>(3);
                columnsTokensTable.put("id", new e.y.b0.c.a("id", "INTEGER", true, 1, null, 1));
                columnsTokensTable.put("userConfig", new e.y.b0.c.a("userConfig", "TEXT", true, 0, null, 1));
                columnsTokensTable.put("time", new e.y.b0.c.a("time", "INTEGER", true, 0, null, 1));
                final HashSet<e.y.b0.c.b> foreignKeysTokensTable = new HashSet<e.y.b0.c.b>(0);
                final HashSet<e.y.b0.c.d_2> indicesTokensTable = new HashSet<e.y.b0.c.d_2>(0);
                final e.y.b0.c infoTokensTable = new e.y.b0.c("tokens_table", columnsTokensTable, foreignKeysTokensTable, indicesTokensTable);
                final e.y.b0.c existingTokensTable = e.y.b0.c.a(_db, "tokens_table");
                if (!infoTokensTable.equals(existingTokensTable)) {
                    return new u.b(false, "tokens_table(com.tordazo.messaging.data.db.TokenEntity).\n Expected:\n" + infoTokensTable + "\n Found:\n" + existingTokensTable);
                }
                final HashMap<String, e.y.b0.c.a> columnsEventsTable = new HashMap<String, e.y.b0.c.a>(5);
                columnsEventsTable.put("id", new e.y.b0.c.a("id", "INTEGER", true, 1, null, 1));
                columnsEventsTable.put("type", new e.y.b0.c.a("type", "TEXT", true, 0, null, 1));
                columnsEventsTable.put("message", new e.y.b0.c.a("message", "TEXT", true, 0, null, 1));
                columnsEventsTable.put("campaignId", new e.y.b0.c.a("campaignId", "TEXT", true, 0, null, 1));
                // `time` is TEXT here but INTEGER in `tokens_table`. Each must match its own
                // CREATE statement.
                columnsEventsTable.put("time", new e.y.b0.c.a("time", "TEXT", true, 0, null, 1));
                final HashSet<e.y.b0.c.b> foreignKeysEventsTable = new HashSet<e.y.b0.c.b>(0);
                final HashSet<e.y.b0.c.d_2> indicesEventsTable = new HashSet<e.y.b0.c.d_2>(0);
                final e.y.b0.c infoEventsTable = new e.y.b0.c("events_table", columnsEventsTable, foreignKeysEventsTable, indicesEventsTable);
                final e.y.b0.c existingEventsTable = e.y.b0.c.a(_db, "events_table");
                if (!infoEventsTable.equals(existingEventsTable)) {
                    return new u.b(false, "events_table(com.tordazo.messaging.data.db.EventEntity).\n Expected:\n" + infoEventsTable + "\n Found:\n" + existingEventsTable);
                }
                return new u.b(true, null);
            }
        }, "2279e5fdf191f3437be6bbaa795bb886", "a90bac52ab75dc4059c41bf6c017f557");
        final Context context = config.a;
        h_2.f(context, "context");
        final e.a0.a.c.b configuration = new e.a0.a.c.b(context, config.b, openHelper, false, false);
        return config.c.a(configuration);
    }

    @Override
    public Map<Class<?>, List<Class<?>>> i() {
        // Both DAO types are registered with empty lists.
        final HashMap<Class<?>, List<Class<?>>> spec = new HashMap<Class<?>, List<Class<?>>>();
        spec.put(TokenDao.class, Collections.emptyList());
        spec.put(EventDao.class, Collections.emptyList());
        return spec;
    }

    @Override
    public q c() {
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        // Lists every table name. A new table must be added here as well.
        return new q(this, shadowTablesMap, viewTables, "tokens_table", "events_table");
    }

    @Override
    public List<e.y.a0.a> e(final Map<Class<? extends e.g0.d0.h_2>, e.g0.d0.h_2> autoMigrationSpecs) {
        // No automatic migrations are declared.
        return Arrays.asList(new e.y.a0.a[0]);
    }

    @Override
    public Set<Class<? extends e.g0.d0.h_2>> h() {
        return new HashSet<Class<? extends e.g0.d0.h_2>>();
    }

    /**
     * Created lazily once under the lock, then returned without locking.
     */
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

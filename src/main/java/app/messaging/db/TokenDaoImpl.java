package app.messaging.db;

import android.database.Cursor;

import e.a0.a.f_2;
import e.y.l_2;
import e.y.m_2;
import e.y.t;
import e.y.v;

import app.config.Defaults;
import app.config.UserConfigListTypeToken;
import app.config.UserConfigTypeToken;
import app.eventlog.model.UserConfig;

import f.g.f.i_2;

import java.lang.reflect.Type;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TokenDaoImpl implements TokenDao {
  public final t database;

  public final Defaults converter;

  public final m_2<TokenEntity> insertionAdapter;

  public TokenDaoImpl(t database2) {
    // The converter is only null-checked below; each conversion creates its own Gson instance.
    final Defaults buffer = new Defaults();
    this.database = database2;
    this.converter = buffer;
    this.insertionAdapter = new m_2<TokenEntity>(database2) {
      @Override
      public String c() {
        // As for events, id 0 becomes NULL so SQLite assigns a new row id.
        return "INSERT OR REPLACE INTO `tokens_table` (`id`,`userConfig`,`time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void e(f_2 statement, TokenEntity entity) {
        statement.b0(1, (long) entity.id);
        Defaults defaults = converter;
        UserConfig value = entity.userConfig;
        Objects.requireNonNull(defaults);
        Intrinsics.checkNotNullParameter(value, "value");
        String _tmp = new i_2().h(value, new UserConfigTypeToken().b);
        Intrinsics.checkNotNullExpressionValue(_tmp, "gson.toJson(value, type)");
        statement.t(2, _tmp);
        // time is stored as an integer, so the ORDER BY in getLatestToken sorts numerically.
        statement.b0(3, entity.time);
      }
    };
    // The deletion adapter is created but never stored or used
    new l_2<TokenEntity>(database2) {
      @Override
      public String c() {
        return "DELETE FROM `tokens_table` WHERE `id` = ?";
      }

      @Override
      public void e(f_2 statement, TokenEntity entity) {
        statement.b0(1, (long) entity.id);
      }
    };
  }

  @Override
  public TokenEntity getLatestToken() {
    TokenEntity _result;
    // When several rows share the highest time, the query does not fix which one is returned.
    String _sql = "SELECT * FROM tokens_table ORDER BY time DESC LIMIT 1";
    v _statement = v.g(_sql, 0);
    this.database.b();
    t _db = this.database;
    Cursor _cursor = e.y.b0.a.b(_db, _statement, false, null);
    try {
      int _cursorIndexOfId = e.w.f0.e_2.k(_cursor, "id");
      int _cursorIndexOfUserConfig = e.w.f0.e_2.k(_cursor, "userConfig");
      int _cursorIndexOfTime = e.w.f0.e_2.k(_cursor, "time");
      // An empty table leaves the cursor without a first row, so null is returned.
      if (_cursor.moveToFirst()) {
        int _tmpId = _cursor.getInt(_cursorIndexOfId);
        String _tmp;
        String string;
        if (_cursor.isNull(_cursorIndexOfUserConfig)) {
          string = null;
        } else {
          string = _cursor.getString(_cursorIndexOfUserConfig);
        }
        _tmp = string;
        Defaults defaults = converter;
        Objects.requireNonNull(defaults);
        // A NULL userConfig column makes this check throw instead of yielding null.
        Intrinsics.checkNotNullParameter(_tmp, "value");
        i_2 gson = new i_2();
        Type type = new UserConfigListTypeToken().b;
        Object fromJson = gson.b(_tmp, new f.g.f.e0.a<>(type));
        Intrinsics.checkNotNullExpressionValue(fromJson, "gson.fromJson(value, type)");
        UserConfig _tmpUserConfig = (UserConfig) fromJson;
        long time = _cursor.getLong(_cursorIndexOfTime);
        _result = new TokenEntity(_tmpId, _tmpUserConfig, time);
      }
       else {
        _result = null;
      }
    } finally {
      _cursor.close();
      // Runs on every path, so the cursor and statement are released even when parsing throws.
      _statement.h();
    }
    return _result;
  }
}

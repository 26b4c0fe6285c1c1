/*
 * Implements TokenDao over tokens_table, storing each UserConfig as a Gson JSON string next to an
 * id and a numeric time. insertToken writes synchronously in its own transaction. getLatestToken
 * reads the single row with the greatest time and parses its JSON back into a UserConfig. The
 * write uses UserConfigTypeToken and the read uses UserConfigFromJsonTypeToken, so both must
 * describe the same JSON shape for a stored config to read back.
 */
package app.messaging.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.config.UserConfigConverter;
import app.config.UserConfigFromJsonTypeToken;
import app.config.UserConfigTypeToken;
import app.eventlog.model.UserConfig;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TokenDaoImpl implements TokenDao {
  public final RoomDatabase database;

  public final UserConfigConverter converter;

  public final EntityInsertionAdapter<TokenEntity> insertionAdapter;

  public TokenDaoImpl(RoomDatabase database) {
    this.database = database;
    this.converter = new UserConfigConverter();
    this.insertionAdapter = new EntityInsertionAdapter<TokenEntity>(database) {
      @Override
      public String createQuery() {
        // As with events, an id of 0 becomes NULL so the database assigns one, and an existing
        // non-zero id is overwritten.
        return "INSERT OR REPLACE INTO `tokens_table` (`id`,`userConfig`,`time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TokenEntity entity) {
        statement.bindLong(1, (long) entity.id);
        // The converter instance is only null-checked; serialization uses a new Gson each time,
        // with the UserConfigTypeToken type.
        UserConfigConverter userConfigConverter = converter;
        UserConfig value = entity.userConfig;
        Objects.requireNonNull(userConfigConverter);
        Intrinsics.checkNotNullParameter(value, "value");
        String _tmp = new Gson().toJson(value, new UserConfigTypeToken().getType());
        Intrinsics.checkNotNullExpressionValue(_tmp, "gson.toJson(value, type)");
        statement.bindString(2, _tmp);
        // time is stored as a long and is the only ordering key getLatestToken uses.
        statement.bindLong(3, entity.time);
      }
    };
    // The deletion adapter is created but never stored or used
    new EntityDeletionOrUpdateAdapter<TokenEntity>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `tokens_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, TokenEntity entity) {
        statement.bindLong(1, (long) entity.id);
      }
    };
  }

  @Override
  public void insertToken(TokenEntity tokenEntity) {
    // Blocking write on the calling thread that fails inside a suspending Room transaction; a
    // thrown insert leaves the transaction unmarked, so it is rolled back.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(tokenEntity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public TokenEntity getLatestToken() {
    TokenEntity _result;
    // The newest time wins; when several rows share that time, the query does not fix which one is
    // returned.
    String _sql = "SELECT * FROM tokens_table ORDER BY time DESC LIMIT 1";
    RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    RoomDatabase _db = this.database;
    Cursor _cursor = DBUtil.query(_db, _statement, false, null);
    try {
      int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      int _cursorIndexOfUserConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "userConfig");
      int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // No first row means the table is empty, and the method returns null.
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
        UserConfigConverter userConfigConverter = converter;
        Objects.requireNonNull(userConfigConverter);
        Intrinsics.checkNotNullParameter(_tmp, "value");
        Gson gson = new Gson();
        Type type = new UserConfigFromJsonTypeToken().getType();
        // Parses the stored JSON with the UserConfigFromJsonTypeToken type; the cast below relies
        // on that type yielding a UserConfig.
        Object fromJson = gson.fromJson(_tmp, TypeToken.get(type));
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
      _statement.release();
    }
    return _result;
  }
}

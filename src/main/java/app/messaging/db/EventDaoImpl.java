/*
 * Implements EventDao over events_table. The constructor prepares an insert adapter and a delete
 * adapter bound to the given database, and the two suspend methods run them inside a write
 * transaction through CoroutinesRoom. getAllEvents runs a blocking SELECT and maps each cursor row
 * to an EventEntity. The SQL text and the bind indices follow the same column order, so they must
 * change together.
 */
package app.messaging.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDaoImpl implements EventDao {
  @NonNull
  public final RoomDatabase database;

  @NonNull
  public final EntityInsertionAdapter<EventEntity> insertionAdapter;

  @NonNull
  public final EntityDeletionOrUpdateAdapter<EventEntity> deletionAdapter;

  public EventDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    // Room compiles this insert statement once and reuses it; bind fills positions 1 to 5 in the
    // column order of createQuery.
    this.insertionAdapter = new EntityInsertionAdapter<EventEntity>(database) {
      @NonNull
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the database assigns one, while OR REPLACE
        // overwrites a row whose non-zero id already exists; e.g. id 0 adds a row, id 7 replaces
        // row 7.
        return
            "INSERT OR REPLACE INTO `events_table` (`id`,`type`,`message`,`campaignId`,`time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final EventEntity entity) {
        statement.bindLong(1, (long) entity.id);
        // Each absent text field is bound as SQL NULL, because bindString does not accept null.
        if (entity.type == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.type);
        }
        if (entity.message == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.message);
        }
        if (entity.campaignId == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.campaignId);
        }
        if (entity.time == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.time);
        }
      }
    };
    // Deletion matches on id alone, so the other fields are ignored, and an id with no row deletes
    // nothing without error.
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<EventEntity>(database) {
      @NonNull
      @Override
      public String createQuery() {
        return "DELETE FROM `events_table` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final EventEntity entity) {
        statement.bindLong(1, (long) entity.id);
      }
    };
  }

  @NonNull
  @Override
  public List<EventEntity> getAllEvents() {
    final String _sql = "SELECT * FROM events_table";
    // Takes a pooled query with no arguments, which must be released; the finally block does that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Fails fast when called inside a suspending Room transaction, because this read blocks the
    // current thread.
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, so a missing column throws
      // here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      // Sized to the row count; an empty table yields an empty list, not null.
      final List<EventEntity> _result = new ArrayList<EventEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final EventEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final String _tmpMessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpMessage = null;
        } else {
          _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
        }
        final String _tmpCampaignId;
        if (_cursor.isNull(_cursorIndexOfCampaignId)) {
          _tmpCampaignId = null;
        } else {
          _tmpCampaignId = _cursor.getString(_cursorIndexOfCampaignId);
        }
        final String _tmpTime;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmpTime = null;
        } else {
          _tmpTime = _cursor.getString(_cursorIndexOfTime);
        }
        _item = new EventEntity(_tmpId,_tmpType,_tmpMessage,_tmpCampaignId,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Nullable
  @Override
  public Object deleteEvent(@NonNull final EventEntity eventEntity,
      @NonNull final Continuation<? super Unit> continuation) {
    // The true flag runs the block in a transaction on Room's transaction executor; the caller
    // suspends until it returns Unit or throws.
    return CoroutinesRoom.execute(this.database, true, () -> {
      final RoomDatabase __db = EventDaoImpl.this.database;
      // The transaction begins before the write, is marked successful only when the write returned
      // normally, and ends on every path.
      __db.beginTransaction();
      try {
        deletionAdapter.handle(eventEntity);
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
      }
    }, continuation);
  }

  @Nullable
  @Override
  public Object insertEvent(@NonNull final EventEntity eventEntity,
      @NonNull final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(this.database, true, () -> {
      final RoomDatabase __db = EventDaoImpl.this.database;
      __db.beginTransaction();
      try {
        // If the insert throws, the transaction is never marked successful, so endTransaction
        // rolls it back.
        insertionAdapter.insert(eventEntity);
        database.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        database.endTransaction();
      }
    }, continuation);
  }
}

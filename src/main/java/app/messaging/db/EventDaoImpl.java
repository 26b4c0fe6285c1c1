package app.messaging.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import e.a0.a.f_2;
import e.y.i_2;
import e.y.l_2;
import e.y.m_2;
import e.y.t;
import e.y.v;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDaoImpl implements EventDao {
  @NonNull
  public final t database;

  @NonNull
  public final m_2<EventEntity> insertionAdapter;

  @NonNull
  public final l_2<EventEntity> deletionAdapter;

  public EventDaoImpl(@NonNull final t database) {
    this.database = database;
    this.insertionAdapter = new m_2<EventEntity>(database) {
      @NonNull
      @Override
      public String c() {
        // nullif(?, 0) turns id 0 into NULL so SQLite assigns a new row id; any other id replaces
        // that row, e.g. id 5 overwrites row 5.
        return
            "INSERT OR REPLACE INTO `events_table` (`id`,`type`,`message`,`campaignId`,`time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void e(@NonNull final f_2 statement, @NonNull final EventEntity entity) {
        // Bind indexes are 1-based and follow the column order of the INSERT above.
        statement.b0(1, (long) entity.id);
        // The fields are public and can be nulled after construction, so an absent value is bound
        // as SQL NULL.
        if (entity.type == null) {
          statement.D(2);
        } else {
          statement.t(2, entity.type);
        }
        if (entity.message == null) {
          statement.D(3);
        } else {
          statement.t(3, entity.message);
        }
        if (entity.campaignId == null) {
          statement.D(4);
        } else {
          statement.t(4, entity.campaignId);
        }
        if (entity.time == null) {
          statement.D(5);
        } else {
          statement.t(5, entity.time);
        }
      }
    };
    this.deletionAdapter = new l_2<EventEntity>(database) {
      @NonNull
      @Override
      public String c() {
        // Matches on id only; the other fields of the passed entity are ignored.
        return "DELETE FROM `events_table` WHERE `id` = ?";
      }

      @Override
      public void e(@NonNull final f_2 statement, @NonNull final EventEntity entity) {
        statement.b0(1, (long) entity.id);
      }
    };
  }

  @NonNull
  @Override
  public List<EventEntity> getAllEvents() {
    final String _sql = "SELECT * FROM events_table";
    final v _statement = v.g(_sql, 0);
    this.database.b();
    final Cursor _cursor = e.y.b0.a.b(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = e.w.f0.e_2.k(_cursor, "id");
      final int _cursorIndexOfType = e.w.f0.e_2.k(_cursor, "type");
      final int _cursorIndexOfMessage = e.w.f0.e_2.k(_cursor, "message");
      final int _cursorIndexOfCampaignId = e.w.f0.e_2.k(_cursor, "campaignId");
      final int _cursorIndexOfTime = e.w.f0.e_2.k(_cursor, "time");
      // Sized to the row count; an empty table yields an empty list, never null.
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
        // A NULL in any text column makes the EventEntity constructor throw, which aborts the
        // whole read.
        _item = new EventEntity(_tmpId,_tmpType,_tmpMessage,_tmpCampaignId,_tmpTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every path, including that throw, so the cursor and statement are always released.
      _cursor.close();
      _statement.h();
    }
  }

  @Nullable
  @Override
  public Object deleteEvent(@NonNull final EventEntity eventEntity,
      @NonNull final Continuation<? super Unit> continuation) {
    return i_2.a(this.database, true, () -> {
      final t __db = EventDaoImpl.this.database;
      // k() comes before the write, q() is reached only when the write returned normally, and l()
      // runs on every path.
      __db.a();
      __db.k();
      try {
        final l_2<EventEntity> adapter = deletionAdapter;
        final f_2 statement = adapter.a();
        try {
          adapter.e(statement, eventEntity);
          statement.w();
        } finally {
          // The statement goes back to the adapter even when execution throws.
          adapter.d(statement);
        }
        database.q();
        return Unit.INSTANCE;
      } finally {
        database.l();
      }
    }, continuation);
  }

  @Nullable
  @Override
  public Object insertEvent(@NonNull final EventEntity eventEntity,
      @NonNull final Continuation<? super Unit> continuation) {
    return i_2.a(this.database, true, () -> {
      final t __db = EventDaoImpl.this.database;
      __db.a();
      __db.k();
      try {
        // With id 0 a new row is added; with an existing id that row is replaced.
        insertionAdapter.f(eventEntity);
        database.q();
        return Unit.INSTANCE;
      } finally {
        database.l();
      }
    }, continuation);
  }
}

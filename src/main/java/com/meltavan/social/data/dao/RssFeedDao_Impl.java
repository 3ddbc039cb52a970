/*
 * Implements RssFeedDao on a Room database for the rss_feeds table. The constructor builds an
 * insert adapter, an update adapter and three reusable single-statement queries. Each suspend
 * method runs one of these inside a database transaction through CoroutinesRoom.execute, while
 * getAll returns a Flow that queries the table again whenever it changes. Statements with
 * parameters are acquired, bound, executed and released in that order, so a released statement can
 * serve the next call.
 */
package com.meltavan.social.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meltavan.social.data.model.RssFeedEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class RssFeedDao_Impl implements RssFeedDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<RssFeedEntity> __insertionAdapterOfRssFeedEntity;

  private final EntityDeletionOrUpdateAdapter<RssFeedEntity> __updateAdapterOfRssFeedEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastFetched;

  private final SharedSQLiteStatement __preparedStmtOfSetEnabled;

  public RssFeedDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means that a new row breaking a uniqueness constraint replaces the
    // conflicting row instead of failing.
    this.__insertionAdapterOfRssFeedEntity = new EntityInsertionAdapter<RssFeedEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `rss_feeds` (`id`,`name`,`url`,`lastFetched`,`maxItems`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final RssFeedEntity entity) {
        // The bind positions 1 to 5 must follow the column order written in the query text.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getUrl());
        statement.bindLong(4, entity.getLastFetched());
        statement.bindLong(5, entity.getMaxItems());
      }
    };
    // OR ABORT makes a constraint violation during the update abort the statement and throw.
    this.__updateAdapterOfRssFeedEntity = new EntityDeletionOrUpdateAdapter<RssFeedEntity>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `rss_feeds` SET `id` = ?,`name` = ?,`url` = ?,`lastFetched` = ?,`maxItems` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final RssFeedEntity entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getName());
        statement.bindString(3, entity.getUrl());
        statement.bindLong(4, entity.getLastFetched());
        statement.bindLong(5, entity.getMaxItems());
        // Position 6 fills the WHERE clause, so the entity's own id picks the row that gets
        // overwritten.
        statement.bindString(6, entity.getId());
      }
    };
    // A shared statement is compiled once and handed out through acquire and release, so repeated
    // calls do not prepare the SQL again.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rss_feeds WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastFetched = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE rss_feeds SET lastFetched = ? WHERE id = ?";
        return _query;
      }
    };
    // Only the enabled flag changes; the other columns of the matching row keep their values.
    this.__preparedStmtOfSetEnabled = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE rss_feeds SET enabled = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final RssFeedEntity feed, final Continuation<? super Unit> $completion) {
    // The true argument asks Room to run the callable in a transaction context. The explicit begin
    // and end pair then wraps the insert so it commits only if the insert returns without
    // throwing.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfRssFeedEntity.insert(feed);
          // Without this mark, endTransaction in the finally block rolls the write back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update(final RssFeedEntity feed, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, and that count is discarded here, so an id
          // with no matching row changes nothing and does not fail.
          __updateAdapterOfRssFeedEntity.handle(feed);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final String feedId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction starts. It is released in the
        // outer finally, so it goes back for reuse even if execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, feedId);
        try {
          __db.beginTransaction();
          try {
            // Deleting an id that is not present affects zero rows and completes normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateLastFetched(final String feedId, final long timestamp,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastFetched.acquire();
        int _argIndex = 1;
        // Parameters follow the SQL: the timestamp fills the SET clause at position 1 and the
        // feedId fills the WHERE clause at position 2.
        _stmt.bindLong(_argIndex, timestamp);
        _argIndex = 2;
        _stmt.bindString(_argIndex, feedId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateLastFetched.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setEnabled(final String feedId, final boolean enabled,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetEnabled.acquire();
        int _argIndex = 1;
        // SQLite stores the flag as an integer, so enabled=true binds 1 and false binds 0.
        final int _tmp = enabled ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        _stmt.bindString(_argIndex, feedId);
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetEnabled.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<RssFeedEntity>> getAll() {
    final String _sql = "SELECT * FROM rss_feeds ORDER BY name ASC";
    // The query has zero bind arguments. The pooled RoomSQLiteQuery is kept for the life of the
    // Flow and released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the query outside a transaction. Listing rss_feeds makes the Flow emit a new list
    // whenever a write invalidates that table.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"rss_feeds"}, new Callable<List<RssFeedEntity>>() {
      @Override
      public List<RssFeedEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per run, and a missing column throws
          // IllegalArgumentException.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfLastFetched = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFetched");
          final int _cursorIndexOfMaxItems = CursorUtil.getColumnIndexOrThrow(_cursor, "maxItems");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          // The list is sized to the cursor's row count up front, and an empty table yields an
          // empty list, not null.
          final List<RssFeedEntity> _result = new ArrayList<RssFeedEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final RssFeedEntity _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final long _tmpLastFetched;
            _tmpLastFetched = _cursor.getLong(_cursorIndexOfLastFetched);
            final int _tmpMaxItems;
            _tmpMaxItems = _cursor.getInt(_cursorIndexOfMaxItems);
            final boolean _tmpEnabled;
            // Any non-zero stored value reads as true; for example, 1 gives true and 0 gives
            // false.
            _tmpEnabled = _cursor.getInt(_cursorIndexOfEnabled) != 0;
            _item = new RssFeedEntity(_tmpId,_tmpName,_tmpUrl,_tmpLastFetched,_tmpMaxItems,_tmpEnabled);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when this callable is garbage-collected, because the Flow may
      // run it any number of times before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * No type converters are needed, because every column maps directly to a String, long, int or
   * boolean.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

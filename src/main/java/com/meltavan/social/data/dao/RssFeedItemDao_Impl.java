/*
 * Implements RssFeedItemDao over Room. Writes run through CoroutinesRoom.execute as suspend calls
 * inside a database transaction. The two queries become Flows that rerun their SQL whenever
 * rss_feed_items changes, and both map rows to entities through the shared __readItems, which
 * closes each cursor.
 */
package com.meltavan.social.data.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.meltavan.social.data.model.RssFeedItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class RssFeedItemDao_Impl implements RssFeedItemDao {
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR REPLACE statement and binds each entity to it field by field.
   */
  private final EntityInsertionAdapter<RssFeedItemEntity> __insertionAdapterOfRssFeedItemEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByFeed;

  public RssFeedItemDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // The column order in this SQL fixes the bind indexes 1 to 8 used in bind below.
    this.__insertionAdapterOfRssFeedItemEntity = new EntityInsertionAdapter<RssFeedItemEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `rss_feed_items` (`id`,`feedId`,`feedName`,`title`,`link`,`description`,`publishedAt`,`imageUrl`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final RssFeedItemEntity entity) {
        // Every column except imageUrl is NOT NULL in the schema, so these fields bind directly.
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getFeedId());
        statement.bindString(3, entity.getFeedName());
        statement.bindString(4, entity.getTitle());
        statement.bindString(5, entity.getLink());
        statement.bindString(6, entity.getDescription());
        statement.bindLong(7, entity.getPublishedAt());
        // imageUrl is the one nullable column, and bindString does not accept null, so null is
        // bound explicitly.
        if (entity.getImageUrl() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getImageUrl());
        }
      }
    };
    // One compiled DELETE statement is reused across calls; acquire and release hand it out.
    this.__preparedStmtOfDeleteByFeed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM rss_feed_items WHERE feedId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insertAll(final List<RssFeedItemEntity> items,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All items go in one transaction, so a failure partway rolls back every row from this
          // call.
          __insertionAdapterOfRssFeedItemEntity.insert(items);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteByFeed(final String feedId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the transaction and released in the outer finally, so it
        // goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByFeed.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, feedId);
        try {
          __db.beginTransaction();
          try {
            // Deletes every item of the feed; an unknown feedId deletes zero rows without error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteByFeed.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<RssFeedItemEntity>> getAll() {
    final String _sql = "SELECT * FROM rss_feed_items ORDER BY publishedAt DESC";
    // A pooled query with zero bind arguments; it is kept for the Flow's lifetime and returned to
    // the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches the named table and reruns call after each change, so collectors get a fresh
    // full list; false means no transaction is opened for the read.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"rss_feed_items"}, new Callable<List<RssFeedItemEntity>>() {
      @Override
      public List<RssFeedItemEntity> call() throws Exception {
        return __readItems(DBUtil.query(__db, _statement, false, null));
      }

      // The query is reused on every rerun, so it cannot be released after a single read; it is
      // released once the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<RssFeedItemEntity>> getByFeed(final String feedId) {
    final String _sql = "SELECT * FROM rss_feed_items WHERE feedId = ? ORDER BY publishedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // feedId is bound once here, so every rerun of this Flow reads the same feed.
    _statement.bindString(_argIndex, feedId);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"rss_feed_items"}, new Callable<List<RssFeedItemEntity>>() {
      @Override
      public List<RssFeedItemEntity> call() throws Exception {
        return __readItems(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Finds each column by name once, then builds one entity per row in cursor order, which keeps
   * the SQL's publishedAt DESC order; a missing column throws.
   */
  private static List<RssFeedItemEntity> __readItems(final Cursor _cursor) {
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFeedId = CursorUtil.getColumnIndexOrThrow(_cursor, "feedId");
      final int _cursorIndexOfFeedName = CursorUtil.getColumnIndexOrThrow(_cursor, "feedName");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfPublishedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedAt");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final List<RssFeedItemEntity> _result = new ArrayList<RssFeedItemEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        _result.add(new RssFeedItemEntity(_cursor.getString(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfFeedId), _cursor.getString(_cursorIndexOfFeedName),
            _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfLink),
            _cursor.getString(_cursorIndexOfDescription), _cursor.getLong(_cursorIndexOfPublishedAt),
            _tmpImageUrl));
      }
      return _result;
    } finally {
      // The cursor is closed even if reading a row throws.
      _cursor.close();
    }
  }

  /**
   * Empty because every field is a String or a long, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

package com.meltavan.core.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.meltavan.core.data.Converters;
import com.meltavan.core.data.model.FriendEntity;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class FriendDao_Impl implements FriendDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FriendEntity> __insertionAdapterOfFriendEntity;

  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<FriendEntity> __updateAdapterOfFriendEntity;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FriendDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFriendEntity = new EntityInsertionAdapter<FriendEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `friends` (`id`,`name`,`publicKey`,`addedAt`,`lastSeen`,`trustStatus`,`friendshipState`,`onionAddress`,`kyberPublicKey`,`dilithiumPublicKey`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FriendEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getPublicKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPublicKey());
        }
        final Long _tmp = __converters.fromDate(entity.getAddedAt());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        final Long _tmp_1 = __converters.fromDate(entity.getLastSeen());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        if (entity.getStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getStatus());
        }
        if (entity.getFriendshipState() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFriendshipState());
        }
        if (entity.getOnionAddress() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getOnionAddress());
        }
        if (entity.getKyberPublicKey() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getKyberPublicKey());
        }
        if (entity.getDilithiumPublicKey() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDilithiumPublicKey());
        }
      }
    };
    this.__updateAdapterOfFriendEntity = new EntityDeletionOrUpdateAdapter<FriendEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `friends` SET `id` = ?,`name` = ?,`publicKey` = ?,`addedAt` = ?,`lastSeen` = ?,`trustStatus` = ?,`friendshipState` = ?,`onionAddress` = ?,`kyberPublicKey` = ?,`dilithiumPublicKey` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FriendEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getPublicKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPublicKey());
        }
        final Long _tmp = __converters.fromDate(entity.getAddedAt());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp);
        }
        final Long _tmp_1 = __converters.fromDate(entity.getLastSeen());
        if (_tmp_1 == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp_1);
        }
        if (entity.getStatus() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getStatus());
        }
        if (entity.getFriendshipState() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getFriendshipState());
        }
        if (entity.getOnionAddress() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getOnionAddress());
        }
        if (entity.getKyberPublicKey() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getKyberPublicKey());
        }
        if (entity.getDilithiumPublicKey() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getDilithiumPublicKey());
        }
        if (entity.getId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM friends WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM friends";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final FriendEntity entity, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFriendEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final FriendEntity entity, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfFriendEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object delete(final String id, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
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
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Object deleteAll(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, arg0);
  }

  @Override
  public Flow<List<FriendEntity>> getAll() {
    final String _sql = "SELECT * FROM friends ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"friends"}, new Callable<List<FriendEntity>>() {
      @Override
      @NonNull
      public List<FriendEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "addedAt");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "trustStatus");
          final int _cursorIndexOfFriendshipState = CursorUtil.getColumnIndexOrThrow(_cursor, "friendshipState");
          final int _cursorIndexOfOnionAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "onionAddress");
          final int _cursorIndexOfKyberPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "kyberPublicKey");
          final int _cursorIndexOfDilithiumPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dilithiumPublicKey");
          final List<FriendEntity> _result = new ArrayList<FriendEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FriendEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPublicKey;
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _tmpPublicKey = null;
            } else {
              _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
            }
            final Date _tmpAddedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfAddedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfAddedAt);
            }
            _tmpAddedAt = __converters.toDate(_tmp);
            final Date _tmpLastSeen;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastSeen)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastSeen);
            }
            _tmpLastSeen = __converters.toDate(_tmp_1);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpFriendshipState;
            if (_cursor.isNull(_cursorIndexOfFriendshipState)) {
              _tmpFriendshipState = null;
            } else {
              _tmpFriendshipState = _cursor.getString(_cursorIndexOfFriendshipState);
            }
            final String _tmpOnionAddress;
            if (_cursor.isNull(_cursorIndexOfOnionAddress)) {
              _tmpOnionAddress = null;
            } else {
              _tmpOnionAddress = _cursor.getString(_cursorIndexOfOnionAddress);
            }
            final String _tmpKyberPublicKey;
            if (_cursor.isNull(_cursorIndexOfKyberPublicKey)) {
              _tmpKyberPublicKey = null;
            } else {
              _tmpKyberPublicKey = _cursor.getString(_cursorIndexOfKyberPublicKey);
            }
            final String _tmpDilithiumPublicKey;
            if (_cursor.isNull(_cursorIndexOfDilithiumPublicKey)) {
              _tmpDilithiumPublicKey = null;
            } else {
              _tmpDilithiumPublicKey = _cursor.getString(_cursorIndexOfDilithiumPublicKey);
            }
            _item = new FriendEntity(_tmpId,_tmpName,_tmpPublicKey,_tmpAddedAt,_tmpLastSeen,_tmpStatus,_tmpFriendshipState,_tmpOnionAddress,_tmpKyberPublicKey,_tmpDilithiumPublicKey);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<FriendEntity>> getByStatus(final String status) {
    final String _sql = "SELECT * FROM friends WHERE trustStatus = ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"friends"}, new Callable<List<FriendEntity>>() {
      @Override
      @NonNull
      public List<FriendEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "addedAt");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "trustStatus");
          final int _cursorIndexOfFriendshipState = CursorUtil.getColumnIndexOrThrow(_cursor, "friendshipState");
          final int _cursorIndexOfOnionAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "onionAddress");
          final int _cursorIndexOfKyberPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "kyberPublicKey");
          final int _cursorIndexOfDilithiumPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dilithiumPublicKey");
          final List<FriendEntity> _result = new ArrayList<FriendEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FriendEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPublicKey;
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _tmpPublicKey = null;
            } else {
              _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
            }
            final Date _tmpAddedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfAddedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfAddedAt);
            }
            _tmpAddedAt = __converters.toDate(_tmp);
            final Date _tmpLastSeen;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastSeen)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastSeen);
            }
            _tmpLastSeen = __converters.toDate(_tmp_1);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpFriendshipState;
            if (_cursor.isNull(_cursorIndexOfFriendshipState)) {
              _tmpFriendshipState = null;
            } else {
              _tmpFriendshipState = _cursor.getString(_cursorIndexOfFriendshipState);
            }
            final String _tmpOnionAddress;
            if (_cursor.isNull(_cursorIndexOfOnionAddress)) {
              _tmpOnionAddress = null;
            } else {
              _tmpOnionAddress = _cursor.getString(_cursorIndexOfOnionAddress);
            }
            final String _tmpKyberPublicKey;
            if (_cursor.isNull(_cursorIndexOfKyberPublicKey)) {
              _tmpKyberPublicKey = null;
            } else {
              _tmpKyberPublicKey = _cursor.getString(_cursorIndexOfKyberPublicKey);
            }
            final String _tmpDilithiumPublicKey;
            if (_cursor.isNull(_cursorIndexOfDilithiumPublicKey)) {
              _tmpDilithiumPublicKey = null;
            } else {
              _tmpDilithiumPublicKey = _cursor.getString(_cursorIndexOfDilithiumPublicKey);
            }
            _item = new FriendEntity(_tmpId,_tmpName,_tmpPublicKey,_tmpAddedAt,_tmpLastSeen,_tmpStatus,_tmpFriendshipState,_tmpOnionAddress,_tmpKyberPublicKey,_tmpDilithiumPublicKey);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<FriendEntity>> getByFriendshipState(final String state) {
    final String _sql = "SELECT * FROM friends WHERE friendshipState = ? ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, state);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"friends"}, new Callable<List<FriendEntity>>() {
      @Override
      @NonNull
      public List<FriendEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "addedAt");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "trustStatus");
          final int _cursorIndexOfFriendshipState = CursorUtil.getColumnIndexOrThrow(_cursor, "friendshipState");
          final int _cursorIndexOfOnionAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "onionAddress");
          final int _cursorIndexOfKyberPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "kyberPublicKey");
          final int _cursorIndexOfDilithiumPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dilithiumPublicKey");
          final List<FriendEntity> _result = new ArrayList<FriendEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FriendEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPublicKey;
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _tmpPublicKey = null;
            } else {
              _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
            }
            final Date _tmpAddedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfAddedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfAddedAt);
            }
            _tmpAddedAt = __converters.toDate(_tmp);
            final Date _tmpLastSeen;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastSeen)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastSeen);
            }
            _tmpLastSeen = __converters.toDate(_tmp_1);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpFriendshipState;
            if (_cursor.isNull(_cursorIndexOfFriendshipState)) {
              _tmpFriendshipState = null;
            } else {
              _tmpFriendshipState = _cursor.getString(_cursorIndexOfFriendshipState);
            }
            final String _tmpOnionAddress;
            if (_cursor.isNull(_cursorIndexOfOnionAddress)) {
              _tmpOnionAddress = null;
            } else {
              _tmpOnionAddress = _cursor.getString(_cursorIndexOfOnionAddress);
            }
            final String _tmpKyberPublicKey;
            if (_cursor.isNull(_cursorIndexOfKyberPublicKey)) {
              _tmpKyberPublicKey = null;
            } else {
              _tmpKyberPublicKey = _cursor.getString(_cursorIndexOfKyberPublicKey);
            }
            final String _tmpDilithiumPublicKey;
            if (_cursor.isNull(_cursorIndexOfDilithiumPublicKey)) {
              _tmpDilithiumPublicKey = null;
            } else {
              _tmpDilithiumPublicKey = _cursor.getString(_cursorIndexOfDilithiumPublicKey);
            }
            _item = new FriendEntity(_tmpId,_tmpName,_tmpPublicKey,_tmpAddedAt,_tmpLastSeen,_tmpStatus,_tmpFriendshipState,_tmpOnionAddress,_tmpKyberPublicKey,_tmpDilithiumPublicKey);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getById(final String id, final Continuation<? super FriendEntity> arg1) {
    final String _sql = "SELECT * FROM friends WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FriendEntity>() {
      @Override
      @Nullable
      public FriendEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "addedAt");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "trustStatus");
          final int _cursorIndexOfFriendshipState = CursorUtil.getColumnIndexOrThrow(_cursor, "friendshipState");
          final int _cursorIndexOfOnionAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "onionAddress");
          final int _cursorIndexOfKyberPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "kyberPublicKey");
          final int _cursorIndexOfDilithiumPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dilithiumPublicKey");
          final FriendEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPublicKey;
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _tmpPublicKey = null;
            } else {
              _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
            }
            final Date _tmpAddedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfAddedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfAddedAt);
            }
            _tmpAddedAt = __converters.toDate(_tmp);
            final Date _tmpLastSeen;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastSeen)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastSeen);
            }
            _tmpLastSeen = __converters.toDate(_tmp_1);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpFriendshipState;
            if (_cursor.isNull(_cursorIndexOfFriendshipState)) {
              _tmpFriendshipState = null;
            } else {
              _tmpFriendshipState = _cursor.getString(_cursorIndexOfFriendshipState);
            }
            final String _tmpOnionAddress;
            if (_cursor.isNull(_cursorIndexOfOnionAddress)) {
              _tmpOnionAddress = null;
            } else {
              _tmpOnionAddress = _cursor.getString(_cursorIndexOfOnionAddress);
            }
            final String _tmpKyberPublicKey;
            if (_cursor.isNull(_cursorIndexOfKyberPublicKey)) {
              _tmpKyberPublicKey = null;
            } else {
              _tmpKyberPublicKey = _cursor.getString(_cursorIndexOfKyberPublicKey);
            }
            final String _tmpDilithiumPublicKey;
            if (_cursor.isNull(_cursorIndexOfDilithiumPublicKey)) {
              _tmpDilithiumPublicKey = null;
            } else {
              _tmpDilithiumPublicKey = _cursor.getString(_cursorIndexOfDilithiumPublicKey);
            }
            _result = new FriendEntity(_tmpId,_tmpName,_tmpPublicKey,_tmpAddedAt,_tmpLastSeen,_tmpStatus,_tmpFriendshipState,_tmpOnionAddress,_tmpKyberPublicKey,_tmpDilithiumPublicKey);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public Flow<List<FriendEntity>> search(final String query) {
    final String _sql = "SELECT * FROM friends WHERE name LIKE '%' || ? || '%' ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"friends"}, new Callable<List<FriendEntity>>() {
      @Override
      @NonNull
      public List<FriendEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "addedAt");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "trustStatus");
          final int _cursorIndexOfFriendshipState = CursorUtil.getColumnIndexOrThrow(_cursor, "friendshipState");
          final int _cursorIndexOfOnionAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "onionAddress");
          final int _cursorIndexOfKyberPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "kyberPublicKey");
          final int _cursorIndexOfDilithiumPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "dilithiumPublicKey");
          final List<FriendEntity> _result = new ArrayList<FriendEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FriendEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpPublicKey;
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _tmpPublicKey = null;
            } else {
              _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
            }
            final Date _tmpAddedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfAddedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfAddedAt);
            }
            _tmpAddedAt = __converters.toDate(_tmp);
            final Date _tmpLastSeen;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastSeen)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastSeen);
            }
            _tmpLastSeen = __converters.toDate(_tmp_1);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final String _tmpFriendshipState;
            if (_cursor.isNull(_cursorIndexOfFriendshipState)) {
              _tmpFriendshipState = null;
            } else {
              _tmpFriendshipState = _cursor.getString(_cursorIndexOfFriendshipState);
            }
            final String _tmpOnionAddress;
            if (_cursor.isNull(_cursorIndexOfOnionAddress)) {
              _tmpOnionAddress = null;
            } else {
              _tmpOnionAddress = _cursor.getString(_cursorIndexOfOnionAddress);
            }
            final String _tmpKyberPublicKey;
            if (_cursor.isNull(_cursorIndexOfKyberPublicKey)) {
              _tmpKyberPublicKey = null;
            } else {
              _tmpKyberPublicKey = _cursor.getString(_cursorIndexOfKyberPublicKey);
            }
            final String _tmpDilithiumPublicKey;
            if (_cursor.isNull(_cursorIndexOfDilithiumPublicKey)) {
              _tmpDilithiumPublicKey = null;
            } else {
              _tmpDilithiumPublicKey = _cursor.getString(_cursorIndexOfDilithiumPublicKey);
            }
            _item = new FriendEntity(_tmpId,_tmpName,_tmpPublicKey,_tmpAddedAt,_tmpLastSeen,_tmpStatus,_tmpFriendshipState,_tmpOnionAddress,_tmpKyberPublicKey,_tmpDilithiumPublicKey);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

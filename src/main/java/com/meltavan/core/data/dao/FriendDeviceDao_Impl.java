package com.meltavan.core.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.meltavan.core.data.model.FriendDeviceEntity;
import java.lang.Boolean;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class FriendDeviceDao_Impl implements FriendDeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FriendDeviceEntity> __insertionAdapterOfFriendDeviceEntity;

  private final SharedSQLiteStatement __preparedStmtOfRevoke;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllFor;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FriendDeviceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFriendDeviceEntity = new EntityInsertionAdapter<FriendDeviceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `friend_devices` (`friendId`,`deviceId`,`publicKey`,`onionAddress`,`kyberPublicKey`,`authorizingDeviceId`,`authorizationSignature`,`authorizedAt`,`revocation`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final FriendDeviceEntity entity) {
        if (entity.getFriendId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getFriendId());
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDeviceId());
        }
        if (entity.getPublicKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPublicKey());
        }
        if (entity.getOnionAddress() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getOnionAddress());
        }
        if (entity.getKyberPublicKey() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getKyberPublicKey());
        }
        if (entity.getAuthorizingDeviceId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAuthorizingDeviceId());
        }
        if (entity.getAuthorizationSignature() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAuthorizationSignature());
        }
        statement.bindLong(8, entity.getAuthorizedAt());
        final Integer _tmp = entity.isRevoked() == null ? null : (entity.isRevoked() ? 1 : 0);
        if (_tmp == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp);
        }
      }
    };
    this.__preparedStmtOfRevoke = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE friend_devices SET revocation = 1 WHERE friendId = ? AND deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllFor = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM friend_devices WHERE friendId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM friend_devices";
        return _query;
      }
    };
  }

  @Override
  public Object upsert(final FriendDeviceEntity entity, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFriendDeviceEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object upsertAll(final List<FriendDeviceEntity> entities,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFriendDeviceEntity.insert(entities);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object revoke(final String friendId, final String deviceId,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRevoke.acquire();
        int _argIndex = 1;
        if (friendId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, friendId);
        }
        _argIndex = 2;
        if (deviceId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, deviceId);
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
          __preparedStmtOfRevoke.release(_stmt);
        }
      }
    }, arg2);
  }

  @Override
  public Object deleteAllFor(final String friendId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllFor.acquire();
        int _argIndex = 1;
        if (friendId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, friendId);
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
          __preparedStmtOfDeleteAllFor.release(_stmt);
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
  public Object getActiveDevicesFor(final String friendId,
      final Continuation<? super List<FriendDeviceEntity>> arg1) {
    final String _sql = "SELECT * FROM friend_devices WHERE friendId = ? AND revocation IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (friendId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, friendId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<FriendDeviceEntity>>() {
      @Override
      @NonNull
      public List<FriendDeviceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfOnionAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "onionAddress");
          final int _cursorIndexOfKyberPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "kyberPublicKey");
          final int _cursorIndexOfAuthorizingDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizingDeviceId");
          final int _cursorIndexOfAuthorizationSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizationSignature");
          final int _cursorIndexOfAuthorizedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizedAt");
          final int _cursorIndexOfIsRevoked = CursorUtil.getColumnIndexOrThrow(_cursor, "revocation");
          final List<FriendDeviceEntity> _result = new ArrayList<FriendDeviceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FriendDeviceEntity _item;
            final String _tmpFriendId;
            if (_cursor.isNull(_cursorIndexOfFriendId)) {
              _tmpFriendId = null;
            } else {
              _tmpFriendId = _cursor.getString(_cursorIndexOfFriendId);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpPublicKey;
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _tmpPublicKey = null;
            } else {
              _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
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
            final String _tmpAuthorizingDeviceId;
            if (_cursor.isNull(_cursorIndexOfAuthorizingDeviceId)) {
              _tmpAuthorizingDeviceId = null;
            } else {
              _tmpAuthorizingDeviceId = _cursor.getString(_cursorIndexOfAuthorizingDeviceId);
            }
            final String _tmpAuthorizationSignature;
            if (_cursor.isNull(_cursorIndexOfAuthorizationSignature)) {
              _tmpAuthorizationSignature = null;
            } else {
              _tmpAuthorizationSignature = _cursor.getString(_cursorIndexOfAuthorizationSignature);
            }
            final long _tmpAuthorizedAt;
            _tmpAuthorizedAt = _cursor.getLong(_cursorIndexOfAuthorizedAt);
            final Boolean _tmpIsRevoked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsRevoked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsRevoked);
            }
            _tmpIsRevoked = _tmp == null ? null : _tmp != 0;
            _item = new FriendDeviceEntity(_tmpFriendId,_tmpDeviceId,_tmpPublicKey,_tmpOnionAddress,_tmpKyberPublicKey,_tmpAuthorizingDeviceId,_tmpAuthorizationSignature,_tmpAuthorizedAt,_tmpIsRevoked);
            _result.add(_item);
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
  public Flow<List<FriendDeviceEntity>> observeActiveDevicesFor(final String friendId) {
    final String _sql = "SELECT * FROM friend_devices WHERE friendId = ? AND revocation IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (friendId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, friendId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"friend_devices"}, new Callable<List<FriendDeviceEntity>>() {
      @Override
      @NonNull
      public List<FriendDeviceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfOnionAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "onionAddress");
          final int _cursorIndexOfKyberPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "kyberPublicKey");
          final int _cursorIndexOfAuthorizingDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizingDeviceId");
          final int _cursorIndexOfAuthorizationSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizationSignature");
          final int _cursorIndexOfAuthorizedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizedAt");
          final int _cursorIndexOfIsRevoked = CursorUtil.getColumnIndexOrThrow(_cursor, "revocation");
          final List<FriendDeviceEntity> _result = new ArrayList<FriendDeviceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FriendDeviceEntity _item;
            final String _tmpFriendId;
            if (_cursor.isNull(_cursorIndexOfFriendId)) {
              _tmpFriendId = null;
            } else {
              _tmpFriendId = _cursor.getString(_cursorIndexOfFriendId);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpPublicKey;
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _tmpPublicKey = null;
            } else {
              _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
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
            final String _tmpAuthorizingDeviceId;
            if (_cursor.isNull(_cursorIndexOfAuthorizingDeviceId)) {
              _tmpAuthorizingDeviceId = null;
            } else {
              _tmpAuthorizingDeviceId = _cursor.getString(_cursorIndexOfAuthorizingDeviceId);
            }
            final String _tmpAuthorizationSignature;
            if (_cursor.isNull(_cursorIndexOfAuthorizationSignature)) {
              _tmpAuthorizationSignature = null;
            } else {
              _tmpAuthorizationSignature = _cursor.getString(_cursorIndexOfAuthorizationSignature);
            }
            final long _tmpAuthorizedAt;
            _tmpAuthorizedAt = _cursor.getLong(_cursorIndexOfAuthorizedAt);
            final Boolean _tmpIsRevoked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsRevoked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsRevoked);
            }
            _tmpIsRevoked = _tmp == null ? null : _tmp != 0;
            _item = new FriendDeviceEntity(_tmpFriendId,_tmpDeviceId,_tmpPublicKey,_tmpOnionAddress,_tmpKyberPublicKey,_tmpAuthorizingDeviceId,_tmpAuthorizationSignature,_tmpAuthorizedAt,_tmpIsRevoked);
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
  public Object get(final String friendId, final String deviceId,
      final Continuation<? super FriendDeviceEntity> arg2) {
    final String _sql = "SELECT * FROM friend_devices WHERE friendId = ? AND deviceId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (friendId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, friendId);
    }
    _argIndex = 2;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<FriendDeviceEntity>() {
      @Override
      @Nullable
      public FriendDeviceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFriendId = CursorUtil.getColumnIndexOrThrow(_cursor, "friendId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfOnionAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "onionAddress");
          final int _cursorIndexOfKyberPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "kyberPublicKey");
          final int _cursorIndexOfAuthorizingDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizingDeviceId");
          final int _cursorIndexOfAuthorizationSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizationSignature");
          final int _cursorIndexOfAuthorizedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizedAt");
          final int _cursorIndexOfIsRevoked = CursorUtil.getColumnIndexOrThrow(_cursor, "revocation");
          final FriendDeviceEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpFriendId;
            if (_cursor.isNull(_cursorIndexOfFriendId)) {
              _tmpFriendId = null;
            } else {
              _tmpFriendId = _cursor.getString(_cursorIndexOfFriendId);
            }
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final String _tmpPublicKey;
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _tmpPublicKey = null;
            } else {
              _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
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
            final String _tmpAuthorizingDeviceId;
            if (_cursor.isNull(_cursorIndexOfAuthorizingDeviceId)) {
              _tmpAuthorizingDeviceId = null;
            } else {
              _tmpAuthorizingDeviceId = _cursor.getString(_cursorIndexOfAuthorizingDeviceId);
            }
            final String _tmpAuthorizationSignature;
            if (_cursor.isNull(_cursorIndexOfAuthorizationSignature)) {
              _tmpAuthorizationSignature = null;
            } else {
              _tmpAuthorizationSignature = _cursor.getString(_cursorIndexOfAuthorizationSignature);
            }
            final long _tmpAuthorizedAt;
            _tmpAuthorizedAt = _cursor.getLong(_cursorIndexOfAuthorizedAt);
            final Boolean _tmpIsRevoked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsRevoked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsRevoked);
            }
            _tmpIsRevoked = _tmp == null ? null : _tmp != 0;
            _result = new FriendDeviceEntity(_tmpFriendId,_tmpDeviceId,_tmpPublicKey,_tmpOnionAddress,_tmpKyberPublicKey,_tmpAuthorizingDeviceId,_tmpAuthorizationSignature,_tmpAuthorizedAt,_tmpIsRevoked);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg2);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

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
import com.meltavan.core.data.model.OwnDeviceEntity;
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
public final class OwnDeviceDao_Impl implements OwnDeviceDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OwnDeviceEntity> __insertionAdapterOfOwnDeviceEntity;

  private final SharedSQLiteStatement __preparedStmtOfRevoke;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public OwnDeviceDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOwnDeviceEntity = new EntityInsertionAdapter<OwnDeviceEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `own_devices` (`deviceId`,`publicKey`,`onionAddress`,`kyberPublicKey`,`displayName`,`isSelf`,`authorizingDeviceId`,`authorizationSignature`,`authorizedAt`,`revocation`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final OwnDeviceEntity entity) {
        if (entity.getDeviceId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getDeviceId());
        }
        if (entity.getPublicKey() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPublicKey());
        }
        if (entity.getOnionAddress() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getOnionAddress());
        }
        if (entity.getKyberPublicKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getKyberPublicKey());
        }
        if (entity.getDisplayName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDisplayName());
        }
        final int _tmp = entity.isSelf() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getAuthorizingDeviceId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAuthorizingDeviceId());
        }
        if (entity.getAuthorizationSignature() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getAuthorizationSignature());
        }
        statement.bindLong(9, entity.getAuthorizedAt());
        final Integer _tmp_1 = entity.isRevoked() == null ? null : (entity.isRevoked() ? 1 : 0);
        if (_tmp_1 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfRevoke = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE own_devices SET revocation = 1 WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM own_devices WHERE isSelf = 0";
        return _query;
      }
    };
  }

  @Override
  public Object upsert(final OwnDeviceEntity entity, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfOwnDeviceEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object revoke(final String deviceId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRevoke.acquire();
        int _argIndex = 1;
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
  public Object getSelfDevice(final Continuation<? super OwnDeviceEntity> arg0) {
    final String _sql = "SELECT * FROM own_devices WHERE isSelf = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OwnDeviceEntity>() {
      @Override
      @Nullable
      public OwnDeviceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfOnionAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "onionAddress");
          final int _cursorIndexOfKyberPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "kyberPublicKey");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
          final int _cursorIndexOfAuthorizingDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizingDeviceId");
          final int _cursorIndexOfAuthorizationSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizationSignature");
          final int _cursorIndexOfAuthorizedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizedAt");
          final int _cursorIndexOfIsRevoked = CursorUtil.getColumnIndexOrThrow(_cursor, "revocation");
          final OwnDeviceEntity _result;
          if (_cursor.moveToFirst()) {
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
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final boolean _tmpIsSelf;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelf);
            _tmpIsSelf = _tmp != 0;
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
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsRevoked)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsRevoked);
            }
            _tmpIsRevoked = _tmp_1 == null ? null : _tmp_1 != 0;
            _result = new OwnDeviceEntity(_tmpDeviceId,_tmpPublicKey,_tmpOnionAddress,_tmpKyberPublicKey,_tmpDisplayName,_tmpIsSelf,_tmpAuthorizingDeviceId,_tmpAuthorizationSignature,_tmpAuthorizedAt,_tmpIsRevoked);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  @Override
  public Flow<OwnDeviceEntity> observeSelfDevice() {
    final String _sql = "SELECT * FROM own_devices WHERE isSelf = 1 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"own_devices"}, new Callable<OwnDeviceEntity>() {
      @Override
      @Nullable
      public OwnDeviceEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfOnionAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "onionAddress");
          final int _cursorIndexOfKyberPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "kyberPublicKey");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
          final int _cursorIndexOfAuthorizingDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizingDeviceId");
          final int _cursorIndexOfAuthorizationSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizationSignature");
          final int _cursorIndexOfAuthorizedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizedAt");
          final int _cursorIndexOfIsRevoked = CursorUtil.getColumnIndexOrThrow(_cursor, "revocation");
          final OwnDeviceEntity _result;
          if (_cursor.moveToFirst()) {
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
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final boolean _tmpIsSelf;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelf);
            _tmpIsSelf = _tmp != 0;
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
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsRevoked)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsRevoked);
            }
            _tmpIsRevoked = _tmp_1 == null ? null : _tmp_1 != 0;
            _result = new OwnDeviceEntity(_tmpDeviceId,_tmpPublicKey,_tmpOnionAddress,_tmpKyberPublicKey,_tmpDisplayName,_tmpIsSelf,_tmpAuthorizingDeviceId,_tmpAuthorizationSignature,_tmpAuthorizedAt,_tmpIsRevoked);
          } else {
            _result = null;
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
  public Flow<List<OwnDeviceEntity>> observeActiveDevices() {
    final String _sql = "SELECT * FROM own_devices WHERE revocation IS NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"own_devices"}, new Callable<List<OwnDeviceEntity>>() {
      @Override
      @NonNull
      public List<OwnDeviceEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfOnionAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "onionAddress");
          final int _cursorIndexOfKyberPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "kyberPublicKey");
          final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
          final int _cursorIndexOfIsSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelf");
          final int _cursorIndexOfAuthorizingDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizingDeviceId");
          final int _cursorIndexOfAuthorizationSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizationSignature");
          final int _cursorIndexOfAuthorizedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizedAt");
          final int _cursorIndexOfIsRevoked = CursorUtil.getColumnIndexOrThrow(_cursor, "revocation");
          final List<OwnDeviceEntity> _result = new ArrayList<OwnDeviceEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OwnDeviceEntity _item;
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
            final String _tmpDisplayName;
            if (_cursor.isNull(_cursorIndexOfDisplayName)) {
              _tmpDisplayName = null;
            } else {
              _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
            }
            final boolean _tmpIsSelf;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSelf);
            _tmpIsSelf = _tmp != 0;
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
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsRevoked)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsRevoked);
            }
            _tmpIsRevoked = _tmp_1 == null ? null : _tmp_1 != 0;
            _item = new OwnDeviceEntity(_tmpDeviceId,_tmpPublicKey,_tmpOnionAddress,_tmpKyberPublicKey,_tmpDisplayName,_tmpIsSelf,_tmpAuthorizingDeviceId,_tmpAuthorizationSignature,_tmpAuthorizedAt,_tmpIsRevoked);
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

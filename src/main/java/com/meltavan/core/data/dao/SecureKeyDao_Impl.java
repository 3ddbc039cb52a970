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
import com.meltavan.core.data.model.SecureKeyEntity;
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
public final class SecureKeyDao_Impl implements SecureKeyDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SecureKeyEntity> __insertionAdapterOfSecureKeyEntity;

  private final Converters __converters = new Converters();

  private final EntityDeletionOrUpdateAdapter<SecureKeyEntity> __updateAdapterOfSecureKeyEntity;

  private final SharedSQLiteStatement __preparedStmtOfRevokeKey;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SecureKeyDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSecureKeyEntity = new EntityInsertionAdapter<SecureKeyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `secure_keys` (`id`,`keyType`,`publicKey`,`privateKey`,`createdAt`,`expiresAt`,`revoked`,`revokedAt`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SecureKeyEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getKeyType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getKeyType());
        }
        if (entity.getPublicKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPublicKey());
        }
        if (entity.getPrivateKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPrivateKey());
        }
        final Long _tmp = __converters.fromDate(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Long _tmp_1 = __converters.fromDate(entity.getExpiresAt());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        final int _tmp_2 = entity.isRevoked() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        if (entity.getRevokedAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getRevokedAt());
        }
      }
    };
    this.__updateAdapterOfSecureKeyEntity = new EntityDeletionOrUpdateAdapter<SecureKeyEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `secure_keys` SET `id` = ?,`keyType` = ?,`publicKey` = ?,`privateKey` = ?,`createdAt` = ?,`expiresAt` = ?,`revoked` = ?,`revokedAt` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SecureKeyEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getKeyType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getKeyType());
        }
        if (entity.getPublicKey() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPublicKey());
        }
        if (entity.getPrivateKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getPrivateKey());
        }
        final Long _tmp = __converters.fromDate(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final Long _tmp_1 = __converters.fromDate(entity.getExpiresAt());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, _tmp_1);
        }
        final int _tmp_2 = entity.isRevoked() ? 1 : 0;
        statement.bindLong(7, _tmp_2);
        if (entity.getRevokedAt() == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, entity.getRevokedAt());
        }
        if (entity.getId() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getId());
        }
      }
    };
    this.__preparedStmtOfRevokeKey = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE secure_keys SET revoked = 1, revokedAt = strftime('%s','now') * 1000 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM secure_keys WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM secure_keys";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final SecureKeyEntity entity, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSecureKeyEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object update(final SecureKeyEntity entity, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfSecureKeyEntity.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object revokeKey(final String id, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRevokeKey.acquire();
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
          __preparedStmtOfRevokeKey.release(_stmt);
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
  public Flow<List<SecureKeyEntity>> getAll() {
    final String _sql = "SELECT * FROM secure_keys ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"secure_keys"}, new Callable<List<SecureKeyEntity>>() {
      @Override
      @NonNull
      public List<SecureKeyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyType");
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          final int _cursorIndexOfIsRevoked = CursorUtil.getColumnIndexOrThrow(_cursor, "revoked");
          final int _cursorIndexOfRevokedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "revokedAt");
          final List<SecureKeyEntity> _result = new ArrayList<SecureKeyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SecureKeyEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpKeyType;
            if (_cursor.isNull(_cursorIndexOfKeyType)) {
              _tmpKeyType = null;
            } else {
              _tmpKeyType = _cursor.getString(_cursorIndexOfKeyType);
            }
            final String _tmpPublicKey;
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _tmpPublicKey = null;
            } else {
              _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
            }
            final String _tmpPrivateKey;
            if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
              _tmpPrivateKey = null;
            } else {
              _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
            }
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.toDate(_tmp);
            final Date _tmpExpiresAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfExpiresAt);
            }
            _tmpExpiresAt = __converters.toDate(_tmp_1);
            final boolean _tmpIsRevoked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRevoked);
            _tmpIsRevoked = _tmp_2 != 0;
            final Long _tmpRevokedAt;
            if (_cursor.isNull(_cursorIndexOfRevokedAt)) {
              _tmpRevokedAt = null;
            } else {
              _tmpRevokedAt = _cursor.getLong(_cursorIndexOfRevokedAt);
            }
            _item = new SecureKeyEntity(_tmpId,_tmpKeyType,_tmpPublicKey,_tmpPrivateKey,_tmpCreatedAt,_tmpExpiresAt,_tmpIsRevoked,_tmpRevokedAt);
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
  public Flow<List<SecureKeyEntity>> getByType(final String keyType) {
    final String _sql = "SELECT * FROM secure_keys WHERE keyType = ? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyType);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"secure_keys"}, new Callable<List<SecureKeyEntity>>() {
      @Override
      @NonNull
      public List<SecureKeyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyType");
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          final int _cursorIndexOfIsRevoked = CursorUtil.getColumnIndexOrThrow(_cursor, "revoked");
          final int _cursorIndexOfRevokedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "revokedAt");
          final List<SecureKeyEntity> _result = new ArrayList<SecureKeyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SecureKeyEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpKeyType;
            if (_cursor.isNull(_cursorIndexOfKeyType)) {
              _tmpKeyType = null;
            } else {
              _tmpKeyType = _cursor.getString(_cursorIndexOfKeyType);
            }
            final String _tmpPublicKey;
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _tmpPublicKey = null;
            } else {
              _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
            }
            final String _tmpPrivateKey;
            if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
              _tmpPrivateKey = null;
            } else {
              _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
            }
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.toDate(_tmp);
            final Date _tmpExpiresAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfExpiresAt);
            }
            _tmpExpiresAt = __converters.toDate(_tmp_1);
            final boolean _tmpIsRevoked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRevoked);
            _tmpIsRevoked = _tmp_2 != 0;
            final Long _tmpRevokedAt;
            if (_cursor.isNull(_cursorIndexOfRevokedAt)) {
              _tmpRevokedAt = null;
            } else {
              _tmpRevokedAt = _cursor.getLong(_cursorIndexOfRevokedAt);
            }
            _item = new SecureKeyEntity(_tmpId,_tmpKeyType,_tmpPublicKey,_tmpPrivateKey,_tmpCreatedAt,_tmpExpiresAt,_tmpIsRevoked,_tmpRevokedAt);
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
  public Object getById(final String id, final Continuation<? super SecureKeyEntity> arg1) {
    final String _sql = "SELECT * FROM secure_keys WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<SecureKeyEntity>() {
      @Override
      @Nullable
      public SecureKeyEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyType");
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          final int _cursorIndexOfIsRevoked = CursorUtil.getColumnIndexOrThrow(_cursor, "revoked");
          final int _cursorIndexOfRevokedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "revokedAt");
          final SecureKeyEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpKeyType;
            if (_cursor.isNull(_cursorIndexOfKeyType)) {
              _tmpKeyType = null;
            } else {
              _tmpKeyType = _cursor.getString(_cursorIndexOfKeyType);
            }
            final String _tmpPublicKey;
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _tmpPublicKey = null;
            } else {
              _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
            }
            final String _tmpPrivateKey;
            if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
              _tmpPrivateKey = null;
            } else {
              _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
            }
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.toDate(_tmp);
            final Date _tmpExpiresAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfExpiresAt);
            }
            _tmpExpiresAt = __converters.toDate(_tmp_1);
            final boolean _tmpIsRevoked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRevoked);
            _tmpIsRevoked = _tmp_2 != 0;
            final Long _tmpRevokedAt;
            if (_cursor.isNull(_cursorIndexOfRevokedAt)) {
              _tmpRevokedAt = null;
            } else {
              _tmpRevokedAt = _cursor.getLong(_cursorIndexOfRevokedAt);
            }
            _result = new SecureKeyEntity(_tmpId,_tmpKeyType,_tmpPublicKey,_tmpPrivateKey,_tmpCreatedAt,_tmpExpiresAt,_tmpIsRevoked,_tmpRevokedAt);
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
  public Flow<List<SecureKeyEntity>> getActive() {
    final String _sql = "SELECT * FROM secure_keys WHERE revoked = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"secure_keys"}, new Callable<List<SecureKeyEntity>>() {
      @Override
      @NonNull
      public List<SecureKeyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyType");
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          final int _cursorIndexOfIsRevoked = CursorUtil.getColumnIndexOrThrow(_cursor, "revoked");
          final int _cursorIndexOfRevokedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "revokedAt");
          final List<SecureKeyEntity> _result = new ArrayList<SecureKeyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SecureKeyEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpKeyType;
            if (_cursor.isNull(_cursorIndexOfKeyType)) {
              _tmpKeyType = null;
            } else {
              _tmpKeyType = _cursor.getString(_cursorIndexOfKeyType);
            }
            final String _tmpPublicKey;
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _tmpPublicKey = null;
            } else {
              _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
            }
            final String _tmpPrivateKey;
            if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
              _tmpPrivateKey = null;
            } else {
              _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
            }
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.toDate(_tmp);
            final Date _tmpExpiresAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfExpiresAt);
            }
            _tmpExpiresAt = __converters.toDate(_tmp_1);
            final boolean _tmpIsRevoked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRevoked);
            _tmpIsRevoked = _tmp_2 != 0;
            final Long _tmpRevokedAt;
            if (_cursor.isNull(_cursorIndexOfRevokedAt)) {
              _tmpRevokedAt = null;
            } else {
              _tmpRevokedAt = _cursor.getLong(_cursorIndexOfRevokedAt);
            }
            _item = new SecureKeyEntity(_tmpId,_tmpKeyType,_tmpPublicKey,_tmpPrivateKey,_tmpCreatedAt,_tmpExpiresAt,_tmpIsRevoked,_tmpRevokedAt);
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
  public Flow<List<SecureKeyEntity>> getRevoked() {
    final String _sql = "SELECT * FROM secure_keys WHERE revoked = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"secure_keys"}, new Callable<List<SecureKeyEntity>>() {
      @Override
      @NonNull
      public List<SecureKeyEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKeyType = CursorUtil.getColumnIndexOrThrow(_cursor, "keyType");
          final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
          final int _cursorIndexOfPrivateKey = CursorUtil.getColumnIndexOrThrow(_cursor, "privateKey");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiresAt");
          final int _cursorIndexOfIsRevoked = CursorUtil.getColumnIndexOrThrow(_cursor, "revoked");
          final int _cursorIndexOfRevokedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "revokedAt");
          final List<SecureKeyEntity> _result = new ArrayList<SecureKeyEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SecureKeyEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpKeyType;
            if (_cursor.isNull(_cursorIndexOfKeyType)) {
              _tmpKeyType = null;
            } else {
              _tmpKeyType = _cursor.getString(_cursorIndexOfKeyType);
            }
            final String _tmpPublicKey;
            if (_cursor.isNull(_cursorIndexOfPublicKey)) {
              _tmpPublicKey = null;
            } else {
              _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
            }
            final String _tmpPrivateKey;
            if (_cursor.isNull(_cursorIndexOfPrivateKey)) {
              _tmpPrivateKey = null;
            } else {
              _tmpPrivateKey = _cursor.getString(_cursorIndexOfPrivateKey);
            }
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.toDate(_tmp);
            final Date _tmpExpiresAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfExpiresAt);
            }
            _tmpExpiresAt = __converters.toDate(_tmp_1);
            final boolean _tmpIsRevoked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsRevoked);
            _tmpIsRevoked = _tmp_2 != 0;
            final Long _tmpRevokedAt;
            if (_cursor.isNull(_cursorIndexOfRevokedAt)) {
              _tmpRevokedAt = null;
            } else {
              _tmpRevokedAt = _cursor.getLong(_cursorIndexOfRevokedAt);
            }
            _item = new SecureKeyEntity(_tmpId,_tmpKeyType,_tmpPublicKey,_tmpPrivateKey,_tmpCreatedAt,_tmpExpiresAt,_tmpIsRevoked,_tmpRevokedAt);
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

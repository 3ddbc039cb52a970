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
import com.meltavan.core.data.model.JoinRequestEntity;
import java.lang.Class;
import java.lang.Exception;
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
public final class JoinRequestDao_Impl implements JoinRequestDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<JoinRequestEntity> __insertionAdapterOfJoinRequestEntity;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByGroup;

  public JoinRequestDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfJoinRequestEntity = new EntityInsertionAdapter<JoinRequestEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `join_requests` (`id`,`groupId`,`requesterId`,`requesterName`,`requesterOnion`,`requesterPublicKey`,`linkNonce`,`status`,`receivedAt`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final JoinRequestEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getGroupId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getGroupId());
        }
        if (entity.getRequesterId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getRequesterId());
        }
        if (entity.getRequesterName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getRequesterName());
        }
        if (entity.getRequesterOnion() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRequesterOnion());
        }
        if (entity.getRequesterPublicKey() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRequesterPublicKey());
        }
        if (entity.getLinkNonce() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getLinkNonce());
        }
        if (entity.getStatus() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getStatus());
        }
        statement.bindLong(9, entity.getReceivedAt());
      }
    };
    this.__preparedStmtOfUpdateStatus = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE join_requests SET status = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByGroup = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM join_requests WHERE groupId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object upsert(final JoinRequestEntity entity, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfJoinRequestEntity.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object updateStatus(final String id, final String status,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatus.acquire();
        int _argIndex = 1;
        if (status == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, status);
        }
        _argIndex = 2;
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
          __preparedStmtOfUpdateStatus.release(_stmt);
        }
      }
    }, arg2);
  }

  @Override
  public Object deleteByGroup(final String groupId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGroup.acquire();
        int _argIndex = 1;
        if (groupId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, groupId);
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
          __preparedStmtOfDeleteByGroup.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public Flow<List<JoinRequestEntity>> getPending(final String groupId) {
    final String _sql = "SELECT * FROM join_requests WHERE groupId = ? AND status = 'PENDING'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"join_requests"}, new Callable<List<JoinRequestEntity>>() {
      @Override
      @NonNull
      public List<JoinRequestEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfRequesterId = CursorUtil.getColumnIndexOrThrow(_cursor, "requesterId");
          final int _cursorIndexOfRequesterName = CursorUtil.getColumnIndexOrThrow(_cursor, "requesterName");
          final int _cursorIndexOfRequesterOnion = CursorUtil.getColumnIndexOrThrow(_cursor, "requesterOnion");
          final int _cursorIndexOfRequesterPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "requesterPublicKey");
          final int _cursorIndexOfLinkNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "linkNonce");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedAt");
          final List<JoinRequestEntity> _result = new ArrayList<JoinRequestEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final JoinRequestEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final String _tmpRequesterId;
            if (_cursor.isNull(_cursorIndexOfRequesterId)) {
              _tmpRequesterId = null;
            } else {
              _tmpRequesterId = _cursor.getString(_cursorIndexOfRequesterId);
            }
            final String _tmpRequesterName;
            if (_cursor.isNull(_cursorIndexOfRequesterName)) {
              _tmpRequesterName = null;
            } else {
              _tmpRequesterName = _cursor.getString(_cursorIndexOfRequesterName);
            }
            final String _tmpRequesterOnion;
            if (_cursor.isNull(_cursorIndexOfRequesterOnion)) {
              _tmpRequesterOnion = null;
            } else {
              _tmpRequesterOnion = _cursor.getString(_cursorIndexOfRequesterOnion);
            }
            final String _tmpRequesterPublicKey;
            if (_cursor.isNull(_cursorIndexOfRequesterPublicKey)) {
              _tmpRequesterPublicKey = null;
            } else {
              _tmpRequesterPublicKey = _cursor.getString(_cursorIndexOfRequesterPublicKey);
            }
            final String _tmpLinkNonce;
            if (_cursor.isNull(_cursorIndexOfLinkNonce)) {
              _tmpLinkNonce = null;
            } else {
              _tmpLinkNonce = _cursor.getString(_cursorIndexOfLinkNonce);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final long _tmpReceivedAt;
            _tmpReceivedAt = _cursor.getLong(_cursorIndexOfReceivedAt);
            _item = new JoinRequestEntity(_tmpId,_tmpGroupId,_tmpRequesterId,_tmpRequesterName,_tmpRequesterOnion,_tmpRequesterPublicKey,_tmpLinkNonce,_tmpStatus,_tmpReceivedAt);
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
  public Object getById(final String id, final Continuation<? super JoinRequestEntity> arg1) {
    final String _sql = "SELECT * FROM join_requests WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<JoinRequestEntity>() {
      @Override
      @Nullable
      public JoinRequestEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
          final int _cursorIndexOfRequesterId = CursorUtil.getColumnIndexOrThrow(_cursor, "requesterId");
          final int _cursorIndexOfRequesterName = CursorUtil.getColumnIndexOrThrow(_cursor, "requesterName");
          final int _cursorIndexOfRequesterOnion = CursorUtil.getColumnIndexOrThrow(_cursor, "requesterOnion");
          final int _cursorIndexOfRequesterPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "requesterPublicKey");
          final int _cursorIndexOfLinkNonce = CursorUtil.getColumnIndexOrThrow(_cursor, "linkNonce");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfReceivedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedAt");
          final JoinRequestEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final String _tmpRequesterId;
            if (_cursor.isNull(_cursorIndexOfRequesterId)) {
              _tmpRequesterId = null;
            } else {
              _tmpRequesterId = _cursor.getString(_cursorIndexOfRequesterId);
            }
            final String _tmpRequesterName;
            if (_cursor.isNull(_cursorIndexOfRequesterName)) {
              _tmpRequesterName = null;
            } else {
              _tmpRequesterName = _cursor.getString(_cursorIndexOfRequesterName);
            }
            final String _tmpRequesterOnion;
            if (_cursor.isNull(_cursorIndexOfRequesterOnion)) {
              _tmpRequesterOnion = null;
            } else {
              _tmpRequesterOnion = _cursor.getString(_cursorIndexOfRequesterOnion);
            }
            final String _tmpRequesterPublicKey;
            if (_cursor.isNull(_cursorIndexOfRequesterPublicKey)) {
              _tmpRequesterPublicKey = null;
            } else {
              _tmpRequesterPublicKey = _cursor.getString(_cursorIndexOfRequesterPublicKey);
            }
            final String _tmpLinkNonce;
            if (_cursor.isNull(_cursorIndexOfLinkNonce)) {
              _tmpLinkNonce = null;
            } else {
              _tmpLinkNonce = _cursor.getString(_cursorIndexOfLinkNonce);
            }
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            final long _tmpReceivedAt;
            _tmpReceivedAt = _cursor.getLong(_cursorIndexOfReceivedAt);
            _result = new JoinRequestEntity(_tmpId,_tmpGroupId,_tmpRequesterId,_tmpRequesterName,_tmpRequesterOnion,_tmpRequesterPublicKey,_tmpLinkNonce,_tmpStatus,_tmpReceivedAt);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}

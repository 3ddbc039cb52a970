package com.meltavan.core.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.meltavan.core.data.dao.FriendDao;
import com.meltavan.core.data.dao.FriendDao_Impl;
import com.meltavan.core.data.dao.FriendDeviceDao;
import com.meltavan.core.data.dao.FriendDeviceDao_Impl;
import com.meltavan.core.data.dao.GroupDao;
import com.meltavan.core.data.dao.GroupDao_Impl;
import com.meltavan.core.data.dao.GroupMemberDao;
import com.meltavan.core.data.dao.GroupMemberDao_Impl;
import com.meltavan.core.data.dao.JoinRequestDao;
import com.meltavan.core.data.dao.JoinRequestDao_Impl;
import com.meltavan.core.data.dao.OutboxDao;
import com.meltavan.core.data.dao.OutboxDao_Impl;
import com.meltavan.core.data.dao.OwnDeviceDao;
import com.meltavan.core.data.dao.OwnDeviceDao_Impl;
import com.meltavan.core.data.dao.SecureFeedItemDao;
import com.meltavan.core.data.dao.SecureFeedItemDao_Impl;
import com.meltavan.core.data.dao.SecureKeyDao;
import com.meltavan.core.data.dao.SecureKeyDao_Impl;
import com.meltavan.core.data.dao.SecurityAlertDao;
import com.meltavan.core.data.dao.SecurityAlertDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class SecureMessageDatabase_Impl extends SecureMessageDatabase {
  private volatile SecureMessageDao _secureMessageDao;

  private volatile FriendDao _friendDao;

  private volatile FriendDeviceDao _friendDeviceDao;

  private volatile OwnDeviceDao _ownDeviceDao;

  private volatile GroupDao _groupDao;

  private volatile GroupMemberDao _groupMemberDao;

  private volatile SecureFeedItemDao _secureFeedItemDao;

  private volatile SecureKeyDao _secureKeyDao;

  private volatile SecurityAlertDao _securityAlertDao;

  private volatile OutboxDao _outboxDao;

  private volatile JoinRequestDao _joinRequestDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(15) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `secure_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uuid` TEXT NOT NULL, `content` TEXT NOT NULL, `senderId` TEXT NOT NULL, `receiverId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `encryptionVersion` INTEGER NOT NULL, `isAuthenticated` INTEGER, `isSent` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isDelivered` INTEGER NOT NULL, `groupId` TEXT, `deliveryStatus` INTEGER NOT NULL, `readAt` INTEGER, `messageType` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `friends` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `publicKey` TEXT NOT NULL, `addedAt` INTEGER NOT NULL, `lastSeen` INTEGER, `trustStatus` TEXT NOT NULL, `friendshipState` TEXT NOT NULL, `onionAddress` TEXT NOT NULL, `kyberPublicKey` TEXT NOT NULL, `dilithiumPublicKey` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `own_devices` (`deviceId` TEXT NOT NULL, `publicKey` TEXT NOT NULL, `onionAddress` TEXT NOT NULL, `kyberPublicKey` TEXT NOT NULL, `displayName` TEXT NOT NULL, `isSelf` INTEGER NOT NULL, `authorizingDeviceId` TEXT, `authorizationSignature` TEXT, `authorizedAt` INTEGER NOT NULL, `revocation` INTEGER, PRIMARY KEY(`deviceId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `friend_devices` (`friendId` TEXT NOT NULL, `deviceId` TEXT NOT NULL, `publicKey` TEXT NOT NULL, `onionAddress` TEXT NOT NULL, `kyberPublicKey` TEXT NOT NULL, `authorizingDeviceId` TEXT, `authorizationSignature` TEXT, `authorizedAt` INTEGER NOT NULL, `revocation` INTEGER, PRIMARY KEY(`friendId`, `deviceId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `type` TEXT NOT NULL, `creatorId` TEXT NOT NULL, `rosterVersion` INTEGER NOT NULL, `rosterSignature` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `linkNonce` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `group_members` (`groupId` TEXT NOT NULL, `userId` TEXT NOT NULL, `displayName` TEXT NOT NULL, `onionAddress` TEXT NOT NULL, `publicKey` TEXT NOT NULL, `role` TEXT NOT NULL, `addedAt` INTEGER NOT NULL, PRIMARY KEY(`groupId`, `userId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `secure_feed_items` (`id` TEXT NOT NULL, `content` TEXT NOT NULL, `senderId` TEXT NOT NULL, `senderName` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `comments` INTEGER NOT NULL, `shares` INTEGER NOT NULL, `encryptionVersion` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `secure_keys` (`id` TEXT NOT NULL, `keyType` TEXT NOT NULL, `publicKey` TEXT NOT NULL, `privateKey` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, `expiresAt` INTEGER, `revoked` INTEGER NOT NULL, `revokedAt` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `security_alerts` (`id` TEXT NOT NULL, `alertType` TEXT NOT NULL, `message` TEXT NOT NULL, `severity` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `isResolved` INTEGER NOT NULL, `mitigationAction` TEXT, `resolvedAt` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `outbox` (`id` TEXT NOT NULL, `recipientId` TEXT NOT NULL, `recipientOnion` TEXT NOT NULL, `type` TEXT NOT NULL, `payload` BLOB NOT NULL, `messageId` TEXT, `rosterGroupId` TEXT, `attempts` INTEGER NOT NULL, `nextRetryAt` INTEGER NOT NULL, `enqueuedAt` INTEGER NOT NULL, `status` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `join_requests` (`id` TEXT NOT NULL, `groupId` TEXT NOT NULL, `requesterId` TEXT NOT NULL, `requesterName` TEXT NOT NULL, `requesterOnion` TEXT NOT NULL, `requesterPublicKey` TEXT NOT NULL, `linkNonce` TEXT NOT NULL, `status` TEXT NOT NULL, `receivedAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_join_requests_groupId` ON `join_requests` (`groupId`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0380402609305914484071af8fec6736')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `secure_messages`");
        db.execSQL("DROP TABLE IF EXISTS `friends`");
        db.execSQL("DROP TABLE IF EXISTS `own_devices`");
        db.execSQL("DROP TABLE IF EXISTS `friend_devices`");
        db.execSQL("DROP TABLE IF EXISTS `groups`");
        db.execSQL("DROP TABLE IF EXISTS `group_members`");
        db.execSQL("DROP TABLE IF EXISTS `secure_feed_items`");
        db.execSQL("DROP TABLE IF EXISTS `secure_keys`");
        db.execSQL("DROP TABLE IF EXISTS `security_alerts`");
        db.execSQL("DROP TABLE IF EXISTS `outbox`");
        db.execSQL("DROP TABLE IF EXISTS `join_requests`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsSecureMessages = new HashMap<String, TableInfo.Column>(15);
        _columnsSecureMessages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureMessages.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureMessages.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureMessages.put("senderId", new TableInfo.Column("senderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureMessages.put("receiverId", new TableInfo.Column("receiverId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureMessages.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureMessages.put("encryptionVersion", new TableInfo.Column("encryptionVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureMessages.put("isAuthenticated", new TableInfo.Column("isAuthenticated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureMessages.put("isSent", new TableInfo.Column("isSent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureMessages.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureMessages.put("isDelivered", new TableInfo.Column("isDelivered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureMessages.put("groupId", new TableInfo.Column("groupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureMessages.put("deliveryStatus", new TableInfo.Column("deliveryStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureMessages.put("readAt", new TableInfo.Column("readAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureMessages.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSecureMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSecureMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSecureMessages = new TableInfo("secure_messages", _columnsSecureMessages, _foreignKeysSecureMessages, _indicesSecureMessages);
        final TableInfo _existingSecureMessages = TableInfo.read(db, "secure_messages");
        if (!_infoSecureMessages.equals(_existingSecureMessages)) {
          return new RoomOpenHelper.ValidationResult(false, "secure_messages(com.meltavan.core.data.SecureMessageEntity).\n"
                  + " Expected:\n" + _infoSecureMessages + "\n"
                  + " Found:\n" + _existingSecureMessages);
        }
        final HashMap<String, TableInfo.Column> _columnsFriends = new HashMap<String, TableInfo.Column>(10);
        _columnsFriends.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriends.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriends.put("publicKey", new TableInfo.Column("publicKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriends.put("addedAt", new TableInfo.Column("addedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriends.put("lastSeen", new TableInfo.Column("lastSeen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriends.put("trustStatus", new TableInfo.Column("trustStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriends.put("friendshipState", new TableInfo.Column("friendshipState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriends.put("onionAddress", new TableInfo.Column("onionAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriends.put("kyberPublicKey", new TableInfo.Column("kyberPublicKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriends.put("dilithiumPublicKey", new TableInfo.Column("dilithiumPublicKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriends = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFriends = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFriends = new TableInfo("friends", _columnsFriends, _foreignKeysFriends, _indicesFriends);
        final TableInfo _existingFriends = TableInfo.read(db, "friends");
        if (!_infoFriends.equals(_existingFriends)) {
          return new RoomOpenHelper.ValidationResult(false, "friends(com.meltavan.core.data.model.FriendEntity).\n"
                  + " Expected:\n" + _infoFriends + "\n"
                  + " Found:\n" + _existingFriends);
        }
        final HashMap<String, TableInfo.Column> _columnsOwnDevices = new HashMap<String, TableInfo.Column>(10);
        _columnsOwnDevices.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOwnDevices.put("publicKey", new TableInfo.Column("publicKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOwnDevices.put("onionAddress", new TableInfo.Column("onionAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOwnDevices.put("kyberPublicKey", new TableInfo.Column("kyberPublicKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOwnDevices.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOwnDevices.put("isSelf", new TableInfo.Column("isSelf", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOwnDevices.put("authorizingDeviceId", new TableInfo.Column("authorizingDeviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOwnDevices.put("authorizationSignature", new TableInfo.Column("authorizationSignature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOwnDevices.put("authorizedAt", new TableInfo.Column("authorizedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOwnDevices.put("revocation", new TableInfo.Column("revocation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOwnDevices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOwnDevices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOwnDevices = new TableInfo("own_devices", _columnsOwnDevices, _foreignKeysOwnDevices, _indicesOwnDevices);
        final TableInfo _existingOwnDevices = TableInfo.read(db, "own_devices");
        if (!_infoOwnDevices.equals(_existingOwnDevices)) {
          return new RoomOpenHelper.ValidationResult(false, "own_devices(com.meltavan.core.data.model.OwnDeviceEntity).\n"
                  + " Expected:\n" + _infoOwnDevices + "\n"
                  + " Found:\n" + _existingOwnDevices);
        }
        final HashMap<String, TableInfo.Column> _columnsFriendDevices = new HashMap<String, TableInfo.Column>(9);
        _columnsFriendDevices.put("friendId", new TableInfo.Column("friendId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendDevices.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendDevices.put("publicKey", new TableInfo.Column("publicKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendDevices.put("onionAddress", new TableInfo.Column("onionAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendDevices.put("kyberPublicKey", new TableInfo.Column("kyberPublicKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendDevices.put("authorizingDeviceId", new TableInfo.Column("authorizingDeviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendDevices.put("authorizationSignature", new TableInfo.Column("authorizationSignature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendDevices.put("authorizedAt", new TableInfo.Column("authorizedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFriendDevices.put("revocation", new TableInfo.Column("revocation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFriendDevices = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFriendDevices = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFriendDevices = new TableInfo("friend_devices", _columnsFriendDevices, _foreignKeysFriendDevices, _indicesFriendDevices);
        final TableInfo _existingFriendDevices = TableInfo.read(db, "friend_devices");
        if (!_infoFriendDevices.equals(_existingFriendDevices)) {
          return new RoomOpenHelper.ValidationResult(false, "friend_devices(com.meltavan.core.data.model.FriendDeviceEntity).\n"
                  + " Expected:\n" + _infoFriendDevices + "\n"
                  + " Found:\n" + _existingFriendDevices);
        }
        final HashMap<String, TableInfo.Column> _columnsGroups = new HashMap<String, TableInfo.Column>(10);
        _columnsGroups.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("creatorId", new TableInfo.Column("creatorId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("rosterVersion", new TableInfo.Column("rosterVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("rosterSignature", new TableInfo.Column("rosterSignature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("linkNonce", new TableInfo.Column("linkNonce", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroups = new TableInfo("groups", _columnsGroups, _foreignKeysGroups, _indicesGroups);
        final TableInfo _existingGroups = TableInfo.read(db, "groups");
        if (!_infoGroups.equals(_existingGroups)) {
          return new RoomOpenHelper.ValidationResult(false, "groups(com.meltavan.core.data.model.GroupEntity).\n"
                  + " Expected:\n" + _infoGroups + "\n"
                  + " Found:\n" + _existingGroups);
        }
        final HashMap<String, TableInfo.Column> _columnsGroupMembers = new HashMap<String, TableInfo.Column>(7);
        _columnsGroupMembers.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("userId", new TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("onionAddress", new TableInfo.Column("onionAddress", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("publicKey", new TableInfo.Column("publicKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupMembers.put("addedAt", new TableInfo.Column("addedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupMembers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupMembers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupMembers = new TableInfo("group_members", _columnsGroupMembers, _foreignKeysGroupMembers, _indicesGroupMembers);
        final TableInfo _existingGroupMembers = TableInfo.read(db, "group_members");
        if (!_infoGroupMembers.equals(_existingGroupMembers)) {
          return new RoomOpenHelper.ValidationResult(false, "group_members(com.meltavan.core.data.model.GroupMemberEntity).\n"
                  + " Expected:\n" + _infoGroupMembers + "\n"
                  + " Found:\n" + _existingGroupMembers);
        }
        final HashMap<String, TableInfo.Column> _columnsSecureFeedItems = new HashMap<String, TableInfo.Column>(9);
        _columnsSecureFeedItems.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureFeedItems.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureFeedItems.put("senderId", new TableInfo.Column("senderId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureFeedItems.put("senderName", new TableInfo.Column("senderName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureFeedItems.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureFeedItems.put("likes", new TableInfo.Column("likes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureFeedItems.put("comments", new TableInfo.Column("comments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureFeedItems.put("shares", new TableInfo.Column("shares", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureFeedItems.put("encryptionVersion", new TableInfo.Column("encryptionVersion", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSecureFeedItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSecureFeedItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSecureFeedItems = new TableInfo("secure_feed_items", _columnsSecureFeedItems, _foreignKeysSecureFeedItems, _indicesSecureFeedItems);
        final TableInfo _existingSecureFeedItems = TableInfo.read(db, "secure_feed_items");
        if (!_infoSecureFeedItems.equals(_existingSecureFeedItems)) {
          return new RoomOpenHelper.ValidationResult(false, "secure_feed_items(com.meltavan.core.data.model.SecureFeedItemEntity).\n"
                  + " Expected:\n" + _infoSecureFeedItems + "\n"
                  + " Found:\n" + _existingSecureFeedItems);
        }
        final HashMap<String, TableInfo.Column> _columnsSecureKeys = new HashMap<String, TableInfo.Column>(8);
        _columnsSecureKeys.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureKeys.put("keyType", new TableInfo.Column("keyType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureKeys.put("publicKey", new TableInfo.Column("publicKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureKeys.put("privateKey", new TableInfo.Column("privateKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureKeys.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureKeys.put("expiresAt", new TableInfo.Column("expiresAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureKeys.put("revoked", new TableInfo.Column("revoked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecureKeys.put("revokedAt", new TableInfo.Column("revokedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSecureKeys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSecureKeys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSecureKeys = new TableInfo("secure_keys", _columnsSecureKeys, _foreignKeysSecureKeys, _indicesSecureKeys);
        final TableInfo _existingSecureKeys = TableInfo.read(db, "secure_keys");
        if (!_infoSecureKeys.equals(_existingSecureKeys)) {
          return new RoomOpenHelper.ValidationResult(false, "secure_keys(com.meltavan.core.data.model.SecureKeyEntity).\n"
                  + " Expected:\n" + _infoSecureKeys + "\n"
                  + " Found:\n" + _existingSecureKeys);
        }
        final HashMap<String, TableInfo.Column> _columnsSecurityAlerts = new HashMap<String, TableInfo.Column>(8);
        _columnsSecurityAlerts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecurityAlerts.put("alertType", new TableInfo.Column("alertType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecurityAlerts.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecurityAlerts.put("severity", new TableInfo.Column("severity", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecurityAlerts.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecurityAlerts.put("isResolved", new TableInfo.Column("isResolved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecurityAlerts.put("mitigationAction", new TableInfo.Column("mitigationAction", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSecurityAlerts.put("resolvedAt", new TableInfo.Column("resolvedAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSecurityAlerts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSecurityAlerts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSecurityAlerts = new TableInfo("security_alerts", _columnsSecurityAlerts, _foreignKeysSecurityAlerts, _indicesSecurityAlerts);
        final TableInfo _existingSecurityAlerts = TableInfo.read(db, "security_alerts");
        if (!_infoSecurityAlerts.equals(_existingSecurityAlerts)) {
          return new RoomOpenHelper.ValidationResult(false, "security_alerts(com.meltavan.core.data.model.SecurityAlertEntity).\n"
                  + " Expected:\n" + _infoSecurityAlerts + "\n"
                  + " Found:\n" + _existingSecurityAlerts);
        }
        final HashMap<String, TableInfo.Column> _columnsOutbox = new HashMap<String, TableInfo.Column>(11);
        _columnsOutbox.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("recipientId", new TableInfo.Column("recipientId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("recipientOnion", new TableInfo.Column("recipientOnion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("payload", new TableInfo.Column("payload", "BLOB", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("rosterGroupId", new TableInfo.Column("rosterGroupId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("attempts", new TableInfo.Column("attempts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("nextRetryAt", new TableInfo.Column("nextRetryAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("enqueuedAt", new TableInfo.Column("enqueuedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbox.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOutbox = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOutbox = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOutbox = new TableInfo("outbox", _columnsOutbox, _foreignKeysOutbox, _indicesOutbox);
        final TableInfo _existingOutbox = TableInfo.read(db, "outbox");
        if (!_infoOutbox.equals(_existingOutbox)) {
          return new RoomOpenHelper.ValidationResult(false, "outbox(com.meltavan.core.data.model.OutboxEntity).\n"
                  + " Expected:\n" + _infoOutbox + "\n"
                  + " Found:\n" + _existingOutbox);
        }
        final HashMap<String, TableInfo.Column> _columnsJoinRequests = new HashMap<String, TableInfo.Column>(9);
        _columnsJoinRequests.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinRequests.put("groupId", new TableInfo.Column("groupId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinRequests.put("requesterId", new TableInfo.Column("requesterId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinRequests.put("requesterName", new TableInfo.Column("requesterName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinRequests.put("requesterOnion", new TableInfo.Column("requesterOnion", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinRequests.put("requesterPublicKey", new TableInfo.Column("requesterPublicKey", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinRequests.put("linkNonce", new TableInfo.Column("linkNonce", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinRequests.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsJoinRequests.put("receivedAt", new TableInfo.Column("receivedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysJoinRequests = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesJoinRequests = new HashSet<TableInfo.Index>(1);
        _indicesJoinRequests.add(new TableInfo.Index("index_join_requests_groupId", false, Arrays.asList("groupId"), Arrays.asList("ASC")));
        final TableInfo _infoJoinRequests = new TableInfo("join_requests", _columnsJoinRequests, _foreignKeysJoinRequests, _indicesJoinRequests);
        final TableInfo _existingJoinRequests = TableInfo.read(db, "join_requests");
        if (!_infoJoinRequests.equals(_existingJoinRequests)) {
          return new RoomOpenHelper.ValidationResult(false, "join_requests(com.meltavan.core.data.model.JoinRequestEntity).\n"
                  + " Expected:\n" + _infoJoinRequests + "\n"
                  + " Found:\n" + _existingJoinRequests);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0380402609305914484071af8fec6736", "22e61f38cf519c3439c99f6df129014e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "secure_messages","friends","own_devices","friend_devices","groups","group_members","secure_feed_items","secure_keys","security_alerts","outbox","join_requests");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `secure_messages`");
      _db.execSQL("DELETE FROM `friends`");
      _db.execSQL("DELETE FROM `own_devices`");
      _db.execSQL("DELETE FROM `friend_devices`");
      _db.execSQL("DELETE FROM `groups`");
      _db.execSQL("DELETE FROM `group_members`");
      _db.execSQL("DELETE FROM `secure_feed_items`");
      _db.execSQL("DELETE FROM `secure_keys`");
      _db.execSQL("DELETE FROM `security_alerts`");
      _db.execSQL("DELETE FROM `outbox`");
      _db.execSQL("DELETE FROM `join_requests`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SecureMessageDao.class, SecureMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FriendDao.class, FriendDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FriendDeviceDao.class, FriendDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OwnDeviceDao.class, OwnDeviceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupDao.class, GroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupMemberDao.class, GroupMemberDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SecureFeedItemDao.class, SecureFeedItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SecureKeyDao.class, SecureKeyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SecurityAlertDao.class, SecurityAlertDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OutboxDao.class, OutboxDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(JoinRequestDao.class, JoinRequestDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public SecureMessageDao secureMessageDao() {
    if (_secureMessageDao != null) {
      return _secureMessageDao;
    } else {
      synchronized(this) {
        if(_secureMessageDao == null) {
          _secureMessageDao = new SecureMessageDao_Impl(this);
        }
        return _secureMessageDao;
      }
    }
  }

  @Override
  public FriendDao friendDao() {
    if (_friendDao != null) {
      return _friendDao;
    } else {
      synchronized(this) {
        if(_friendDao == null) {
          _friendDao = new FriendDao_Impl(this);
        }
        return _friendDao;
      }
    }
  }

  @Override
  public FriendDeviceDao friendDeviceDao() {
    if (_friendDeviceDao != null) {
      return _friendDeviceDao;
    } else {
      synchronized(this) {
        if(_friendDeviceDao == null) {
          _friendDeviceDao = new FriendDeviceDao_Impl(this);
        }
        return _friendDeviceDao;
      }
    }
  }

  @Override
  public OwnDeviceDao ownDeviceDao() {
    if (_ownDeviceDao != null) {
      return _ownDeviceDao;
    } else {
      synchronized(this) {
        if(_ownDeviceDao == null) {
          _ownDeviceDao = new OwnDeviceDao_Impl(this);
        }
        return _ownDeviceDao;
      }
    }
  }

  @Override
  public GroupDao groupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  @Override
  public GroupMemberDao groupMemberDao() {
    if (_groupMemberDao != null) {
      return _groupMemberDao;
    } else {
      synchronized(this) {
        if(_groupMemberDao == null) {
          _groupMemberDao = new GroupMemberDao_Impl(this);
        }
        return _groupMemberDao;
      }
    }
  }

  @Override
  public SecureFeedItemDao secureFeedItemDao() {
    if (_secureFeedItemDao != null) {
      return _secureFeedItemDao;
    } else {
      synchronized(this) {
        if(_secureFeedItemDao == null) {
          _secureFeedItemDao = new SecureFeedItemDao_Impl(this);
        }
        return _secureFeedItemDao;
      }
    }
  }

  @Override
  public SecureKeyDao secureKeyDao() {
    if (_secureKeyDao != null) {
      return _secureKeyDao;
    } else {
      synchronized(this) {
        if(_secureKeyDao == null) {
          _secureKeyDao = new SecureKeyDao_Impl(this);
        }
        return _secureKeyDao;
      }
    }
  }

  @Override
  public SecurityAlertDao securityAlertDao() {
    if (_securityAlertDao != null) {
      return _securityAlertDao;
    } else {
      synchronized(this) {
        if(_securityAlertDao == null) {
          _securityAlertDao = new SecurityAlertDao_Impl(this);
        }
        return _securityAlertDao;
      }
    }
  }

  @Override
  public OutboxDao outboxDao() {
    if (_outboxDao != null) {
      return _outboxDao;
    } else {
      synchronized(this) {
        if(_outboxDao == null) {
          _outboxDao = new OutboxDao_Impl(this);
        }
        return _outboxDao;
      }
    }
  }

  @Override
  public JoinRequestDao joinRequestDao() {
    if (_joinRequestDao != null) {
      return _joinRequestDao;
    } else {
      synchronized(this) {
        if(_joinRequestDao == null) {
          _joinRequestDao = new JoinRequestDao_Impl(this);
        }
        return _joinRequestDao;
      }
    }
  }
}

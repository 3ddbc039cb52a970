/*
 * Implements SocialDatabase for Room. createOpenHelper supplies the callbacks that create, drop,
 * open and validate the two tables, and createInvalidationTracker registers both tables so that
 * query Flows rerun after writes. The DAO getters build each DAO lazily, once, and share it.
 * onOpen stores the database and starts invalidation tracking before any user callbacks run.
 */
package com.meltavan.social.data.db;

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

import com.meltavan.social.data.dao.RssFeedDao;
import com.meltavan.social.data.dao.RssFeedDao_Impl;
import com.meltavan.social.data.dao.RssFeedItemDao;
import com.meltavan.social.data.dao.RssFeedItemDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SocialDatabase_Impl extends SocialDatabase {
  /**
   * These fields are volatile so that a DAO published inside synchronized is seen fully built by
   * threads that read it without the lock.
   */
  private volatile RssFeedDao _rssFeedDao;

  private volatile RssFeedItemDao _rssFeedItemDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) carries the schema version, matching version = 1 on SocialDatabase.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // enabled gets DEFAULT 1 at the SQL level, so rows inserted without that column come out
        // enabled.
        db.execSQL("CREATE TABLE IF NOT EXISTS `rss_feeds` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `lastFetched` INTEGER NOT NULL, `maxItems` INTEGER NOT NULL, `enabled` INTEGER NOT NULL DEFAULT 1, PRIMARY KEY(`id`))");
        // imageUrl is the only column without NOT NULL, matching the nullable field bound in
        // RssFeedItemDao_Impl.
        db.execSQL("CREATE TABLE IF NOT EXISTS `rss_feed_items` (`id` TEXT NOT NULL, `feedId` TEXT NOT NULL, `feedName` TEXT NOT NULL, `title` TEXT NOT NULL, `link` TEXT NOT NULL, `description` TEXT NOT NULL, `publishedAt` INTEGER NOT NULL, `imageUrl` TEXT, PRIMARY KEY(`id`))");
        // Room's bookkeeping table; its single row holds the schema identity hash, which is
        // compared with the expected hash passed to RoomOpenHelper below when the file is opened
        // again.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '351ce8ee99c98a5e9ad93d52ed78aa3c')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Drops only the two data tables; room_master_table is kept, and createAllTables
        // overwrites its row with INSERT OR REPLACE.
        db.execSQL("DROP TABLE IF EXISTS `rss_feeds`");
        db.execSQL("DROP TABLE IF EXISTS `rss_feed_items`");
        // mCallbacks is read into a local once and may be null, hence the check.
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
        // mDatabase is set before tracking starts, because the invalidation tracker works on this
        // open database.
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
        // Removes full-text-search sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Expected shape of rss_feeds as the entity declares it; a Column's arguments are the
        // name, the type, not-null, the primary-key position (1 for id, 0 otherwise) and the
        // default value.
        final HashMap<String, TableInfo.Column> _columnsRssFeeds = new HashMap<String, TableInfo.Column>(6);
        _columnsRssFeeds.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRssFeeds.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRssFeeds.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRssFeeds.put("lastFetched", new TableInfo.Column("lastFetched", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRssFeeds.put("maxItems", new TableInfo.Column("maxItems", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default "1" must match DEFAULT 1 in createAllTables, or validation fails.
        _columnsRssFeeds.put("enabled", new TableInfo.Column("enabled", "INTEGER", true, 0, "1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRssFeeds = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRssFeeds = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRssFeeds = new TableInfo("rss_feeds", _columnsRssFeeds, _foreignKeysRssFeeds, _indicesRssFeeds);
        // TableInfo.read takes the actual columns, keys and indices from the open file; any
        // difference fails the open, with both shapes in the message.
        final TableInfo _existingRssFeeds = TableInfo.read(db, "rss_feeds");
        if (!_infoRssFeeds.equals(_existingRssFeeds)) {
          return new RoomOpenHelper.ValidationResult(false, "rss_feeds(com.meltavan.social.data.model.RssFeedEntity).\n"
                  + " Expected:\n" + _infoRssFeeds + "\n"
                  + " Found:\n" + _existingRssFeeds);
        }
        final HashMap<String, TableInfo.Column> _columnsRssFeedItems = new HashMap<String, TableInfo.Column>(8);
        _columnsRssFeedItems.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRssFeedItems.put("feedId", new TableInfo.Column("feedId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRssFeedItems.put("feedName", new TableInfo.Column("feedName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRssFeedItems.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRssFeedItems.put("link", new TableInfo.Column("link", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRssFeedItems.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRssFeedItems.put("publishedAt", new TableInfo.Column("publishedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // false marks imageUrl as nullable, matching the table created above.
        _columnsRssFeedItems.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRssFeedItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRssFeedItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRssFeedItems = new TableInfo("rss_feed_items", _columnsRssFeedItems, _foreignKeysRssFeedItems, _indicesRssFeedItems);
        final TableInfo _existingRssFeedItems = TableInfo.read(db, "rss_feed_items");
        if (!_infoRssFeedItems.equals(_existingRssFeedItems)) {
          return new RoomOpenHelper.ValidationResult(false, "rss_feed_items(com.meltavan.social.data.model.RssFeedItemEntity).\n"
                  + " Expected:\n" + _infoRssFeedItems + "\n"
                  + " Found:\n" + _existingRssFeedItems);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "351ce8ee99c98a5e9ad93d52ed78aa3c", "3bd20f936cdb620b70b21d7ae7178751");
    // Hands the callback to the configured SupportSQLiteOpenHelper factory under the configured
    // file name, so that Room's opens and migrations run through RoomOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables and no views, so invalidation covers exactly the two tables named
    // below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "rss_feeds","rss_feed_items");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread, since deleting and vacuuming work on the file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `rss_feeds`");
      _db.execSQL("DELETE FROM `rss_feed_items`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint writes the deletes into the main file before VACUUM compacts it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when this call is nested in an outer
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO to the converters it needs; both lists are empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RssFeedDao.class, RssFeedDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RssFeedItemDao.class, RssFeedItemDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below are empty.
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
  public RssFeedDao rssFeedDao() {
    // Double-checked creation: the first read avoids locking once the DAO is built, and the
    // second, inside synchronized, keeps two threads from making two instances.
    if (_rssFeedDao != null) {
      return _rssFeedDao;
    } else {
      synchronized(this) {
        if(_rssFeedDao == null) {
          _rssFeedDao = new RssFeedDao_Impl(this);
        }
        return _rssFeedDao;
      }
    }
  }

  @Override
  public RssFeedItemDao rssFeedItemDao() {
    // Same lazy single-instance pattern as rssFeedDao.
    if (_rssFeedItemDao != null) {
      return _rssFeedItemDao;
    } else {
      synchronized(this) {
        if(_rssFeedItemDao == null) {
          _rssFeedItemDao = new RssFeedItemDao_Impl(this);
        }
        return _rssFeedItemDao;
      }
    }
  }
}

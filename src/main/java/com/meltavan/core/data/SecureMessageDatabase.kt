/*
 * Defines the Room database for messages, friends, devices, groups, feed items, keys, alerts, the
 * outbox and join requests, and hands out one shared instance per process. Callers get the
 * instance from getDatabase, then reach each table through its DAO accessor. The schema is at
 * version 15. Only the 12→13, 13→14 and 14→15 steps are registered, and no destructive fallback is
 * set. A database file older than version 12 therefore has no path to 15, and Room will not open
 * it.
 */
package com.meltavan.core.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.meltavan.core.data.dao.FriendDao
import com.meltavan.core.data.dao.FriendDeviceDao
import com.meltavan.core.data.dao.GroupDao
import com.meltavan.core.data.dao.GroupMemberDao
import com.meltavan.core.data.dao.JoinRequestDao
import com.meltavan.core.data.dao.OutboxDao
import com.meltavan.core.data.dao.OwnDeviceDao
import com.meltavan.core.data.dao.SecureFeedItemDao
import com.meltavan.core.data.dao.SecureKeyDao
import com.meltavan.core.data.dao.SecurityAlertDao
import com.meltavan.core.data.model.FriendDeviceEntity
import com.meltavan.core.data.model.FriendEntity
import com.meltavan.core.data.model.GroupEntity
import com.meltavan.core.data.model.GroupMemberEntity
import com.meltavan.core.data.model.JoinRequestEntity
import com.meltavan.core.data.model.OutboxEntity
import com.meltavan.core.data.model.OwnDeviceEntity
import com.meltavan.core.data.model.SecureFeedItemEntity
import com.meltavan.core.data.model.SecureKeyEntity
import com.meltavan.core.data.model.SecurityAlertEntity

/**
 * Each listed entity must match the table its migrations produce. Changing a column needs a higher
 * version and a new Migration added to the builder.
 */
@Database(
    entities = [
        SecureMessageEntity::class,
        FriendEntity::class,
        OwnDeviceEntity::class,
        FriendDeviceEntity::class,
        GroupEntity::class,
        GroupMemberEntity::class,
        SecureFeedItemEntity::class,
        SecureKeyEntity::class,
        SecurityAlertEntity::class,
        OutboxEntity::class,
        JoinRequestEntity::class
    ],
    version = 15,
    exportSchema = false
)
/**
 * Allows Date fields in any entity to be stored as Long columns.
 */
@TypeConverters(Converters::class)
abstract class SecureMessageDatabase : RoomDatabase() {

    /**
     * Room generates these implementations. Each DAO runs on this same database instance.
     */
    abstract fun secureMessageDao(): SecureMessageDao
    abstract fun friendDao(): FriendDao
    abstract fun friendDeviceDao(): FriendDeviceDao
    abstract fun ownDeviceDao(): OwnDeviceDao
    abstract fun groupDao(): GroupDao
    abstract fun groupMemberDao(): GroupMemberDao
    abstract fun secureFeedItemDao(): SecureFeedItemDao
    abstract fun secureKeyDao(): SecureKeyDao
    abstract fun securityAlertDao(): SecurityAlertDao
    abstract fun outboxDao(): OutboxDao
    abstract fun joinRequestDao(): JoinRequestDao

    companion object {
        /**
         * Makes the assignment inside the lock visible to threads that read INSTANCE without
         * taking it.
         */
        @Volatile
        private var INSTANCE: SecureMessageDatabase? = null

        /**
         * Uses double-checked locking. The fast path reads INSTANCE without the lock, and only the
         * first callers contend for it.
         */
        fun getDatabase(context: Context): SecureMessageDatabase {
            return INSTANCE ?: synchronized(this) {
                // Another thread may have built it while this one waited for the lock.
                INSTANCE?.let { return it }
                // Builds from applicationContext, so the singleton holds no reference to the
                // Activity or Service that first asked for it.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    SecureMessageDatabase::class.java,
                    "secure_message_database"
                )
                .addMigrations(
                    MIGRATION_12_13,
                    MIGRATION_13_14,
                    MIGRATION_14_15,
                )
                .build()
                // Stored before returning, so later callers take the fast path and no second
                // instance is built.
                INSTANCE = instance
                instance
            }
        }

        // v12 → v13: adds a nullable groupId column to secure_messages.
        val MIGRATION_12_13 = object : Migration(12, 13) {
            // Runs once when an on-disk version-12 database is opened.
            override fun migrate(db: SupportSQLiteDatabase) {
                // Nullable with no default, so existing rows get NULL and count as 1:1 messages in
                // getAllNonGroup.
                db.execSQL("ALTER TABLE secure_messages ADD COLUMN groupId TEXT")
            }
        }

        // v13 → v14: adds deliveryStatus, readAt and messageType columns to
        // secure_messages. Additive only; existing rows default to 0.
        val MIGRATION_13_14 = object : Migration(13, 14) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // SQLite's ADD COLUMN needs a DEFAULT for a NOT NULL column. Existing rows start
                // at status 0, below the 2 that markThreadRead requires.
                db.execSQL("ALTER TABLE secure_messages ADD COLUMN deliveryStatus INTEGER NOT NULL DEFAULT 0")
                // Nullable, so existing rows have no read time.
                db.execSQL("ALTER TABLE secure_messages ADD COLUMN readAt INTEGER")
                // Defaults to 0 for existing rows, the same as the entity's default.
                db.execSQL("ALTER TABLE secure_messages ADD COLUMN messageType INTEGER NOT NULL DEFAULT 0")
            }
        }

        // v14 → v15: adds groups.linkNonce (empty for existing groups) and the
        // join_requests table with an index on groupId.
        val MIGRATION_14_15 = object : Migration(14, 15) {
            // Takes a version-14 database to the current version 15.
            override fun migrate(db: SupportSQLiteDatabase) {
                // NOT NULL again needs a DEFAULT here to pass ALTER TABLE.
                db.execSQL("ALTER TABLE groups ADD COLUMN linkNonce TEXT NOT NULL DEFAULT ''")
                // Names, types and nullability must match JoinRequestEntity. Room checks the table
                // against the entity after migrating, and a mismatch stops the database from
                // opening.
                db.execSQL("""
                    CREATE TABLE IF NOT EXISTS join_requests (
                        id TEXT NOT NULL PRIMARY KEY,
                        groupId TEXT NOT NULL,
                        requesterId TEXT NOT NULL,
                        requesterName TEXT NOT NULL,
                        requesterOnion TEXT NOT NULL,
                        requesterPublicKey TEXT NOT NULL,
                        linkNonce TEXT NOT NULL,
                        status TEXT NOT NULL,
                        receivedAt INTEGER NOT NULL
                    )
                """.trimIndent())
                // The name follows Room's index_table_column pattern, which its schema check
                // compares against the entity's declared index.
                db.execSQL("CREATE INDEX IF NOT EXISTS index_join_requests_groupId ON join_requests (groupId)")
            }
        }
    }
}

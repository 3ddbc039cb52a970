/*
 * Declares the Room database over the two RSS tables at schema version 1 and hands out one
 * process-wide instance through getDatabase.
 */
package com.meltavan.social.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.meltavan.social.data.dao.RssFeedDao
import com.meltavan.social.data.dao.RssFeedItemDao
import com.meltavan.social.data.model.RssFeedEntity
import com.meltavan.social.data.model.RssFeedItemEntity

/** RSS subscriptions and their fetched items, kept apart from SecureMessageDatabase. */
@Database(
    entities = [RssFeedEntity::class, RssFeedItemEntity::class],
    version = 1,
    exportSchema = false
)
abstract class SocialDatabase : RoomDatabase() {

    abstract fun rssFeedDao(): RssFeedDao
    abstract fun rssFeedItemDao(): RssFeedItemDao

    companion object {
        @Volatile
        private var INSTANCE: SocialDatabase? = null

        fun getDatabase(context: Context): SocialDatabase {
            // Double-checked locking: the volatile read skips the lock once the database is built,
            // and the second check inside synchronized stops two threads from each building one.
            return INSTANCE ?: synchronized(this) {
                // The application context is passed so that the singleton does not hold on to an
                // Activity.
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    SocialDatabase::class.java,
                    "social_database"
                ).build().also { INSTANCE = it }
            }
        }
    }
}

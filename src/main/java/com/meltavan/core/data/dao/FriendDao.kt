/*
 * Room data access for the friends table: reactive lists kept sorted by name, lookup by id, writes
 * keyed on the primary key, and a name substring search. The Flow queries emit again whenever Room
 * sees the friends table change, while the suspend methods are one-shot reads and writes.
 */
package com.meltavan.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.meltavan.core.data.model.FriendEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FriendDao {
    @Query("SELECT * FROM friends ORDER BY name ASC")
    fun getAll(): Flow<List<FriendEntity>>

    @Query("SELECT * FROM friends WHERE trustStatus = :status ORDER BY name ASC")
    fun getByStatus(status: String): Flow<List<FriendEntity>>

    @Query("SELECT * FROM friends WHERE friendshipState = :state ORDER BY name ASC")
    fun getByFriendshipState(state: String): Flow<List<FriendEntity>>

    @Query("SELECT * FROM friends WHERE id = :id")
    suspend fun getById(id: String): FriendEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: FriendEntity)

    /**
     * Matches the row by primary key and changes nothing when no row with that key exists.
     */
    @Update
    suspend fun update(entity: FriendEntity)

    @Query("DELETE FROM friends WHERE id = :id")
    suspend fun delete(id: String)

    /**
     * Wraps the query in % wildcards, so an empty query matches every friend, and any % or _
     * inside the query acts as a wildcard.
     */
    @Query("SELECT * FROM friends WHERE name LIKE '%' || :query || '%' ORDER BY name ASC")
    fun search(query: String): Flow<List<FriendEntity>>

    @Query("DELETE FROM friends")
    suspend fun deleteAll()
}

/*
 * Room access for groups, with reactive listing, id lookup and key-based writes.
 */
package com.meltavan.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.meltavan.core.data.model.GroupEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface GroupDao {
    /**
     * Most recently updated groups come first, so an update moves a group to the top of the next
     * emission.
     */
    @Query("SELECT * FROM groups ORDER BY updatedAt DESC")
    fun getAll(): Flow<List<GroupEntity>>

    @Query("SELECT * FROM groups WHERE id = :id")
    suspend fun getById(id: String): GroupEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: GroupEntity)

    /**
     * Matches by primary key and does nothing for an unknown group.
     */
    @Update
    suspend fun update(entity: GroupEntity)

    @Query("DELETE FROM groups WHERE id = :id")
    suspend fun delete(id: String)
}

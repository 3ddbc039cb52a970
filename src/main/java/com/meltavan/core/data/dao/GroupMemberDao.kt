/*
 * Stores each group's members as one row per groupId and userId pair. Readers get a sorted live
 * list or an unsorted one-shot snapshot. Writers can upsert single rows or batches, remove one
 * member or a whole group, and prune rows absent from a given id set.
 */
package com.meltavan.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.meltavan.core.data.model.GroupMemberEntity
import kotlinx.coroutines.flow.Flow

/**
 * Room DAO for the group member list.
 */
@Dao
interface GroupMemberDao {

    /**
     * Sorted by role descending, and within the same role the earliest added member comes first.
     */
    @Query("SELECT * FROM group_members WHERE groupId = :groupId ORDER BY role DESC, addedAt ASC")
    fun getMembersOf(groupId: String): Flow<List<GroupMemberEntity>>

    /**
     * One-shot read with no ORDER BY, so row order is not defined.
     */
    @Query("SELECT * FROM group_members WHERE groupId = :groupId")
    suspend fun getMembersOfOnce(groupId: String): List<GroupMemberEntity>

    @Query("SELECT * FROM group_members WHERE groupId = :groupId AND userId = :userId LIMIT 1")
    suspend fun getMember(groupId: String, userId: String): GroupMemberEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entity: GroupMemberEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(entities: List<GroupMemberEntity>)

    @Query("DELETE FROM group_members WHERE groupId = :groupId AND userId = :userId")
    suspend fun delete(groupId: String, userId: String)

    /**
     * Clears only the given group's members and leaves other groups untouched.
     */
    @Query("DELETE FROM group_members WHERE groupId = :groupId")
    suspend fun deleteAll(groupId: String)

    /**
     * Returns 0 for a group with no member rows, including an unknown groupId.
     */
    @Query("SELECT COUNT(*) FROM group_members WHERE groupId = :groupId")
    suspend fun countMembers(groupId: String): Int

    // Deletes the group's rows whose userId is not in keepUserIds.
    @Query("DELETE FROM group_members WHERE groupId = :groupId AND userId NOT IN (:keepUserIds)")
    suspend fun deleteAbsent(groupId: String, keepUserIds: List<String>)
}

/*
 * Stores keys with type, creation time and a revoked flag. Revocation keeps the row and stamps
 * revokedAt in milliseconds. Live queries list keys by recency or type, or split them by that
 * flag.
 */
package com.meltavan.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.meltavan.core.data.model.SecureKeyEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SecureKeyDao {
    /**
     * Newest created keys come first.
     */
    @Query("SELECT * FROM secure_keys ORDER BY createdAt DESC")
    fun getAll(): Flow<List<SecureKeyEntity>>

    @Query("SELECT * FROM secure_keys WHERE keyType = :keyType ORDER BY createdAt DESC")
    fun getByType(keyType: String): Flow<List<SecureKeyEntity>>

    @Query("SELECT * FROM secure_keys WHERE id = :id")
    suspend fun getById(id: String): SecureKeyEntity?

    @Query("SELECT * FROM secure_keys WHERE revoked = 0")
    fun getActive(): Flow<List<SecureKeyEntity>>

    /**
     * Lists revoked keys in no defined order.
     */
    @Query("SELECT * FROM secure_keys WHERE revoked = 1")
    fun getRevoked(): Flow<List<SecureKeyEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: SecureKeyEntity)

    @Update
    suspend fun update(entity: SecureKeyEntity)

    /**
     * strftime('%s','now') gives whole Unix seconds, and multiplying by 1000 turns that into
     * milliseconds ending in 000, so revokedAt has one-second precision.
     */
    @Query("UPDATE secure_keys SET revoked = 1, revokedAt = strftime('%s','now') * 1000 WHERE id = :id")
    suspend fun revokeKey(id: String)

    /**
     * Removes the row entirely, unlike revokeKey, which keeps it.
     */
    @Query("DELETE FROM secure_keys WHERE id = :id")
    suspend fun delete(id: String)

    @Query("DELETE FROM secure_keys")
    suspend fun deleteAll()
}

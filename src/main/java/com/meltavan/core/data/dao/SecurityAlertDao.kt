/*
 * Stores security alerts, with live views filtered by type, severity or resolved state, all newest
 * first. Resolving sets isResolved and stamps resolvedAt in milliseconds of whole-second
 * precision. clearResolved then deletes only rows in that state, leaving open alerts in place.
 */
package com.meltavan.core.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.meltavan.core.data.model.SecurityAlertEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SecurityAlertDao {
    @Query("SELECT * FROM security_alerts ORDER BY timestamp DESC")
    fun getAll(): Flow<List<SecurityAlertEntity>>

    @Query("SELECT * FROM security_alerts WHERE alertType = :type ORDER BY timestamp DESC")
    fun getByType(type: String): Flow<List<SecurityAlertEntity>>

    /**
     * Severity is compared as an exact string, so the caller must use the same spelling that was
     * stored.
     */
    @Query("SELECT * FROM security_alerts WHERE severity = :severity ORDER BY timestamp DESC")
    fun getBySeverity(severity: String): Flow<List<SecurityAlertEntity>>

    /**
     * Includes alerts of every severity that have not been marked resolved.
     */
    @Query("SELECT * FROM security_alerts WHERE isResolved = 0 ORDER BY timestamp DESC")
    fun getUnresolved(): Flow<List<SecurityAlertEntity>>

    /**
     * Returns the same rows as getBySeverity with CRITICAL, including resolved ones.
     */
    @Query("SELECT * FROM security_alerts WHERE severity = 'CRITICAL' ORDER BY timestamp DESC")
    fun getCritical(): Flow<List<SecurityAlertEntity>>

    /**
     * Returns null for an unknown id.
     */
    @Query("SELECT * FROM security_alerts WHERE id = :id")
    suspend fun getById(id: String): SecurityAlertEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: SecurityAlertEntity)

    @Update
    suspend fun update(entity: SecurityAlertEntity)

    /**
     * strftime gives whole seconds, so resolvedAt always ends in 000 milliseconds, and calling it
     * twice overwrites the earlier time.
     */
    @Query("UPDATE security_alerts SET isResolved = 1, resolvedAt = strftime('%s','now') * 1000 WHERE id = :id")
    suspend fun markResolved(id: String)

    @Query("DELETE FROM security_alerts WHERE id = :id")
    suspend fun delete(id: String)

    /**
     * Removes only resolved alerts, so unresolved ones survive.
     */
    @Query("DELETE FROM security_alerts WHERE isResolved = 1")
    suspend fun clearResolved()

    @Query("DELETE FROM security_alerts")
    suspend fun deleteAll()
}

package com.meltavan.core.data.repository

import kotlinx.coroutines.flow.Flow

/**
 * Secure data repository interface
 */
interface SecureRepository<T> {
    /**
     * Gets all data
     */
    fun getAll(): Flow<List<T>>
    
    /**
     * Gets data by ID
     */
    fun getById(id: String): Flow<T?>
    
    /**
     * Inserts data
     */
    suspend fun insert(item: T)
    
    /**
     * Updates data
     */
    suspend fun update(item: T)
    
    /**
     * Deletes data
     */
    suspend fun delete(id: String)
    
    /**
     * Deletes all data
     */
    suspend fun deleteAll()
}

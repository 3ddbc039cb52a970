package com.meltavan.core.data.repository

import kotlinx.coroutines.flow.Flow

/**
 * Storage behind a [SecureRepository]: the Room data sources built in HiltModule implement it.
 */
interface SecureDataSource<T> {
    fun getAll(): Flow<List<T>>
    /** Null when nothing is stored under [id]. */
    suspend fun getById(id: String): T?
    suspend fun insert(item: T)
    suspend fun update(item: T)
    suspend fun delete(id: String)
    suspend fun deleteAll()
}

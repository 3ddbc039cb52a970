/*
 * Lets subclasses inherit a SecureRepository whose six operations forward to the data source given
 * at construction.
 */
package com.meltavan.core.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

abstract class SecureRepositoryImpl<T>(
    private val dataSource: SecureDataSource<T>
) : SecureRepository<T> {
    /**
     * Each emitted list is copied into a new list with the same items in the same order.
     */
    override fun getAll(): Flow<List<T>> = dataSource.getAll().map { list -> list.map { it } }
    override fun getById(id: String): Flow<T?> = flow { emit(dataSource.getById(id)) }
    override suspend fun insert(item: T) { dataSource.insert(item) }
    override suspend fun update(item: T) { dataSource.update(item) }
    override suspend fun delete(id: String) { dataSource.delete(id) }
    override suspend fun deleteAll() { dataSource.deleteAll() }
}

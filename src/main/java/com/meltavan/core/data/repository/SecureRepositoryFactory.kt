/*
 * Builds a SecureRepository over any SecureDataSource as an anonymous object that forwards each
 * call to the captured source and keeps no state of its own.
 */
package com.meltavan.core.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object SecureRepositoryFactory {
    fun <T> createRepository(dataSource: SecureDataSource<T>): SecureRepository<T> {
        return object : SecureRepository<T> {
            override fun getAll(): Flow<List<T>> = dataSource.getAll()
            /**
             * Each collection runs the lookup again and emits one result, null included.
             */
            override fun getById(id: String): Flow<T?> = flow { emit(dataSource.getById(id)) }
            override suspend fun insert(item: T) { dataSource.insert(item) }
            override suspend fun update(item: T) { dataSource.update(item) }
            override suspend fun delete(id: String) { dataSource.delete(id) }
            override suspend fun deleteAll() { dataSource.deleteAll() }
        }
    }
}

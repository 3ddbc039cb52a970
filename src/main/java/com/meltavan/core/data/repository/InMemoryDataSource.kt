/*
 * Holds items in a MutableStateFlow list that getAll exposes directly. Collectors therefore see
 * each new list after an insert or deleteAll.
 */
package com.meltavan.core.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class InMemoryDataSource<T : Any> : SecureDataSource<T> {
    private val _items = MutableStateFlow<List<T>>(emptyList())
    override fun getAll(): Flow<List<T>> = _items
    override suspend fun getById(id: String): T? = null
    /**
     * A new list is assigned rather than changed in place, so the StateFlow sees a changed value
     * and emits it. Duplicate items are kept.
     */
    override suspend fun insert(item: T) { _items.value = _items.value + item }
    override suspend fun update(item: T) {}
    override suspend fun delete(id: String) {}
    override suspend fun deleteAll() { _items.value = emptyList() }
}

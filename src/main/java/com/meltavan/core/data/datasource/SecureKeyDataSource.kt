/*
 * Holds secure keys in memory in one MutableStateFlow list and exposes filtered views of it as
 * flows. Every write builds a new list and assigns it back, so collectors of getAll and of each
 * derived flow re-filter on the next emission. Nothing is persisted, and nothing enforces unique
 * ids.
 */
package com.meltavan.core.data.datasource

import com.meltavan.core.data.model.KeyType
import com.meltavan.core.data.model.SecureKey
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class SecureKeyDataSource {

    private val keys = MutableStateFlow<List<SecureKey>>(emptyList())

    fun getAll(): Flow<List<SecureKey>> = keys

    suspend fun getById(id: String): SecureKey? = keys.value.find { it.id == id }

    suspend fun insert(item: SecureKey) {
        // A duplicate id is appended anyway; update and delete then act on every entry with that
        // id.
        keys.value = keys.value + item
    }

    suspend fun update(item: SecureKey) {
        keys.value = keys.value.map { if (it.id == item.id) item else it }
    }

    suspend fun delete(id: String) {
        keys.value = keys.value.filter { it.id != id }
    }

    suspend fun deleteAll() {
        keys.value = emptyList()
    }

    fun getKeysByType(keyType: KeyType): Flow<List<SecureKey>> {
        return keys.map { list -> list.filter { it.keyType == keyType } }
    }

    /**
     * The threshold is fixed when this is called, not per emission; days = 7 puts it
     * 604,800,000 ms ahead.
     */
    fun getExpiringKeys(days: Int): Flow<List<SecureKey>> {
        // Keys whose expiration date is at or before a point `days` days from now
        val threshold = Date(System.currentTimeMillis() + days * 24 * 60 * 60 * 1000L)
        // Keys with no expiration date never count as expiring, while already expired keys do.
        return keys.map { list -> list.filter { it.expiresAt?.let { exp -> exp <= threshold } ?: false } }
    }

    fun getRevokedKeys(): Flow<List<SecureKey>> {
        return keys.map { list -> list.filter { it.isRevoked } }
    }

    fun getActiveKeys(): Flow<List<SecureKey>> {
        return keys.map { list ->
            list.filter { !it.isRevoked && (it.expiresAt == null || it.expiresAt!! > Date()) }
        }
    }

    /**
     * An unknown id yields an equal list, and StateFlow emits nothing for an equal value.
     */
    fun revokeKey(keyId: String) {
        keys.value = keys.value.map {
            if (it.id == keyId) it.copy(isRevoked = true) else it
        }
    }

    fun updateKeyExpiration(keyId: String, newExpirationDate: Date) {
        keys.value = keys.value.map {
            if (it.id == keyId) it.copy(expiresAt = newExpirationDate) else it
        }
    }
}

/*
 * Serves stored keys by passing writes straight to the data source and answering every query by
 * mapping its getAll flow, filtering in memory on each emission. Revocation and expiry changes
 * read one key, copy it with one field changed and write it back.
 */
package com.meltavan.core.data.repository

import com.meltavan.core.data.model.KeyType
import com.meltavan.core.data.model.SecureKey
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Implementation of the secure key repository
 * Manages secure storage of cryptographic keys
 */
class SecureKeyRepositoryImpl(
    private val dataSource: SecureDataSource<SecureKey>
) : SecureKeyRepository {

    override fun getAll(): Flow<List<SecureKey>> = dataSource.getAll()

    /**
     * Uses the first key whose id matches, emitting null when none does.
     */
    override fun getById(id: String): Flow<SecureKey?> = dataSource.getAll().map { keys ->
        keys.find { it.id == id }
    }

    override suspend fun insert(item: SecureKey) {
        dataSource.insert(item)
    }

    override suspend fun update(item: SecureKey) {
        dataSource.update(item)
    }

    override suspend fun delete(id: String) {
        dataSource.delete(id)
    }

    override suspend fun deleteAll() {
        dataSource.deleteAll()
    }

    override fun getKeysByType(keyType: KeyType): Flow<List<SecureKey>> =
        dataSource.getAll().map { keys ->
            keys.filter { it.keyType == keyType }
        }

    override fun getExpiringKeys(days: Int): Flow<List<SecureKey>> {
        // For days = 7 the window adds 604,800,000 ms; keys already expired also match, as only
        // the upper bound is checked.
        val threshold = Date(System.currentTimeMillis() + days * 24 * 60 * 60 * 1000L)
        return dataSource.getAll().map { keys ->
            keys.filter { it.expiresAt != null && it.expiresAt <= threshold }
        }
    }

    override fun getRevokedKeys(): Flow<List<SecureKey>> = dataSource.getAll().map { keys ->
        keys.filter { it.isRevoked }
    }

    override fun getActiveKeys(): Flow<List<SecureKey>> = dataSource.getAll().map { keys ->
        keys.filter { !it.isRevoked && (it.expiresAt == null || it.expiresAt.after(Date())) }
    }

    override suspend fun revokeKey(keyId: String) {
        // An unknown id returns silently without writing anything.
        val key = dataSource.getById(keyId) ?: return
        dataSource.update(key.copy(isRevoked = true))
    }

    override suspend fun updateKeyExpiration(keyId: String, newExpirationDate: Date) {
        val key = dataSource.getById(keyId) ?: return
        dataSource.update(key.copy(expiresAt = newExpirationDate))
    }
}

/*
 * Forwards key management to SecureKeyRepository: reads return its flows unchanged, and writes,
 * revocation and expiry changes are suspend calls that pass their arguments as given. No method
 * here filters, checks or transforms keys, so every rule about expiry or revocation is applied by
 * the repository.
 */
package com.meltavan.core.domain.usecase

import com.meltavan.core.data.model.KeyType
import com.meltavan.core.data.model.SecureKey
import com.meltavan.core.data.repository.SecureKeyRepository
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class SecureKeyUseCase @Inject constructor(
    private val repository: SecureKeyRepository
) {
    fun getAllKeys(): Flow<List<SecureKey>> {
        return repository.getAll()
    }
    
    fun getKeyById(id: String): Flow<SecureKey?> {
        return repository.getById(id)
    }
    
    suspend fun addKey(key: SecureKey) {
        repository.insert(key)
    }
    
    suspend fun updateKey(key: SecureKey) {
        repository.update(key)
    }
    
    suspend fun deleteKey(id: String) {
        repository.delete(id)
    }
    
    suspend fun deleteAllKeys() {
        repository.deleteAll()
    }
    
    fun getKeysByType(keyType: KeyType): Flow<List<SecureKey>> {
        return repository.getKeysByType(keyType)
    }
    
    /**
     * days is passed on unchecked; the repository decides what counts as expiring within that many
     * days.
     */
    fun getExpiringKeys(days: Int): Flow<List<SecureKey>> {
        return repository.getExpiringKeys(days)
    }
    
    fun getRevokedKeys(): Flow<List<SecureKey>> {
        return repository.getRevokedKeys()
    }
    
    fun getActiveKeys(): Flow<List<SecureKey>> {
        return repository.getActiveKeys()
    }
    
    suspend fun revokeKey(keyId: String) {
        repository.revokeKey(keyId)
    }
    
    /**
     * The new date is handed over as is; nothing here compares it with the current date.
     */
    suspend fun updateKeyExpiration(keyId: String, newExpirationDate: Date) {
        repository.updateKeyExpiration(keyId, newExpirationDate)
    }
}

package com.meltavan.core.data.repository

import com.meltavan.core.data.model.KeyType
import com.meltavan.core.data.model.SecureKey
import kotlinx.coroutines.flow.Flow
import java.util.Date

/**
 * Key repository interface
 */
interface SecureKeyRepository : SecureRepository<SecureKey> {
    /**
     * Gets all keys that are not revoked
     */
    fun getActiveKeys(): Flow<List<SecureKey>>
    
    /**
     * Gets all revoked keys
     */
    fun getRevokedKeys(): Flow<List<SecureKey>>
    
    /**
     * Gets the keys of the given type
     */
    fun getKeysByType(keyType: KeyType): Flow<List<SecureKey>>
    
    /**
     * Gets the keys that expire soon
     * @param days threshold in days
     */
    fun getExpiringKeys(days: Int): Flow<List<SecureKey>>
    
    /**
     * Revokes a key
     */
    suspend fun revokeKey(keyId: String)
    
    /**
     * Updates a key's expiration time
     */
    suspend fun updateKeyExpiration(keyId: String, newExpirationDate: Date)
}

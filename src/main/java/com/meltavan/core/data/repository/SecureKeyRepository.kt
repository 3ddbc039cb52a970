package com.meltavan.core.data.repository

import com.meltavan.core.data.model.KeyType
import com.meltavan.core.data.model.SecureKey
import kotlinx.coroutines.flow.Flow
import java.util.Date

/**
 * 密钥仓库接口
 */
interface SecureKeyRepository : SecureRepository<SecureKey> {
    /**
     * 获取所有未撤销的密钥
     */
    fun getActiveKeys(): Flow<List<SecureKey>>
    
    /**
     * 获取所有已撤销的密钥
     */
    fun getRevokedKeys(): Flow<List<SecureKey>>
    
    /**
     * 获取指定类型的密钥
     */
    fun getKeysByType(keyType: KeyType): Flow<List<SecureKey>>
    
    /**
     * 获取即将过期的密钥
     * @param days 天数阈值
     */
    fun getExpiringKeys(days: Int): Flow<List<SecureKey>>
    
    /**
     * 撤销密钥
     */
    suspend fun revokeKey(keyId: String)
    
    /**
     * 更新密钥过期时间
     */
    suspend fun updateKeyExpiration(keyId: String, newExpirationDate: Date)
}

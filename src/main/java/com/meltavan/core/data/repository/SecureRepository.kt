package com.meltavan.core.data.repository

import kotlinx.coroutines.flow.Flow

/**
 * 安全数据仓库接口
 */
interface SecureRepository<T> {
    /**
     * 获取所有数据
     */
    fun getAll(): Flow<List<T>>
    
    /**
     * 根据ID获取数据
     */
    fun getById(id: String): Flow<T?>
    
    /**
     * 插入数据
     */
    suspend fun insert(item: T)
    
    /**
     * 更新数据
     */
    suspend fun update(item: T)
    
    /**
     * 删除数据
     */
    suspend fun delete(id: String)
    
    /**
     * 删除所有数据
     */
    suspend fun deleteAll()
}

/*
 * Adapts a FriendDao to the SecureDataSource contract for Friend values. Reads turn each stored
 * FriendEntity into a Friend with toModel, writes turn the Friend into an entity with
 * FriendEntity.fromModel, and deletes pass the id or the whole-table request straight to the DAO.
 */
package com.meltavan.core.data.repository

import com.meltavan.core.data.dao.FriendDao
import com.meltavan.core.data.model.Friend
import com.meltavan.core.data.model.FriendEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Room-backed implementation of [SecureDataSource] for [Friend] entities.
 */
class RoomFriendDataSource(
    private val dao: FriendDao
) : SecureDataSource<Friend> {

    override fun getAll(): Flow<List<Friend>> =
        dao.getAll().map { list -> list.map { it.toModel() } }

    override suspend fun getById(id: String): Friend? =
        dao.getById(id)?.toModel()

    override suspend fun insert(item: Friend) {
        dao.insert(FriendEntity.fromModel(item))
    }

    override suspend fun update(item: Friend) {
        dao.update(FriendEntity.fromModel(item))
    }

    override suspend fun delete(id: String) {
        dao.delete(id)
    }

    override suspend fun deleteAll() {
        dao.deleteAll()
    }
}

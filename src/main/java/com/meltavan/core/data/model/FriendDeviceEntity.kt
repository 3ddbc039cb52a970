/*
 * Room row for one friend's device: its keys, onion address and authorization details.
 */
package com.meltavan.core.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key allows at most one row per friendId and deviceId pair; isRevoked is stored in
 * column revocation.
 */
@Entity(tableName = "friend_devices", primaryKeys = ["friendId", "deviceId"])
data class FriendDeviceEntity(
    val friendId: String,
    val deviceId: String,
    val publicKey: String,
    val onionAddress: String,
    val kyberPublicKey: String,
    val authorizingDeviceId: String?,
    val authorizationSignature: String?,
    val authorizedAt: Long,
    @ColumnInfo(name = "revocation") val isRevoked: Boolean? = null
)

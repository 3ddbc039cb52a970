package com.meltavan.core.data.model

/**
 * Authorizing device and signature may be null; new entries start unrevoked.
 */
data class FriendDeviceEntity(
    val friendId: String,
    val deviceId: String,
    val publicKey: String,
    val onionAddress: String,
    val kyberPublicKey: String,
    val authorizingDeviceId: String?,
    val authorizationSignature: String?,
    val authorizedAt: Long,
    val isRevoked: Boolean = false
)

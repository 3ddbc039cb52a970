/*
 * Immutable contact record: identity, key material, onion address and presence.
 */
package com.meltavan.core.data.model

import java.util.Date

/**
 * Only id, name, publicKey and addedAt must be given; friendshipState defaults to ACCEPTED.
 */
data class Friend(
    val id: String,
    val name: String,
    val publicKey: String,
    val addedAt: Date,
    val lastSeen: Date? = null,
    val status: FriendStatus = FriendStatus.UNKNOWN,
    val friendshipState: FriendshipState = FriendshipState.ACCEPTED,
    val onionAddress: String = "",
    val kyberPublicKey: String = "",
    val dilithiumPublicKey: String = ""
)

/*
 * Holds one received group join request in immutable form, with its status as a typed enum value.
 */
package com.meltavan.core.data.model

data class JoinRequest(
    val id: String,
    val groupId: String,
    val requesterId: String,
    val requesterName: String,
    val requesterOnion: String,
    val requesterPublicKey: String,
    val linkNonce: String,
    val status: JoinRequestStatus,
    val receivedAt: Long
)

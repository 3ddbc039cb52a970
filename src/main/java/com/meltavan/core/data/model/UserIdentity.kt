/*
 * User identity carrying public keys; every field except userId, displayName and publicKey
 * defaults to an empty string, not null.
 */
package com.meltavan.core.data.model

data class UserIdentity(
    val userId: String,
    val displayName: String,
    val publicKey: String,
    val kyberPublicKey: String = "",
    val dilithiumPublicKey: String = "",
    val onionAddress: String = "",
    val deviceId: String = ""
)

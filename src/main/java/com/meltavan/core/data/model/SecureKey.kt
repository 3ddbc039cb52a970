package com.meltavan.core.data.model

import java.util.Date

/**
 * Represents a cryptographic key for secure communication
 */
data class SecureKey(
    val id: String,
    val keyType: KeyType,
    val publicKey: String,
    val privateKey: String,
    val createdAt: Date,
    val expiresAt: Date?,
    val isRevoked: Boolean = false
)

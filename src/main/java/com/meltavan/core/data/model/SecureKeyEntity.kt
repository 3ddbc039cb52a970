/*
 * Maps keys between the domain SecureKey and the Room row in secure_keys. toModel and fromModel
 * copy each field one to one and convert the key type between the enum and its name, while
 * revokedAt exists only in the row.
 */
package com.meltavan.core.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * Storage form of a SecureKey, with the key type kept as its enum name
 */
@Entity(tableName = "secure_keys")
data class SecureKeyEntity(
    @PrimaryKey val id: String,
    val keyType: String,
    val publicKey: String,
    val privateKey: String,
    val createdAt: Date,
    val expiresAt: Date?,
    @ColumnInfo(name = "revoked") val isRevoked: Boolean = false,
    /** Set by SecureKeyDao.revokeKey. */
    val revokedAt: Long? = null
) {
    /**
     * Throws IllegalArgumentException if the stored keyType text matches no KeyType constant.
     * revokedAt is dropped because the model has no such field.
     */
    fun toModel(): SecureKey {
        return SecureKey(
            id = id,
            keyType = KeyType.valueOf(keyType),
            publicKey = publicKey,
            privateKey = privateKey,
            createdAt = createdAt,
            expiresAt = expiresAt,
            isRevoked = isRevoked
        )
    }
    
    companion object {
        /**
         * The row is built with revokedAt left null, since the model carries no revocation time.
         */
        fun fromModel(m: SecureKey): SecureKeyEntity {
            return SecureKeyEntity(
                id = m.id,
                keyType = m.keyType.name,
                publicKey = m.publicKey,
                privateKey = m.privateKey,
                createdAt = m.createdAt,
                expiresAt = m.expiresAt,
                isRevoked = m.isRevoked
            )
        }
    }
}

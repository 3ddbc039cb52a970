package com.meltavan.core.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Authorization record for a device that belongs to THIS user account.
 *
 * Stores which own devices are authorized, by whom, when, and whether the
 * authorization has been revoked.
 */
@Entity(tableName = "own_devices")
data class OwnDeviceEntity(
    /** The device's unique identifier. */
    @PrimaryKey val deviceId: String,

    /** Public key of this device. */
    val publicKey: String,

    /** .onion address assigned to this device. */
    val onionAddress: String,

    /** Kyber public key of this device. */
    val kyberPublicKey: String,

    /** Human-readable device label. */
    val displayName: String,

    /** `true` if this row represents the device running the current app instance. */
    val isSelf: Boolean,

    /** Device ID of the device that authorized this one, or `null` if none. */
    val authorizingDeviceId: String?,

    /** Signature produced by the authorizing device, or `null` if none. */
    val authorizationSignature: String?,

    /** Time at which this device was authorized. */
    val authorizedAt: Long,

    /** `true` if this device's authorization has been revoked; `null` while it is active. */
    @ColumnInfo(name = "revocation") val isRevoked: Boolean? = null
)

/*
 * Stores join requests as Room rows, keeping the status enum as its name string; fromModel and
 * toModel convert between row and model.
 */
package com.meltavan.core.data.model

import android.util.Log
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Indexing groupId lets queries that filter by group avoid a full table scan.
 */
@Entity(tableName = "join_requests", indices = [Index("groupId")])
data class JoinRequestEntity(
    @PrimaryKey val id: String,
    val groupId: String,
    val requesterId: String,
    val requesterName: String,
    val requesterOnion: String,
    val requesterPublicKey: String,
    val linkNonce: String,
    val status: String,   // JoinRequestStatus.name
    val receivedAt: Long
) {
    companion object {
        fun fromModel(r: JoinRequest) = JoinRequestEntity(
            r.id, r.groupId, r.requesterId, r.requesterName,
            r.requesterOnion, r.requesterPublicKey, r.linkNonce,
            r.status.name, r.receivedAt
        )
    }

    fun toModel() = JoinRequest(
        id, groupId, requesterId, requesterName,
        requesterOnion, requesterPublicKey, linkNonce,
        runCatching { JoinRequestStatus.valueOf(status) }.getOrElse {
            Log.w("JoinRequestEntity", "Unknown JoinRequestStatus '$status', defaulting to PENDING")
            JoinRequestStatus.PENDING
        }, receivedAt
    )
}

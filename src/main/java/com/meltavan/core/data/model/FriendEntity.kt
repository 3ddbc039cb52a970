/*
 * Converts friend rows of the Room "friends" table to and from the Friend model. Each enum is
 * stored as its constant name, with status in the "trustStatus" column, so the two mapping methods
 * must stay symmetric.
 */
package com.meltavan.core.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "friends")
data class FriendEntity(
    @PrimaryKey val id: String,
    val name: String,
    val publicKey: String,
    val addedAt: Date,
    val lastSeen: Date?,
    @ColumnInfo(name = "trustStatus") val status: String = "UNKNOWN",
    val friendshipState: String = "ACCEPTED",
    val onionAddress: String = "",
    val kyberPublicKey: String = "",
    val dilithiumPublicKey: String = ""
) {
    /**
     * Unknown stored names fall back instead of throwing: a status "AWAY" becomes UNKNOWN, and a
     * bad friendshipState becomes ACCEPTED.
     */
    fun toModel() = Friend(
        id = id, name = name, publicKey = publicKey, addedAt = addedAt, lastSeen = lastSeen,
        status = runCatching { FriendStatus.valueOf(status) }.getOrDefault(FriendStatus.UNKNOWN),
        friendshipState = runCatching { FriendshipState.valueOf(friendshipState) }
            .getOrDefault(FriendshipState.ACCEPTED),
        onionAddress = onionAddress, kyberPublicKey = kyberPublicKey, dilithiumPublicKey = dilithiumPublicKey
    )
    companion object {
        // Arguments are positional, so their order must match the constructor. Renaming an enum
        // constant makes old rows read back as defaults.
        fun fromModel(m: Friend) = FriendEntity(
            m.id, m.name, m.publicKey, m.addedAt, m.lastSeen, m.status.name,
            m.friendshipState.name, m.onionAddress, m.kyberPublicKey, m.dilithiumPublicKey
        )
    }
}

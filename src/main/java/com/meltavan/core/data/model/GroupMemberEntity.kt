/*
 * Room row for one group member, storing the role as its enum name and mapping it back to
 * GroupRole.
 */
package com.meltavan.core.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key allows a user at most once per group. joinedAt is stored under the column name
 * addedAt.
 */
@Entity(tableName = "group_members", primaryKeys = ["groupId", "userId"])
data class GroupMemberEntity(
    val groupId: String,
    val userId: String,
    val displayName: String,
    val onionAddress: String,
    val publicKey: String,
    val role: String,
    @ColumnInfo(name = "addedAt") val joinedAt: Long
) {
    fun toModel() = GroupMember(
        groupId = groupId,
        userId = userId,
        displayName = displayName,
        onionAddress = onionAddress,
        publicKey = publicKey,
        // Unknown stored roles fall back to MEMBER
        role = try { GroupRole.valueOf(role) } catch (e: Throwable) { GroupRole.MEMBER },
        joinedAt = joinedAt
    )

    companion object {
        // Inverse of toModel: writes role.name so that valueOf can read it back.
        fun fromModel(m: GroupMember) = GroupMemberEntity(
            groupId = m.groupId,
            userId = m.userId,
            displayName = m.displayName,
            onionAddress = m.onionAddress,
            publicKey = m.publicKey,
            role = m.role.name,
            joinedAt = m.joinedAt
        )
    }
}

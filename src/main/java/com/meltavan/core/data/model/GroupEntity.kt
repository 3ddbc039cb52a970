/*
 * Maps rows of the Room "groups" table to and from the Group model, storing the type enum as its
 * name string. On read, an unknown type name logs a warning and becomes INVITE_ONLY.
 */
package com.meltavan.core.data.model

import android.util.Log
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "groups")
data class GroupEntity(
    @PrimaryKey val id: String,
    val name: String,
    val description: String,
    val type: String,
    val creatorId: String,
    val rosterVersion: Long,
    val rosterSignature: String?,
    val createdAt: Long,
    val updatedAt: Long,
    val linkNonce: String = ""
) {
    /**
     * Copies each column into Group. Only type needs converting, because valueOf throws on names
     * not in GroupType.
     */
    fun toModel() = Group(
        id = id,
        name = name,
        description = description,
        type = try { GroupType.valueOf(type) } catch (e: Throwable) {
            Log.w("GroupEntity", "Unknown GroupType '$type', defaulting to INVITE_ONLY")
            GroupType.INVITE_ONLY
        },
        creatorId = creatorId,
        rosterVersion = rosterVersion,
        rosterSignature = rosterSignature,
        createdAt = createdAt,
        updatedAt = updatedAt,
        linkNonce = linkNonce
    )

    companion object {
        // Inverse of toModel: stores type.name so that valueOf can parse it back.
        fun fromModel(g: Group) = GroupEntity(
            id = g.id,
            name = g.name,
            description = g.description,
            type = g.type.name,
            creatorId = g.creatorId,
            rosterVersion = g.rosterVersion,
            rosterSignature = g.rosterSignature,
            createdAt = g.createdAt,
            updatedAt = g.updatedAt,
            linkNonce = g.linkNonce
        )
    }
}

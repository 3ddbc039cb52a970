/*
 * Member of a group as the app uses it, with a typed role.
 */
package com.meltavan.core.data.model

data class GroupMember(
    val groupId: String,
    val userId: String,
    val displayName: String,
    val onionAddress: String,
    val publicKey: String,
    val role: GroupRole,
    val joinedAt: Long
)

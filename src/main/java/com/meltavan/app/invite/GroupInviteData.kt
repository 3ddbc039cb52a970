/*
 * Group invite fields that GroupInviteLinkHandler writes into links and reads back.
 */
package com.meltavan.app.invite

data class GroupInviteData(
    val version: Int = 1,
    val groupId: String,
    val groupName: String,
    val adminId: String,
    val adminOnion: String,
    val linkNonce: String
)

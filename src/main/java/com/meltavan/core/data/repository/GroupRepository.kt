package com.meltavan.core.data.repository

import com.meltavan.core.data.model.Group
import com.meltavan.core.data.model.GroupMember
import com.meltavan.core.data.model.GroupType
import com.meltavan.core.data.model.JoinRequest
import com.meltavan.core.data.model.RosterPacket
import kotlinx.coroutines.flow.Flow

interface GroupRepository {
    /**
     * Both observe methods return streams of complete lists, not single changes.
     */
    fun observeGroups(): Flow<List<Group>>
    fun observeMembers(groupId: String): Flow<List<GroupMember>>
    /**
     * Returns null when no group has this id.
     */
    suspend fun getGroupById(groupId: String): Group?
    suspend fun createGroup(name: String, description: String, type: GroupType): Group
    /**
     * Stores a group this user was admitted to, with no members until its admin's roster is
     * applied. A group already stored is kept.
     */
    suspend fun saveJoinedGroup(groupId: String, name: String, type: GroupType)
    /**
     * Every roster change below returns a RosterPacket for the resulting roster rather than Unit,
     * so the caller receives the change as a packet.
     */
    suspend fun promoteAdmin(groupId: String, userId: String): RosterPacket
    suspend fun demoteAdmin(groupId: String, userId: String): RosterPacket
    /** Adds [member] to the group and returns the resulting roster packet. */
    suspend fun addMember(groupId: String, member: GroupMember): RosterPacket
    suspend fun removeMember(groupId: String, userId: String): RosterPacket
    suspend fun leaveGroup(groupId: String): RosterPacket
    /**
     * Takes a packet produced by the methods above; failure comes back inside the Result rather
     * than as a packet.
     */
    suspend fun applyRosterPacket(packet: RosterPacket): Result<Unit>

    // ── Join-request flow ─────────────────────────────────────────────────
    /**
     * Send a GROUP_JOIN_REQ to [adminId] requesting to join the group identified
     * by [groupId].
     *
     * @param groupId   The target group's ID.
     * @param groupName Group name.
     * @param adminId   ID of the admin contact we want to join.
     * @param adminOnion Admin's .onion address.
     * @param linkNonce Nonce from the join link that the admin generated.
     * @param selfId / selfName / selfOnion / selfPublicKey — our own identity.
     */
    suspend fun sendJoinRequest(
        groupId: String,
        groupName: String,
        adminId: String,
        adminOnion: String,
        linkNonce: String,
        selfId: String,
        selfName: String,
        selfOnion: String,
        selfPublicKey: String
    )

    /** Approve a pending join request for [groupId]. */
    suspend fun approveJoinRequest(groupId: String, request: JoinRequest)

    /** Deny a pending join request for [groupId]. */
    suspend fun denyJoinRequest(
        groupId: String,
        requesterId: String,
        requesterOnion: String,
        groupName: String
    )

    /** Generate a fresh link nonce for the group and return the value. */
    suspend fun rotateLinkNonce(groupId: String): String
}

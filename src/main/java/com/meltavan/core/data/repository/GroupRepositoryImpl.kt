package com.meltavan.core.data.repository

import com.meltavan.core.data.dao.GroupDao
import com.meltavan.core.data.dao.GroupMemberDao
import com.meltavan.core.data.model.Group
import com.meltavan.core.data.model.GroupEntity
import com.meltavan.core.data.model.GroupMember
import com.meltavan.core.data.model.GroupMemberEntity
import com.meltavan.core.data.model.GroupRole
import com.meltavan.core.data.model.GroupType
import com.meltavan.core.data.model.OutboxItem
import com.meltavan.core.data.model.OutboxItemType
import com.meltavan.core.data.model.RosterPacket
import com.meltavan.core.data.model.WirePacket
import com.meltavan.core.data.preferences.UserIdentityRepository
import java.util.Base64
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * All group-mutating operations MUST go through this repository.
 * Each mutation increments [GroupEntity.rosterVersion], signs the packet,
 * and fans it out to all other group members in the outbox.
 */
@Singleton
class GroupRepositoryImpl @Inject constructor(
    private val groupDao: GroupDao,
    private val memberDao: GroupMemberDao,
    private val identityRepo: UserIdentityRepository,
    internal val outboxRepo: OutboxRepository
) : GroupRepository {

    // ── Create ────────────────────────────────────────────────────────────────

    override suspend fun createGroup(
        name: String,
        description: String,
        type: GroupType
    ): Group = withContext(Dispatchers.IO) {
        val identity  = identityRepo.getIdentity().first()
            ?: error("No identity — complete onboarding first")
        val now        = System.currentTimeMillis()
        val groupId    = UUID.randomUUID().toString()
        val safeName   = name.trim().take(64)
        val safeDesc   = description.trim().take(256)
        val linkNonce  = if (type == GroupType.OPEN) java.util.UUID.randomUUID().toString() else ""

        val group = Group(
            id          = groupId,
            name        = safeName,
            description = safeDesc,
            type        = type,
            creatorId   = identity.userId,
            rosterVersion = 1L,
            rosterSignature = null,
            createdAt   = now,
            updatedAt   = now,
            linkNonce   = linkNonce
        )
        groupDao.insert(GroupEntity.fromModel(group))

        // Add self as ADMIN
        val selfMember = GroupMemberEntity(
            groupId      = groupId,
            userId       = identity.userId,
            displayName  = identity.displayName,
            onionAddress = identity.onionAddress,
            publicKey    = identity.publicKey,
            role         = GroupRole.ADMIN.name,
            joinedAt     = now
        )
        memberDao.upsert(selfMember)

        group
    }

    override suspend fun saveJoinedGroup(groupId: String, name: String, type: GroupType) =
        withContext(Dispatchers.IO) {
            if (groupDao.getById(groupId) != null) return@withContext
            val now = System.currentTimeMillis()
            // Roster version 0, so the admin's first roster is applied.
            groupDao.insert(GroupEntity.fromModel(Group(groupId, name, "", type, "", 0L, null, now, now)))
        }

    // ── Add member ────────────────────────────────────────────────────────────

    /**
     * The new member is sent the approval, which carries the group's new roster, so it holds the
     * group and its members whichever of the two arrives first.
     */
    override suspend fun addMember(groupId: String, member: GroupMember): RosterPacket =
        withContext(Dispatchers.IO) {
            memberDao.upsert(GroupMemberEntity.fromModel(member))
            val roster = buildAndSaveRoster(groupId)
            val group = groupDao.getById(groupId) ?: error("Group not found: $groupId")

            // Send approval response
            val responseJson = org.json.JSONObject().apply {
                put("groupId", groupId)
                put("groupName", group.name)
                put("groupType", group.type)
                put("approved", true)
                put("roster", org.json.JSONObject(String(roster.toWireBytes(), Charsets.UTF_8)))
            }
            enqueueJoinResponse(member.userId, member.onionAddress, groupId, responseJson)
            roster
        }

    // ── Remove member ─────────────────────────────────────────────────────────

    override suspend fun removeMember(groupId: String, userId: String): RosterPacket =
        withContext(Dispatchers.IO) {
            memberDao.delete(groupId, userId)
            buildAndSaveRoster(groupId)
        }

    // ── Leave group ───────────────────────────────────────────────────────────

    override suspend fun leaveGroup(groupId: String): RosterPacket =
        withContext(Dispatchers.IO) {
            val identity = identityRepo.getIdentity().first()
                ?: error("No identity")

            // Remove self from DB
            memberDao.delete(groupId, identity.userId)

            // Build and sign the updated roster (leaver's signature authenticates the removal).
            // Its outbox items carry no group id: the group row is deleted below, and the outbox
            // drops roster packets of deleted groups.
            val packet = buildAndSaveRoster(groupId, outboxGroupId = null)

            // Clean up local data
            memberDao.deleteAll(groupId)
            groupDao.delete(groupId)

            packet
        }

    // ── Promote / Demote ──────────────────────────────────────────────────────

    override suspend fun promoteAdmin(groupId: String, userId: String): RosterPacket =
        withContext(Dispatchers.IO) {
            updateMemberRole(groupId, userId, GroupRole.ADMIN)
            buildAndSaveRoster(groupId)
        }

    override suspend fun demoteAdmin(groupId: String, userId: String): RosterPacket =
        withContext(Dispatchers.IO) {
            updateMemberRole(groupId, userId, GroupRole.MEMBER)
            buildAndSaveRoster(groupId)
        }

    // ── Apply incoming roster ─────────────────────────────────────────────────

    /**
     * Security:
     * 1. Rejects stale packets (version <= local rosterVersion).
     * 2. Verifies the ECDSA signature against the signer's public key.
     * 3. Rejects packets from non-ADMIN signers, EXCEPT for self-removal
     *    (when the signer is not present in the packet's member list and every other member
     *    stays as stored locally).
     * On success, replaces all local members with the packet's members; known members keep
     * their stored join time.
     */
    override suspend fun applyRosterPacket(packet: RosterPacket): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                val group = groupDao.getById(packet.groupId)
                    ?: error("Unknown group: ${packet.groupId}")

                // 1. Reject stale packets
                if (packet.version <= group.rosterVersion) {
                    error("Rejected stale roster: packet version ${packet.version} <= local ${group.rosterVersion}")
                }

                // 2. Verify signature using the signer's public key
                val signerUserId = packet.signerUserId
                val signerFromLocal = memberDao.getMember(packet.groupId, signerUserId)
                // The signer's key and role come from the local roster; the packet's own
                // member list is only consulted for the first roster of a group that has
                // no local members yet.
                val localMembers = memberDao.getMembersOfOnce(packet.groupId)
                val hasLocalMembers = localMembers.isNotEmpty()
                val signer = signerFromLocal ?: packet.members
                    .takeUnless { hasLocalMembers }
                    ?.firstOrNull { it.userId == signerUserId }
                    ?.let { m ->
                        GroupMemberEntity(
                            groupId      = packet.groupId,
                            userId       = m.userId,
                            displayName  = m.displayName,
                            onionAddress = m.onionAddress,
                            publicKey    = m.publicKey,
                            role         = m.role.name,
                            joinedAt     = 0L
                        )
                    }
                    ?: error("Rejected roster: signer $signerUserId not found in group")

                // 3. Reject non-ADMIN signers, except for self-removal: the signer is gone and
                // every other member stays as the local roster has them.
                val signerRole = runCatching { GroupRole.valueOf(signer.role) }
                    .getOrDefault(GroupRole.MEMBER)
                val isSelfRemoval = signerUserId !in packet.members.map { it.userId } &&
                    packet.members.map { listOf(it.userId, it.displayName, it.onionAddress, it.publicKey, it.role.name) }.toSet() ==
                    localMembers.filter { it.userId != signerUserId }
                        .map { listOf(it.userId, it.displayName, it.onionAddress, it.publicKey, it.role) }.toSet()
                if (signerRole != GroupRole.ADMIN && !isSelfRemoval) {
                    error("Rejected roster: signer is not an admin")
                }

                verifySignature(packet, signer.publicKey)

                // 4. Apply — upsert all incoming, then delete those no longer present. A member
                // already known keeps the join time stored for them.
                val incomingEntities = packet.members.map { m ->
                    GroupMemberEntity(
                        groupId      = packet.groupId,
                        userId       = m.userId,
                        displayName  = m.displayName,
                        onionAddress = m.onionAddress,
                        publicKey    = m.publicKey,
                        role         = m.role.name,
                        joinedAt     = localMembers.firstOrNull { it.userId == m.userId }?.joinedAt
                            ?: System.currentTimeMillis()
                    )
                }
                memberDao.upsertAll(incomingEntities)
                if (incomingEntities.isEmpty()) {
                    memberDao.deleteAll(packet.groupId)
                } else {
                    memberDao.deleteAbsent(packet.groupId, incomingEntities.map { it.userId })
                }

                // Update group metadata
                val updated = group.toModel().copy(
                    rosterVersion = packet.version,
                    rosterSignature = packet.signature,
                    updatedAt     = packet.updatedAt
                )
                groupDao.update(GroupEntity.fromModel(updated))
            }
        }

    // ── Observe ───────────────────────────────────────────────────────────────

    override fun observeGroups(): Flow<List<Group>> = GroupsMappingFlow(groupDao.getAll())

    override fun observeMembers(groupId: String): Flow<List<GroupMember>> =
        GroupMembersMappingFlow(memberDao.getMembersOf(groupId))

    // ── Helpers ───────────────────────────────────────────────────────────────

    /**
     * Increments rosterVersion, signs the packet with the local private key,
     * persists the updated group record, and enqueues a ROSTER_PACKET outbox
     * item for every remote member (all members except self).
     *
     * Returns the signed [RosterPacket].
     */
    private suspend fun buildAndSaveRoster(groupId: String, outboxGroupId: String? = groupId): RosterPacket {
        val group    = groupDao.getById(groupId) ?: error("Group not found: $groupId")
        val identity = identityRepo.getIdentity().first() ?: error("No identity")
        val members  = memberDao.getMembersOfOnce(groupId)

        val newVersion = group.rosterVersion + 1L
        val now        = System.currentTimeMillis()

        val rosterMembers = members.map { m ->
            RosterPacket.Member(
                userId       = m.userId,
                displayName  = m.displayName,
                onionAddress = m.onionAddress,
                publicKey    = m.publicKey,
                role         = runCatching { GroupRole.valueOf(m.role) }.getOrDefault(GroupRole.MEMBER)
            )
        }

        val unsigned = RosterPacket(
            groupId        = groupId,
            version        = newVersion,
            updatedAt      = now,
            members        = rosterMembers,
            signerUserId   = identity.userId,
            signature      = ""
        )

        val sigBytes  = identityRepo.sign(unsigned.signableBytes()).getOrThrow()
        val signature = Base64.getEncoder().encodeToString(sigBytes)
        val signed    = unsigned.copy(signature = signature)

        // Update local group record
        val updatedGroup = group.toModel().copy(
            rosterVersion = newVersion,
            rosterSignature = signature,
            updatedAt     = now
        )
        groupDao.update(GroupEntity.fromModel(updatedGroup))

        // Fan out to all members except self
        val selfId = identity.userId
        val outboxItems = members
            .filter { it.userId != selfId }
            .map { m ->
                OutboxItem(
                    id            = UUID.randomUUID().toString(),
                    recipientId   = m.userId,
                    recipientOnion = m.onionAddress,
                    type          = OutboxItemType.ROSTER_PACKET,
                    payload       = WirePacket.wrap(WirePacket.TYPE_ROSTER, signed.toWireBytes()),
                    messageId     = null,
                    groupId       = outboxGroupId,
                    createdAt     = now
                )
            }
        if (outboxItems.isNotEmpty()) {
            outboxRepo.enqueueAll(outboxItems)
        }

        return signed
    }

    private suspend fun updateMemberRole(groupId: String, userId: String, role: GroupRole) {
        val existing = memberDao.getMember(groupId, userId)
            ?: error("Member $userId not found in group $groupId")
        memberDao.upsert(existing.copy(role = role.name))
    }

    private fun verifySignature(packet: RosterPacket, publicKeyBase64: String) {
        val keyBytes = java.util.Base64.getDecoder().decode(publicKeyBase64)
        val keyFactory = java.security.KeyFactory.getInstance("EC")
        val pubKey = keyFactory.generatePublic(
            java.security.spec.X509EncodedKeySpec(keyBytes)
        )
        val sigBytes = java.util.Base64.getDecoder().decode(packet.signature)
        val verifier = java.security.Signature.getInstance("SHA256withECDSA")
        verifier.initVerify(pubKey)
        verifier.update(packet.signableBytes())
        if (!verifier.verify(sigBytes)) {
            error("Roster signature verification failed for group ${packet.groupId}")
        }
    }

    override suspend fun getGroupById(groupId: String): Group? = withContext(Dispatchers.IO) {
        groupDao.getById(groupId)?.toModel()
    }

    override suspend fun rotateLinkNonce(groupId: String): String = withContext(Dispatchers.IO) {
        val group = groupDao.getById(groupId) ?: error("Group not found: $groupId")
        check(group.type == "OPEN") { "Cannot rotate nonce on non-OPEN group" }
        val newNonce = java.util.UUID.randomUUID().toString()
        groupDao.update(group.copy(linkNonce = newNonce))
        newNonce
    }

    override suspend fun sendJoinRequest(
        groupId: String,
        groupName: String,
        adminId: String,
        adminOnion: String,
        linkNonce: String,
        selfId: String,
        selfName: String,
        selfOnion: String,
        selfPublicKey: String
    ) = withContext(Dispatchers.IO) {
        // Ask the group admin to admit us, proving the invite link via its nonce
        buildAndEnqueueJoinRequest(
            adminId, adminOnion, groupId, groupName, selfId, selfName, selfOnion, selfPublicKey, linkNonce
        )
    }

    override suspend fun approveJoinRequest(groupId: String, request: com.meltavan.core.data.model.JoinRequest) =
        withContext(Dispatchers.IO) {
            groupDao.getById(groupId) ?: error("Group not found: $groupId")
            val now = System.currentTimeMillis()

            // Add member to group; addMember sends the approval response
            val newMember = GroupMember(
                groupId = groupId,
                userId = request.requesterId,
                displayName = request.requesterName,
                onionAddress = request.requesterOnion,
                publicKey = request.requesterPublicKey,
                role = GroupRole.MEMBER,
                joinedAt = now
            )
            addMember(groupId, newMember)
            Unit
        }

    override suspend fun denyJoinRequest(
        groupId: String,
        requesterId: String,
        requesterOnion: String,
        groupName: String
    ) = withContext(Dispatchers.IO) {
        val responseJson = org.json.JSONObject().apply {
            put("groupId", groupId)
            put("groupName", groupName)
            put("approved", false)
        }
        enqueueJoinResponse(requesterId, requesterOnion, groupId, responseJson)
    }

    /** Queues a GROUP_JOIN_RSP with [response] for the requester or the added member. */
    private suspend fun enqueueJoinResponse(
        recipientId: String,
        recipientOnion: String,
        groupId: String,
        response: org.json.JSONObject
    ) {
        outboxRepo.enqueue(
            OutboxItem(
                id = java.util.UUID.randomUUID().toString(),
                recipientId = recipientId,
                recipientOnion = recipientOnion,
                type = OutboxItemType.MESSAGE,
                payload = WirePacket.wrap(
                    WirePacket.TYPE_GROUP_JOIN_RESPONSE,
                    response.toString().toByteArray(Charsets.UTF_8)
                ),
                messageId = null,
                groupId = groupId,
                createdAt = System.currentTimeMillis()
            )
        )
    }
}

/*
 * Runs the friend, group, join-request and outbox repositories against Room databases under
 * Robolectric. A repository builds on the database from the production provider. Roster tests add
 * a second in-memory database that stands for another member's device, which starts with only a
 * group row. The identity made in each group test is the member whose userId the rosters carry,
 * and the test signs with it where it builds a roster itself. Every group repository here writes
 * to the one outbox on the main database, so each test reads queued packets there, even those
 * queued by a repository on the other device.
 */
package com.meltavan.core.data.repository

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.meltavan.core.crypto.PostQuantumCrypto
import com.meltavan.core.data.SecureMessageDatabase
import com.meltavan.core.data.model.Friend
import com.meltavan.core.data.model.FriendshipState
import com.meltavan.core.data.model.GroupEntity
import com.meltavan.core.data.model.GroupMember
import com.meltavan.core.data.model.GroupMemberEntity
import com.meltavan.core.data.model.GroupRole
import com.meltavan.core.data.model.GroupType
import com.meltavan.core.data.model.JoinRequest
import com.meltavan.core.data.model.JoinRequestStatus
import com.meltavan.core.data.model.OutboxItemType
import com.meltavan.core.data.model.RosterPacket
import com.meltavan.core.data.model.WirePacket
import com.meltavan.core.data.preferences.UserIdentityRepository
import com.meltavan.core.di.HiltModule_ProvideDatabaseFactory
import com.meltavan.core.di.HiltModule_ProvideFriendDaoFactory
import com.meltavan.core.di.HiltModule_ProvideFriendRepositoryFactory
import com.meltavan.core.di.HiltModule_ProvideGroupDaoFactory
import com.meltavan.core.di.HiltModule_ProvideGroupMemberDaoFactory
import com.meltavan.core.di.HiltModule_ProvideGroupRepositoryFactory
import com.meltavan.core.di.HiltModule_ProvideJoinRequestDaoFactory
import com.meltavan.core.di.HiltModule_ProvideJoinRequestRepositoryFactory
import com.meltavan.core.di.HiltModule_ProvideOutboxDaoFactory
import com.meltavan.core.di.HiltModule_ProvideOutboxRepositoryFactory
import com.meltavan.core.domain.usecase.FriendUseCase
import java.util.Base64
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SocialDataTest {

    /**
     * Robolectric's application context, shared by the database, the identity store and every
     * repository in the class.
     */
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val db = HiltModule_ProvideDatabaseFactory.provideDatabase(context)
    /**
     * Built directly rather than through a provider; createIdentity on it sets the user that group
     * creation and roster signing work with.
     */
    private val identity = UserIdentityRepository(context, PostQuantumCrypto())
    /**
     * Backed by the main database only, so items queued by repositories built on other databases
     * also land here.
     */
    private val outbox = HiltModule_ProvideOutboxRepositoryFactory.provideOutboxRepository(
        HiltModule_ProvideOutboxDaoFactory.provideOutboxDao(db)
    )

    /**
     * The identity and outbox stay fixed whatever database is passed, so a repository on another
     * device's database still signs as this identity and queues into this outbox.
     */
    private fun groupsOn(db: SecureMessageDatabase) = HiltModule_ProvideGroupRepositoryFactory.provideGroupRepository(
        HiltModule_ProvideGroupDaoFactory.provideGroupDao(db),
        HiltModule_ProvideGroupMemberDaoFactory.provideGroupMemberDao(db),
        identity,
        outbox
    )

    @Test
    fun friendIsAddedAcceptedAndFoundByAddress() = runBlocking {
        val friends = FriendUseCase(
            HiltModule_ProvideFriendRepositoryFactory.provideFriendRepository(HiltModule_ProvideFriendDaoFactory.provideFriendDao(db))
        )
        // Positional fields are id "bob", name, public key "pk" and Date(1); the friend starts as
        // PENDING_INCOMING with an onion address to look up later.
        friends.addFriend(Friend("bob", "Bob", "pk", Date(1), friendshipState = FriendshipState.PENDING_INCOMING, onionAddress = "bob.onion"))
        // Reads the row through the flow's first emission, copies it with ACCEPTED and writes it
        // back, so the update goes through the same id.
        friends.updateFriend(friends.getFriendById("bob").first()!!.copy(friendshipState = FriendshipState.ACCEPTED))

        assertEquals(FriendshipState.ACCEPTED, friends.getFriendByAddress("bob.onion")!!.friendshipState)
        friends.touchFriend("bob")
        assertNotNull(friends.getFriendById("bob").first()!!.lastSeen)
        // The upper-case query "BO" still finds Bob, so the search does not require matching case.
        assertEquals(listOf("bob"), friends.searchFriends("BO").first().map { it.id })
        friends.removeFriend("bob")
        // After removal, the address lookup gives null rather than throwing.
        assertNull(friends.getFriendByAddress("bob.onion"))
    }

    @Test
    fun signedRosterVerifiesOnAMembersCopyAndTheLeaveNoticeIsKept() = runBlocking {
        val me = identity.createIdentity("Ann").getOrThrow()
        val groups = groupsOn(db)
        // The creator becomes a member, as the member check after the roster is applied shows.
        val group = groups.createGroup("Club", "", GroupType.INVITE_ONLY)
        // addMember returns the roster packet for the group that now lists Bob, with its
        // signature; the trailing 0 is passed as is.
        val packet = groups.addMember(group.id, GroupMember(group.id, "bob", "Bob", "bob.onion", "bobpk", GroupRole.MEMBER, 0))

        // Bob's device: the group row that joining leaves there, with no members yet.
        val bobDb = Room.inMemoryDatabaseBuilder(context, SecureMessageDatabase::class.java).build()
        // Rosters start at version 0 on this device, so the only group state the packet meets is
        // this row.
        HiltModule_ProvideGroupDaoFactory.provideGroupDao(bobDb).insert(GroupEntity.fromModel(group.copy(rosterVersion = 0)))
        val bobGroups = groupsOn(bobDb)
        // Promotes every member to admin but keeps the original signature, so the signed bytes no
        // longer match the members.
        val forged = packet.copy(members = packet.members.map { it.copy(role = GroupRole.ADMIN) })
        assertTrue(bobGroups.applyRosterPacket(forged).isFailure)
        bobGroups.applyRosterPacket(packet).getOrThrow()
        assertEquals(setOf(me.userId, "bob"), bobGroups.observeMembers(group.id).first().map { it.userId }.toSet())
        // The same packet applied a second time fails, so a roster that was already applied is not
        // taken again.
        assertTrue(bobGroups.applyRosterPacket(packet).isFailure)
        bobDb.close()

        // Leaving removes the group row locally and queues a notice to the remaining member.
        groups.leaveGroup(group.id)
        assertNull(groups.getGroupById(group.id))
        // single with a predicate throws unless exactly one of Bob's pending items has no group
        // id; his addMember packet was queued in the outbox before.
        val leaveNotice = outbox.getPendingFor("bob").single { it.groupId == null }
        assertEquals(OutboxItemType.ROSTER_PACKET, leaveNotice.type)
    }

    @Test
    fun aMemberWhoSignsARosterMayLeaveButNotChangeTheOthers() = runBlocking {
        val me = identity.createIdentity("Ann").getOrThrow()
        // Only this group row is copied to the peer database; Ann's role there comes from the
        // member rows below.
        val group = groupsOn(db).createGroup("Club", "", GroupType.INVITE_ONLY)
        // A member's device where Ann, who signs below, is a member and Xena the admin.
        val peerDb = Room.inMemoryDatabaseBuilder(context, SecureMessageDatabase::class.java).build()
        // The peer keeps the group's own rosterVersion, and the signed packets below use that
        // version plus one.
        HiltModule_ProvideGroupDaoFactory.provideGroupDao(peerDb).insert(GroupEntity.fromModel(group))
        val xena = RosterPacket.Member("xena", "Xena", "xena.onion", "xenapk", GroupRole.ADMIN)
        val carl = RosterPacket.Member("carl", "Carl", "carl.onion", "carlpk", GroupRole.MEMBER)
        HiltModule_ProvideGroupMemberDaoFactory.provideGroupMemberDao(peerDb).upsertAll(
            listOf(xena, carl, RosterPacket.Member(me.userId, "Ann", "", me.publicKey, GroupRole.MEMBER)).map {
                // Each peer member row ends with 5 and stores the role by its enum name.
                GroupMemberEntity(group.id, it.userId, it.displayName, it.onionAddress, it.publicKey, it.role.name, 5)
            }
        )
        // Builds the packet with an empty signature, signs its signableBytes with Ann's identity
        // and copies the Base64 text in, so the signature covers everything but itself; 2 is
        // passed as is.
        fun signedByAnn(vararg members: RosterPacket.Member) = RosterPacket(group.id, group.rosterVersion + 1, 2, members.toList(), me.userId, "")
            .let { it.copy(signature = Base64.getEncoder().encodeToString(identity.sign(it.signableBytes()).getOrThrow())) }

        val peer = groupsOn(peerDb)
        // Both packets leave Ann out of the members; this one also promotes Carl, and a roster
        // signed by a plain member that changes someone else is refused.
        assertTrue(peer.applyRosterPacket(signedByAnn(xena, carl.copy(role = GroupRole.ADMIN))).isFailure)
        // Same members with roles unchanged: Ann's own removal is accepted.
        peer.applyRosterPacket(signedByAnn(xena, carl)).getOrThrow()
        // Sorted so the check does not depend on the order members are returned in.
        assertEquals(listOf("carl", "xena"), peer.observeMembers(group.id).first().map { it.userId }.sorted())
        peerDb.close()
    }

    @Test
    fun joinRequestIsApprovedAndItsResponseDelivered() = runBlocking {
        // Group creation and approval run with an identity in place; its result is not needed
        // here.
        identity.createIdentity("Ann").getOrThrow()
        val groups = groupsOn(db)
        val requests = HiltModule_ProvideJoinRequestRepositoryFactory.provideJoinRequestRepository(
            HiltModule_ProvideJoinRequestDaoFactory.provideJoinRequestDao(db)
        )
        val group = groups.createGroup("Open", "", GroupType.OPEN)
        // The request carries the group's linkNonce, sender details for Dan, PENDING status and 1
        // as its last field.
        val request = JoinRequest("r1", group.id, "dan", "Dan", "dan.onion", "danpk", group.linkNonce, JoinRequestStatus.PENDING, 1)
        requests.savePending(request)

        // Approval adds Dan and queues outbox items for him but leaves the request's own status
        // alone, which is why the status update follows.
        groups.approveJoinRequest(group.id, request)
        requests.updateStatus(request.id, JoinRequestStatus.APPROVED)
        assertTrue(requests.observePending(group.id).first().isEmpty())
        assertTrue(groups.observeMembers(group.id).first().any { it.userId == "dan" })

        // Exactly one MESSAGE item for Dan, whose payload unwraps to a wire packet of type
        // GROUP_JOIN_RSP.
        val response = outbox.getPendingFor("dan").single { it.type == OutboxItemType.MESSAGE }
        assertEquals("GROUP_JOIN_RSP", WirePacket.unwrap(response.payload)!!.type)
        // markDelivering returns true when it takes the item for delivery.
        assertTrue(outbox.markDelivering(response.id))
        outbox.markDelivered(response.id)
        // Once the response is delivered, the only item still pending for Dan is a roster packet.
        assertEquals(listOf(OutboxItemType.ROSTER_PACKET), outbox.getPendingFor("dan").map { it.type })
    }
}

package com.meltavan.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.zxing.client.android.Intents
import com.meltavan.StartedServices
import com.meltavan.app.invite.GroupInviteData
import com.meltavan.app.invite.GroupInviteLinkHandler
import com.meltavan.app.invite.InviteLinkHandler
import com.meltavan.app.presentation.P2PViewModel
import com.meltavan.core.crypto.PostQuantumCrypto
import com.meltavan.core.data.model.FriendshipState
import com.meltavan.core.data.model.GroupRole
import com.meltavan.core.data.model.RosterPacket
import com.meltavan.core.data.model.WirePacket
import com.meltavan.core.data.preferences.UserIdentityRepository
import com.meltavan.core.di.HiltModule_ProvideDatabaseFactory
import com.meltavan.core.presentation.FriendViewModel
import com.meltavan.network.data.discovery.NsdPeerDiscovery
import com.meltavan.network.data.transport.TcpMessageTransport_Factory
import com.meltavan.network.domain.model.NetworkPeer
import java.net.InetAddress
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.UUID
import java.util.Base64
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The screens behind the bottom bar, driven from the app's start with a remote friend on 127.0.0.1. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ScreensTest {

    /**
     * An empty rule, because onboarded launches the activity itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<MeltaVanApplication>()
    private val pq = PostQuantumCrypto()
    private val identities = UserIdentityRepository(app, pq)
    /**
     * Lazy, so it is first read after onboarding has created the identity; read earlier, it would
     * be null and the !! would throw.
     */
    private val me by lazy { runBlocking { identities.getIdentity().first()!! } }

    /** Robolectric keeps the class loader, and with it the identity DataStore, from the previous test. */
    @Before
    fun noIdentity() = runBlocking { identities.clearIdentity() }

    /** The message database outlives a test too: the friends and messages a test left are cleared. */
    @After
    fun clear() = runBlocking { withContext(Dispatchers.IO) { HiltModule_ProvideDatabaseFactory.provideDatabase(app).clearAllTables() } }

    private fun waitFor(text: String) = compose.waitUntilExactlyOneExists(hasText(text), 30_000)

    /**
     * Tab labels are matched together with a click action, which tells them apart from titles with
     * the same text.
     */
    private fun tab(label: String) = compose.onNode(hasText(label) and hasClickAction()).performClick()

    /** Launches the app and onboards as MainActivityTest does, on a device with strong biometrics, to the bottom bar. */
    private fun onboarded(block: (ActivityScenario<MainActivity>) -> Unit) {
        strongBiometrics(app)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onboardToRecoveryWords()
            compose.onNodeWithText("Continue").performClick()
            // A clickable Social tab shows that onboarding is over and the bottom bar is up.
            compose.waitUntilExactlyOneExists(hasText("Social") and hasClickAction(), 30_000)
            // block runs while the scenario is open, and use closes the scenario afterwards even
            // when block throws.
            block(it)
        }
    }

    @Test
    fun theProfileShowsMyOnionAddress() = onboarded {
        tab("Profile")
        // The address appears only once Tor is up, which needs the app's started services run.
        // runAll is called on every poll, since services can be started at any point while
        // waiting.
        compose.until(60_000) {
            StartedServices.runAll()
            compose.onAllNodes(hasText(".onion", substring = true)).fetchSemanticsNodes().isNotEmpty()
        }
        // The address shown must be the one stored in the identity.
        compose.onNodeWithText(me.onionAddress).assertExists()
    }

    @Test
    fun anAcceptedFriendRequestStoresTheFriendAndTellsThem() = onboarded { scenario ->
        val friend = befriend(scenario)
        // befriend returns once the friend holds the accept packet, but the stored state may lag
        // behind, so FriendViewModel is polled.
        lateinit var friends: FriendViewModel
        scenario.onActivity { friends = ViewModelProvider(it)[FriendViewModel::class.java] }
        compose.until(10_000) {
            friends.friends.value.any { it.id == friend.id && it.friendshipState == FriendshipState.ACCEPTED }
        }
    }

    @Test
    fun aThreadOpenedFromTheListSendsAMessageTheFriendReceives() = onboarded { scenario ->
        val friend = befriend(scenario)
        // The friend writes first, so a thread exists in the list to be opened.
        friend.sendMessage("hello Alice", appPort(scenario))
        tab("Messages")
        compose.waitUntilExactlyOneExists(hasText("hello Alice") and hasClickAction(), 15_000)
        compose.onNode(hasText("hello Alice") and hasClickAction()).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("hi Bob")
        compose.onNodeWithContentDescription("Send").performClick()
        // The app's reply must reach the friend's inbox, decrypt with the friend's Kyber key and
        // carry the identity's Dilithium signature.
        val wire = friend.receive()
        friend.assertFromMe(wire, "hi Bob")
        // Bob reads it: the bubble says when, and keeps the delivered mark.
        friend.send(WirePacket.wrapReadReceipt(wire.getString("id"), System.currentTimeMillis()), appPort(scenario))
        compose.waitUntilExactlyOneExists(hasText("Seen", substring = true), 15_000)
        compose.onNodeWithContentDescription("Delivered").assertExists()
    }

    @Test
    fun myQrShowsAndAScannedInviteAddsTheFriend() = onboarded { scenario ->
        tab("Profile")
        // Share my contact and then Add friend by QR lead to the screen with this user's QR code
        // and the scan button.
        compose.onNodeWithText("Share my contact").performClick()
        compose.onNodeWithText("Add friend by QR").performClick()
        compose.waitUntilExactlyOneExists(hasContentDescription("Your invite QR code"), 15_000)
        compose.onNodeWithText("Scan QR code").performClick()
        // Plays the scanner: its activity returns the text of the QR it read.
        val invite = InviteLinkHandler.buildInviteUrl("carol-id", "Carol", "carolexample.onion", "carol-public-key")
        scenario.onActivity {
            // nextStartedActivityForResult is the scan request; passing its own intent back makes
            // the result reach that request.
            val scan = shadowOf(it).nextStartedActivityForResult
            shadowOf(it).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(Intents.Scan.RESULT, invite))
        }
        waitFor("Add this contact?")
        compose.onNodeWithText("Connect").performClick()
        lateinit var friends: FriendViewModel
        scenario.onActivity { friends = ViewModelProvider(it)[FriendViewModel::class.java] }
        // The default 15 s wait; the stored friend must carry the id and address from the scanned
        // invite.
        compose.until { friends.friends.value.any { it.id == "carol-id" && it.onionAddress == "carolexample.onion" } }
    }

    /** A text field in a dialog never idles under a width or height qualifier (robolectric#8460): a size class instead. */
    @Test
    @Config(qualifiers = "xlarge-port")
    fun aGroupCreatedAndSharedTakesAnApprovedJoinRequest() = onboarded { scenario ->
        tab("Social")
        compose.onNodeWithText("Communities").performClick()
        compose.onNodeWithText("Create group").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Team")
        // The group type is picked before Create.
        compose.onNodeWithText("OPEN").performClick()
        compose.onNodeWithText("Create").performClick()
        waitFor("Manage")
        // Manage and then Settings lead to the share link button.
        compose.onNodeWithText("Manage").performClick()
        compose.onNodeWithText("Settings").performClick()
        waitFor("📤 Share link")
        compose.onNodeWithText("📤 Share link").performClick()
        lateinit var shared: String
        // Sharing starts a chooser whose EXTRA_INTENT holds the shared text, taken here from the
        // shadow activity's last started intent.
        scenario.onActivity { shared = shadowOf(it).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            .getStringExtra(Intent.EXTRA_TEXT)!! }
        // The link follows the first ": " in the text, and its fragment carries the group id and
        // link nonce.
        val invite = GroupInviteLinkHandler.parseFragment(Uri.parse(shared.substringAfter(": ")).fragment!!)!!

        // nanoTime makes every friend id distinct.
        val friend = RemoteFriend("dave-" + System.nanoTime())
        // The join request must quote the group id and link nonce from the shared link.
        val request = JSONObject().put("groupId", invite.groupId).put("requesterId", friend.id)
            .put("requesterName", "Dave").put("linkNonce", invite.linkNonce)
        friend.sendPacket("GROUP_JOIN_REQ", request, appPort(scenario))
        // Opens the pending requests and approves; the new member must then show in the member
        // list.
        compose.onNodeWithText("Pending", substring = true).performClick()
        waitFor("Approve")
        compose.onNodeWithText("Approve").performClick()
        compose.onNodeWithText("Members", substring = true).performClick()
        waitFor("Dave")
        // The answer waits in the outbox until Dave shows up nearby.
        friend.showUpNearby()
        // Reads payloads until one has an approved field, skipping whatever the outbox delivered
        // before it.
        val answer = generateSequence { friend.receive() }.first { it.has("approved") }
        assertEquals(invite.groupId, answer.getString("groupId"))
        assertEquals(true, answer.getBoolean("approved"))
    }

    /** A size class, as above. The admin's roster comes before the approval, as the admin's outbox sends them. */
    @Test
    @Config(qualifiers = "xlarge-port")
    fun aJoinRequestDeniedShowsItsNoticeAndAnApprovedOneGivesTheGroupWithItsMembersAndMessages() = onboarded { scenario ->
        val admin = RemoteFriend("erin-" + System.nanoTime())
        // A random group the app has never seen. The link built from it names the friend as admin,
        // with an empty onion address.
        val groupId = UUID.randomUUID().toString()
        tab("Social")
        compose.onNodeWithText("Communities").performClick()
        compose.onNodeWithText("Join group").performClick()
        compose.onNode(hasSetTextAction()).performTextInput(GroupInviteLinkHandler.buildGroupInviteUrl(
            GroupInviteData(groupId = groupId, groupName = "Hikers", adminId = admin.id, adminOnion = "", linkNonce = "nonce-1")))
        compose.onNode(hasText("Join Group") and hasClickAction()).performClick()
        compose.onNodeWithText("Yes, request to join").performClick()
        // The invite field going away marks the request as made. It waits in the outbox until the
        // admin shows up nearby, and the first packet the admin gets must name the group.
        compose.waitUntilDoesNotExist(hasText("Invite link"), 30_000)
        admin.showUpNearby()
        assertEquals(groupId, admin.receive().getString("groupId"))

        val answer = JSONObject().put("groupId", groupId).put("groupName", "Hikers").put("groupType", "OPEN")
        // answer is changed in place: the same object goes out first with approved false, later
        // with approved true and a roster.
        admin.sendPacket("GROUP_JOIN_RSP", answer.put("approved", false), appPort(scenario))
        waitFor("Your request to join Hikers was denied")
        // The signed roster is sent once on its own and once inside the approving response, in the
        // order the existing comment describes.
        val roster = admin.roster(groupId)
        admin.sendPacket("ROSTER", JSONObject(String(roster.toWireBytes())), appPort(scenario))
        admin.sendPacket("GROUP_JOIN_RSP", answer.put("approved", true).put("roster", JSONObject(String(roster.toWireBytes()))), appPort(scenario))
        waitFor("You joined Hikers")
        compose.onNodeWithText("Communities").performClick()
        waitFor("Manage")
        compose.onNodeWithText("Manage").performClick()
        // The member list shows the admin's name taken from the roster.
        waitFor("Erin")

        // A group message from the admin, encrypted to this user's Kyber key, with the group id in
        // the receiver's place.
        admin.sendMessage("see you at noon", appPort(scenario), groupId)
        compose.onNodeWithContentDescription("Back").performClick()
        tab("Messages")
        compose.waitUntilExactlyOneExists(hasText("see you at noon") and hasClickAction(), 15_000)
        // The group's thread is listed under the group's name.
        compose.onNode(hasText("Hikers") and hasClickAction()).assertExists()
    }

    /** A size class, as above. */
    @Test
    @Config(qualifiers = "xlarge-port")
    fun aFriendAddedFromCommunitiesGetsTheGroupAndItsMessages() = onboarded { scenario ->
        val friend = befriend(scenario)
        // The friend drops off the local network, so what the app sends next has to wait in the
        // outbox.
        friend.leave()
        compose.onNodeWithText("Communities").performClick()
        compose.onNodeWithText("Create group").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Team")
        compose.onNodeWithText("Create").performClick()
        waitFor("Add friend")
        compose.onNodeWithText("Add friend").performClick()
        // Picks the friend by the display name befriend sent in its request.
        compose.onNodeWithText("Bob").performClick()
        compose.onNode(hasText("Team") and hasClickAction()).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("hi team")
        compose.onNodeWithContentDescription("Send").performClick()

        // The approval, the roster and the message wait in the outbox until Bob shows up nearby again.
        val outbox = HiltModule_ProvideDatabaseFactory.provideDatabase(app).outboxDao()
        // Polls until the outbox holds an entry for the friend with a message id, so the group
        // message is queued too before the friend reappears.
        compose.until { runBlocking { outbox.getPendingFor(friend.id) }.any { it.messageId != null } }
        friend.showUpNearby()
        val approval = generateSequence { friend.receive() }.first { it.has("approved") }
        assertEquals("Team", approval.getString("groupName"))
        val members = approval.getJSONObject("roster").getJSONArray("members")
        // The roster in the approval lists exactly this user and the friend.
        assertEquals(setOf(me.userId, friend.id), (0 until members.length()).map { members.getJSONObject(it).getString("userId") }.toSet())
        // The group message must carry the group id from the approval and decrypt with the
        // friend's Kyber private key.
        val wire = generateSequence { friend.receive() }.first { it.optString("type") == "message-v2" }
        assertEquals(approval.getString("groupId"), wire.getString("groupId"))
        assertEquals("hi team", String(pq.decryptKyber(unb64(wire.getString("kemEncapsulation")) + unb64(wire.getString("ciphertext")),
            friend.kyber.privateKey).getOrThrow()))
    }

    /** Opens Social → Friends; the friend shows up nearby, asks over TCP, and Accept tells them. */
    private fun befriend(scenario: ActivityScenario<MainActivity>): RemoteFriend {
        tab("Social")
        val friend = RemoteFriend("bob-" + System.nanoTime())
        // Made visible to the app before the request is sent.
        friend.showUpNearby()
        // The request carries the friend's Kyber and Dilithium public keys, which the app later
        // encrypts to and checks signatures with; senderPublicKey is a fixed text.
        friend.send(JSONObject().put("type", "friend_request").put("senderId", friend.id).put("senderName", "Bob")
            .put("senderPublicKey", "ec-bob").put("senderKyberPk", b64(friend.kyber.publicKey))
            .put("senderDilithiumPk", b64(friend.dilithium.publicKey)), appPort(scenario))
        waitFor("Accept")
        compose.onNodeWithText("Accept").performClick()
        // Accept must answer with friend_accept carrying this user's Kyber public key.
        val accept = friend.receive()
        assertEquals("friend_accept", accept.getString("type"))
        assertEquals(me.kyberPublicKey, accept.getString("senderKyberPk"))
        return friend
    }

    /** The port of the app's TCP server, which the activity's P2PViewModel started. */
    private fun appPort(scenario: ActivityScenario<MainActivity>): Int {
        // The server may start after the activity. The poll reads the private _serverPort field of
        // the activity's P2PViewModel by reflection until it is positive.
        var port = 0
        compose.until(10_000) {
            scenario.onActivity { port = P2PViewModel::class.java.getDeclaredField("_serverPort")
                .apply { isAccessible = true }.getInt(ViewModelProvider(it)[P2PViewModel::class.java]) }
            port > 0
        }
        return port
    }

    /** The remote friend, played by the project's own transport, crypto and wire format on 127.0.0.1. */
    private inner class RemoteFriend(val id: String) {
        val server = TcpMessageTransport_Factory.newInstance()
        val kyber = pq.generateKyberKeyPair().getOrThrow()
        val dilithium = pq.generateDilithiumKeyPair().getOrThrow()
        /**
         * Unlimited, so the collector never suspends on send and nothing is dropped while the test
         * isn't reading.
         */
        val inbox = Channel<ByteArray>(Channel.UNLIMITED)
        val port: Int

        init {
            // UNDISPATCHED runs the coroutine in this thread up to its first suspension, so
            // collection is in place before startServer and no early message is missed.
            CoroutineScope(Dispatchers.IO).launch(start = CoroutineStart.UNDISPATCHED) {
                server.incomingMessages.collect { inbox.send(it.second) }
            }
            // startServer returns the bound port, which the app learns through showUpNearby.
            port = runBlocking { server.startServer().getOrThrow() }
        }

        /** Plays the local network: the app's NSD discovery finds the friend's service and resolves it here. */
        fun showUpNearby() {
            // Waits until the app has registered a discovery listener for the service type, then
            // reports the friend's service as found.
            val nsd = shadowOf(app.getSystemService(NsdManager::class.java))
            val type = NsdPeerDiscovery.SERVICE_TYPE
            compose.until(10_000) { !nsd.getDiscoveryListeners(type).isNullOrEmpty() }
            val found = NsdServiceInfo().apply { serviceName = id; serviceType = type }
            nsd.getDiscoveryListeners(type)!!.single().onServiceFound(found)
            nsd.getResolveListeners(found)!!.last().onServiceResolved(NsdServiceInfo().apply {
                serviceName = id; serviceType = type; host = InetAddress.getByName("127.0.0.1"); port = this@RemoteFriend.port
            })
        }

        /** Plays leaving the local network: the app's NSD discovery loses the friend's service. */
        fun leave() = shadowOf(app.getSystemService(NsdManager::class.java)).getDiscoveryListeners(NsdPeerDiscovery.SERVICE_TYPE)!!
            .single().onServiceLost(NsdServiceInfo().apply { serviceName = id; serviceType = NsdPeerDiscovery.SERVICE_TYPE })

        /**
         * Wraps the JSON in a typed envelope; the plain send overloads skip the envelope, as
         * friend_request does.
         */
        fun sendPacket(type: String, json: JSONObject, to: Int) = send(WirePacket.wrap(type, json.toString().toByteArray()), to)

        /** The roster of a group this friend administers, with me as a member, signed with the friend's EC key. */
        fun roster(groupId: String): RosterPacket {
            // A fresh 256-bit EC key per roster. Its public key goes into the admin's member
            // entry, and its SHA256withECDSA signature over signableBytes is attached by copy.
            val ec = KeyPairGenerator.getInstance("EC").apply { initialize(256) }.generateKeyPair()
            // Two members: the friend as admin with an empty onion address, and this user as
            // member. The trailing empty string is the signature that is filled in below.
            val unsigned = RosterPacket(groupId, 2, System.currentTimeMillis(), listOf(
                RosterPacket.Member(id, "Erin", "", b64(ec.public.encoded), GroupRole.ADMIN),
                RosterPacket.Member(me.userId, me.displayName, me.onionAddress, me.publicKey, GroupRole.MEMBER)), id, "")
            val signature = Signature.getInstance("SHA256withECDSA").run { initSign(ec.private); update(unsigned.signableBytes()); sign() }
            return unsigned.copy(signature = b64(signature))
        }

        fun send(json: JSONObject, to: Int) = send(json.toString().toByteArray(), to)

        fun send(bytes: ByteArray, to: Int) = runBlocking {
            server.sendMessage(NetworkPeer("me", "me", "127.0.0.1", to), bytes).getOrThrow()
        }

        /** Sends a message-v2, to me or in [groupId]: encrypted to my Kyber key and signed with the friend's Dilithium key. */
        fun sendMessage(text: String, to: Int, groupId: String? = null) {
            val msgId = "from-$id"
            val now = System.currentTimeMillis()
            // In a group, the group id takes the receiver's place in the signed text.
            val receiver = groupId ?: me.userId
            // encryptKyber returns one buffer. The first 1568 bytes go out as kemEncapsulation and
            // the rest as ciphertext, the split that assertMessageV2 joins back before decrypting.
            val sealed = pq.encryptKyber(text.toByteArray(), unb64(me.kyberPublicKey)).getOrThrow()
            // Signs id|sender|receiver|text|timestamp, the same field order assertMessageV2
            // checks.
            val signature = pq.signData("$msgId|$id|$receiver|$text|$now".toByteArray(), dilithium.privateKey).getOrThrow()
            val json = JSONObject().put("type", "message-v2").put("id", msgId).put("senderId", id).put("receiverId", receiver).put("groupId", groupId)
                .put("kemEncapsulation", b64(sealed.copyOfRange(0, 1568))).put("ciphertext", b64(sealed.copyOfRange(1568, sealed.size)))
                .put("timestamp", now).put("senderDilithiumPk", b64(dilithium.publicKey)).put("dilithiumSignature", b64(signature))
            sendPacket("MSG", json, to)
        }

        /** The next payload that reaches the friend, unwrapped from its envelope. */
        fun receive(): JSONObject {
            var got: ByteArray? = null
            // tryReceive doesn't block, and until idles the main looper on every poll. The wait
            // ends at the first payload.
            compose.until { got = inbox.tryReceive().getOrNull(); got != null }
            // An enveloped payload is unwrapped; when unwrap gives null, the bytes are read as
            // bare JSON.
            return JSONObject(String(WirePacket.unwrap(got!!)?.data ?: got!!))
        }

        /**
         * Checks a message the app sent to this friend, addressed by the friend's id.
         */
        fun assertFromMe(wire: JSONObject, text: String) = pq.assertMessageV2(wire, text, me, id, kyber.privateKey)
    }

    private fun b64(bytes: ByteArray) = Base64.getEncoder().encodeToString(bytes)
    private fun unb64(text: String) = Base64.getDecoder().decode(text)
}

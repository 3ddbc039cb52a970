/*
 * Builds P2PViewModel by hand from the same factories the Dagger graph uses, sharing one database,
 * transport, outbox and outbox processor. Remote peers are played by RemoteFriend instances on
 * 127.0.0.1. The tests cover friend request and accept, direct messages both ways, offline
 * queueing flushed by OutboxFlushWorker, group delivery, resending a failed message, the nearby
 * countdown, and keeping a sender's first announced onion address. The view model's coroutines
 * advance only while the main looper runs, so the tests wait through eventually and idle, which
 * drain it. viewModel forces the identity me before anything else.
 */
package com.meltavan.app.presentation

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import com.meltavan.StartedServices
import com.meltavan.app.assertMessageV2
import com.meltavan.app.nearby.BleAdvertiser
import com.meltavan.app.nearby.BleScanner
import com.meltavan.app.nearby.WifiDirectDiscovery_Factory
import com.meltavan.app.nearby.WifiDirectTransport_Factory
import com.meltavan.app.outbox.OutboxProcessor_Factory
import com.meltavan.app.service.TorForegroundService
import com.meltavan.app.worker.OutboxFlushWorker
import com.meltavan.app.worker.OutboxFlushWorker_Factory
import com.meltavan.core.crypto.PostQuantumCrypto_Factory
import com.meltavan.core.crypto.TraditionalCrypto_Factory
import com.meltavan.core.data.model.Friend
import com.meltavan.core.data.model.FriendshipState
import com.meltavan.core.data.model.GroupMember
import com.meltavan.core.data.model.GroupRole
import com.meltavan.core.data.model.GroupType
import com.meltavan.core.data.model.SecureMessage
import com.meltavan.core.data.model.WirePacket
import com.meltavan.core.data.preferences.UserIdentityRepository
import com.meltavan.core.data.preferences.UserSettingsRepository
import com.meltavan.core.di.HiltModule_ProvideCryptoServiceFactory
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
import com.meltavan.core.di.HiltModule_ProvideSecureMessageDaoFactory
import com.meltavan.core.di.HiltModule_ProvideSecureMessageRepositoryFactory
import com.meltavan.core.domain.crypto.CryptoServiceImpl
import com.meltavan.core.domain.usecase.FriendUseCase
import com.meltavan.core.domain.usecase.SecureMessageUseCase
import com.meltavan.core.security.AndroidKeystoreManager_Factory
import com.meltavan.core.security.MessageKeyHolder_Factory
import com.meltavan.network.data.discovery.NsdPeerDiscovery_Factory
import com.meltavan.network.data.transport.TcpMessageTransport_Factory
import com.meltavan.network.di.NetworkModule_ProvideMessageTransportServiceFactory
import com.meltavan.network.di.NetworkModule_ProvidePeerDiscoveryServiceFactory
import com.meltavan.network.domain.model.NetworkPeer
import com.meltavan.network.tor.TorManager_Factory
import com.meltavan.network.tor.TorMessageSender_Factory
import java.time.Duration
import java.util.Base64
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class P2PViewModelTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * The IO scope runs the RemoteFriend collectors and the Tor starts that must proceed while
     * this thread calls runNext.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private val pq = PostQuantumCrypto_Factory.newInstance()

    // The graph as the committed Dagger component builds it.
    private val db = HiltModule_ProvideDatabaseFactory.provideDatabase(context)
    /**
     * The app-side transport. RemoteFriend.send reads its serverPort with !!, so a view model must
     * have started its server before any friend sends; stop frees it after each test.
     */
    private val transport = TcpMessageTransport_Factory.newInstance()
    private val identities = UserIdentityRepository(context, pq)
    private val messages = SecureMessageUseCase(
        HiltModule_ProvideSecureMessageRepositoryFactory.provideSecureMessageRepository(
            HiltModule_ProvideSecureMessageDaoFactory.provideSecureMessageDao(db),
            HiltModule_ProvideCryptoServiceFactory.provideCryptoService(
                CryptoServiceImpl(TraditionalCrypto_Factory.newInstance(AndroidKeystoreManager_Factory.newInstance()))
            ),
            MessageKeyHolder_Factory.newInstance(),
        )
    )
    private val friends = FriendUseCase(
        HiltModule_ProvideFriendRepositoryFactory.provideFriendRepository(HiltModule_ProvideFriendDaoFactory.provideFriendDao(db))
    )
    /**
     * One outbox repository is shared by groups, outboxProcessor and the view model, so an entry
     * queued by one is visible to the others.
     */
    private val outbox = HiltModule_ProvideOutboxRepositoryFactory.provideOutboxRepository(HiltModule_ProvideOutboxDaoFactory.provideOutboxDao(db))
    private val groups = HiltModule_ProvideGroupRepositoryFactory.provideGroupRepository(
        HiltModule_ProvideGroupDaoFactory.provideGroupDao(db), HiltModule_ProvideGroupMemberDaoFactory.provideGroupMemberDao(db),
        identities, outbox,
    )
    /**
     * The processor sends over Tor or the shared TCP transport. The same instance goes to each
     * view model and to the worker factory in the offline test.
     */
    private val outboxProcessor = OutboxProcessor_Factory.newInstance(
        outbox, TorMessageSender_Factory.newInstance(), NetworkModule_ProvideMessageTransportServiceFactory.provideMessageTransportService(transport),
        messages, HiltModule_ProvideGroupDaoFactory.provideGroupDao(db),
    )
    /**
     * Lazy, so the identity is created once per test, on first use.
     */
    private val me by lazy { runBlocking { identities.createIdentity("Me").getOrThrow() } }

    /**
     * me.let forces the identity to exist before the view model is constructed.
     */
    private fun viewModel() = me.let { P2PViewModel_Factory.newInstance(
        NetworkModule_ProvidePeerDiscoveryServiceFactory.providePeerDiscoveryService(NsdPeerDiscovery_Factory.newInstance(context)),
        NetworkModule_ProvideMessageTransportServiceFactory.provideMessageTransportService(transport),
        identities, UserSettingsRepository(context), messages, friends, pq, TorMessageSender_Factory.newInstance(),
        TorManager_Factory.newInstance(context), context, outbox, outboxProcessor, groups,
        HiltModule_ProvideJoinRequestRepositoryFactory.provideJoinRequestRepository(HiltModule_ProvideJoinRequestDaoFactory.provideJoinRequestDao(db)),
        BleAdvertiser(context), BleScanner(context), WifiDirectDiscovery_Factory.newInstance(context),
        WifiDirectTransport_Factory.newInstance(context),
    ) }.also {
        // The view model holds its server port once it has asked for the Tor service with it.
        eventually<Any> { shadowOf(context as Application).peekNextStartedService()?.takeIf { it.hasExtra(TorForegroundService.EXTRA_TARGET_PORT) } }
    }

    /** The remote friend, played by the project's own transport, crypto and wire format on 127.0.0.1. */
    private inner class RemoteFriend(val id: String) {
        /**
         * Each friend has its own transport and key pairs. Its public keys go into record, and its
         * Kyber private key checks what it receives.
         */
        val server = TcpMessageTransport_Factory.newInstance()
        val kyber = pq.generateKyberKeyPair().getOrThrow()
        val dilithium = pq.generateDilithiumKeyPair().getOrThrow()
        /**
         * The channel is unlimited, so the collector never suspends while a test is not reading.
         */
        val inbox = Channel<ByteArray>(Channel.UNLIMITED)

        init {
            // Collection starts at construction, before listen, so no payload that arrives after
            // startServer is lost; only the second part of each pair is kept.
            scope.launch(start = CoroutineStart.UNDISPATCHED) { server.incomingMessages.collect { inbox.send(it.second) } }
        }

        fun listen() = NetworkPeer(id, id, "127.0.0.1", runBlocking { server.startServer().getOrThrow() })

        /**
         * This builds the Friend row the app stores for this peer, with its Kyber and Dilithium
         * public keys in base64.
         */
        fun record(onion: String = "") = Friend(
            id, id, "ec-$id", Date(), onionAddress = onion,
            kyberPublicKey = b64(kyber.publicKey), dilithiumPublicKey = b64(dilithium.publicKey),
        )

        /** The next payload that reaches the friend, unwrapped from its envelope. */
        fun receive(): JSONObject = eventually { inbox.tryReceive().getOrNull() }
            .let { JSONObject(String(WirePacket.unwrap(it)?.data ?: it)) }

        /**
         * Checks a message-v2 payload with me as sender and this friend's id and Kyber private key
         * as receiver.
         */
        fun assertSignedAndEncrypted(wire: JSONObject, text: String) = pq.assertMessageV2(wire, text, me, id, kyber.privateKey)

        /** Starts a hidden service for the friend's server, as TorManager does, and returns its address. */
        fun publishOnion(): String {
            // Listening starts first, so the hidden service has a live port to point at.
            val port = listen().port
            // Clearing the started services leaves the service that this Tor start requests as the
            // next one for runNext.
            shadowOf(context as Application).clearStartedServices()
            // start runs asynchronously because it completes only after runNext below runs the
            // requested service.
            val address = scope.async { TorManager_Factory.newInstance(context).start(port) }
            StartedServices.runNext()
            return runBlocking { address.await().getOrThrow() }
        }

        /**
         * With wrap true the JSON travels inside a MSG WirePacket envelope; with false it is sent
         * as bare JSON.
         */
        fun send(json: JSONObject, wrap: Boolean = true) = runBlocking {
            val bytes = json.toString().toByteArray()
            server.sendMessage(NetworkPeer("me", "me", "127.0.0.1", transport.serverPort!!), if (wrap) WirePacket.wrap("MSG", bytes) else bytes).getOrThrow()
        }
    }

    /**
     * Stops the app transport after each test.
     */
    @After
    fun stop() = runBlocking { transport.stopServer() }

    @Test
    fun friendRequestSentAndAcceptReceivedMakesAFriendWithKeys() {
        val vm = viewModel()
        val friend = RemoteFriend("friend-1")
        val sent = Channel<String>(Channel.UNLIMITED)
        // Collection starts UNDISPATCHED so the collector is subscribed before the request is
        // sent.
        scope.launch(start = CoroutineStart.UNDISPATCHED) { vm.friendRequestSent.collect { sent.send(it) } }
        vm.sendFriendRequest(friend.listen())

        // The request must carry my own Kyber public key, which the friend's reply later encrypts
        // to.
        val request = friend.receive()
        assertEquals("friend_request", request.getString("type"))
        assertEquals(me.kyberPublicKey, request.getString("senderKyberPk"))
        assertEquals("friend-1", eventually { sent.tryReceive().getOrNull() })

        // The accept is sent unwrapped, so bare JSON from a peer is exercised too.
        friend.send(JSONObject().put("type", "friend_accept").put("senderId", friend.id).put("senderName", "Friend")
            .put("senderPublicKey", "ec-friend").put("senderKyberPk", b64(friend.kyber.publicKey))
            .put("senderDilithiumPk", b64(friend.dilithium.publicKey)), wrap = false)
        // The friend row counts only once it reaches ACCEPTED; its stored keys must then match
        // those in the accept.
        val stored = eventually { friendOf(friend.id)?.takeIf { it.friendshipState == FriendshipState.ACCEPTED } }
        assertEquals(b64(friend.kyber.publicKey), stored.kyberPublicKey)
        assertEquals(b64(friend.dilithium.publicKey), stored.dilithiumPublicKey)
    }

    @Test
    fun messageToOnlineFriendArrivesSignedAndEncryptedAndTheReplyReadsAsPlaintext() {
        val friend = RemoteFriend("friend-2")
        // The friend is stored before the view model starts. idle(300) then lets the view model's
        // startup work run.
        runBlocking { friends.addFriend(friend.record()) }
        val vm = viewModel()
        idle(300)

        // A null result from sendMessage is the success case.
        assertNull(vm.sendMessage(me.userId, friend.listen(), friend.record(), "hello friend"))
        friend.assertSignedAndEncrypted(friend.receive(), "hello friend")

        // The reply, encrypted to my Kyber key and signed with the friend's Dilithium key.
        val id = "reply-1"
        val now = System.currentTimeMillis()
        // The reply is built as a peer would build it: Kyber-encrypted to my public key, with the
        // sealed bytes split at offset 1568 into kemEncapsulation and ciphertext.
        val sealed = pq.encryptKyber("hi back".toByteArray(), unb64(me.kyberPublicKey)).getOrThrow()
        // The signed string joins id, sender, receiver, text and timestamp with |; the same now
        // also goes into the timestamp field.
        val signature = pq.signData("$id|${friend.id}|${me.userId}|hi back|$now".toByteArray(), friend.dilithium.privateKey).getOrThrow()
        friend.send(JSONObject().put("type", "message-v2").put("id", id).put("senderId", friend.id).put("receiverId", me.userId)
            .put("kemEncapsulation", b64(sealed.copyOfRange(0, 1568))).put("ciphertext", b64(sealed.copyOfRange(1568, sealed.size)))
            .put("timestamp", now).put("senderDilithiumPk", b64(friend.dilithium.publicKey)).put("dilithiumSignature", b64(signature)))
        val reply = eventually { thread(friend.id).firstOrNull { it.id == id } }
        assertEquals("hi back", reply.content)
        // isAuthenticated must be exactly true.
        assertEquals(true, reply.isAuthenticated)
    }

    @Test
    fun messageToOfflineFriendIsQueuedAndTheOutboxWorkerDeliversItOnceTheFriendListens() {
        val friend = RemoteFriend("friend-3")
        // The onion is published once so the record has an address. The server then stops, which
        // leaves the friend unreachable when the message is sent.
        val onion = friend.publishOnion()
        runBlocking { friend.server.stopServer(); friends.addFriend(friend.record(onion)) }
        val vm = viewModel()
        idle(300)

        // No direct peer is given, only the record with its onion address.
        assertNull(vm.sendMessage(me.userId, null, friend.record(onion), "while you were away"))
        // Exactly one pending outbox entry for the friend shows the message was queued.
        eventually { runBlocking { outbox.getPendingFor(friend.id) }.singleOrNull() }

        // This starts the friend's server again, and a hidden service for it, before the flush.
        friend.publishOnion()
        // A custom WorkerFactory passes in the test's outboxProcessor, so the worker flushes the
        // same outbox the view model queued into.
        val worker = TestListenableWorkerBuilder<OutboxFlushWorker>(context).setWorkerFactory(object : WorkerFactory() {
            override fun createWorker(c: Context, name: String, params: WorkerParameters) =
                OutboxFlushWorker_Factory.newInstance(c, params, outboxProcessor)
        }).build()
        // doWork is called directly, outside WorkManager's scheduling.
        runBlocking { worker.doWork() }
        friend.assertSignedAndEncrypted(friend.receive(), "while you were away")
        // The single message in the thread must end as DELIVERED, so the flush also updated its
        // status.
        eventually { thread(friend.id).singleOrNull()?.takeIf { it.deliveryStatus == SecureMessage.DeliveryStatus.DELIVERED } }
    }

    @Test
    fun groupMessageReachesEachMember() {
        val members = listOf(RemoteFriend("member-a"), RemoteFriend("member-b"))
        val vm = viewModel()
        val groupId = runBlocking {
            // Each member is added with role MEMBER and without a friend row.
            groups.createGroup("Team", "", GroupType.INVITE_ONLY).id.also { id ->
                members.forEach { groups.addMember(id, GroupMember(id, it.id, it.id, "", "ec", GroupRole.MEMBER, 0)) }
            }
        }

        // A null result means the group send was accepted.
        assertNull(vm.sendGroupMessage(groupId, "hello team", me.userId))
        for (member in members) {
            // Waits for a pending entry that belongs to this group and carries a message id.
            eventually { runBlocking { outbox.getPendingFor(member.id) }.firstOrNull { it.groupId == groupId && it.messageId != null } }
            // As the view model does when the member shows up nearby.
            runBlocking { outboxProcessor.flushPeer(member.id, member.listen()) }
            // Packets are read until one has a content field; any that arrive before it are
            // skipped.
            val wire = generateSequence { member.receive() }.first { it.has("content") }
            assertEquals("hello team", wire.getString("content"))
            assertEquals(groupId, wire.getString("groupId"))
        }
    }

    @Test
    fun failedMessageResentArrives() {
        val friend = RemoteFriend("friend-5")
        val onion = friend.publishOnion()
        runBlocking { friends.addFriend(friend.record(onion)) }
        val vm = viewModel()
        idle(300)
        // The message is stored with status FAILED before resendMessage is called.
        val failed = SecureMessage("failed-1", "try again", me.userId, friend.id, Date(), deliveryStatus = SecureMessage.DeliveryStatus.FAILED)
        runBlocking { messages.sendMessage(failed) }

        vm.resendMessage(failed, me.userId)
        friend.assertSignedAndEncrypted(friend.receive(), "try again")
        // The thread must hold exactly one message, delivered and with an id other than the failed
        // one, so the resend leaves no row behind for the failed message.
        eventually { thread(friend.id).singleOrNull()?.takeIf { it.id != failed.id && it.isDelivered } }
    }

    @Test
    fun findNearbyWindowCountsDownAndStops() {
        // Robolectric's Wi-Fi Direct channel can't stop a discovery, so this host has none.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_WIFI_DIRECT, false)
        val vm = viewModel()
        // The countdown runs on the main looper, so the shadow's virtual clock advances it without
        // real waiting.
        val looper = shadowOf(Looper.getMainLooper())
        // With a 3-second window the value is 3 at once, 2 after one virtual second, and 0 after
        // two more.
        vm.startFindNearbyWindow(3)
        eventually { vm.nearbyWindowSecondsRemaining.value.takeIf { it == 3 } }
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(2, vm.nearbyWindowSecondsRemaining.value)
        looper.idleFor(Duration.ofSeconds(2))
        eventually { vm.nearbyWindowSecondsRemaining.value.takeIf { it == 0 } }

        // With no argument the window lasts 30 seconds.
        vm.startFindNearbyWindow()
        eventually { vm.nearbyWindowSecondsRemaining.value.takeIf { it == 30 } }
        // Stopping early brings the remaining seconds to 0.
        vm.stopFindNearbyWindow()
        eventually { vm.nearbyWindowSecondsRemaining.value.takeIf { it == 0 } }
    }

    @Test
    fun anOnionAnnouncedForAKnownSenderDoesNotReplaceTheKnownOne() {
        val friend = RemoteFriend("friend-6")
        val vm = viewModel()
        // These messages carry senderOnionAddress in plain JSON, and no friend row exists for this
        // sender.
        fun message(text: String, onion: String) = JSONObject().put("id", text).put("senderId", friend.id)
            .put("receiverId", me.userId).put("content", text).put("senderOnionAddress", onion)
        friend.send(message("first", "first.onion"))
        // Waits until the first announcement has been recorded for this sender.
        eventually { vm.peerOnionAddresses[friend.id] }
        friend.send(message("second", "other.onion"))
        // Both messages are in the thread before the map is read, so the second announcement has
        // already been handled.
        eventually { thread(friend.id).takeIf { it.size == 2 } }
        assertEquals("first.onion", vm.peerOnionAddresses[friend.id])
    }

    /**
     * Reads the current friend row, or null if none is stored.
     */
    private fun friendOf(id: String) = runBlocking { friends.getFriendById(id).first() }

    /**
     * Reads the current thread between me and the peer once, without waiting for later changes.
     */
    private fun thread(peerId: String) = runBlocking { messages.getThreadBetween(me.userId, peerId).first() }

    /** Runs the main looper, where the view model's coroutines run, until [block] gives a value. */
    private fun <T : Any> eventually(block: () -> T?): T {
        // Every eventually call gives up after 15 seconds of wall time.
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            // The main looper is drained before each check, because the view model's coroutines
            // advance only while it runs.
            shadowOf(Looper.getMainLooper()).idle()
            block()?.let { return it }
            // The block is tried once more after the last drain before the timeout throws.
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun idle(ms: Long) {
        val until = System.currentTimeMillis() + ms
        // Keeps draining the main looper for ms milliseconds of wall time; Unit is returned once
        // that time has passed.
        eventually { Unit.takeIf { System.currentTimeMillis() >= until } }
    }

    /**
     * Keys go over the wire and into Friend rows in standard base64.
     */
    private fun b64(bytes: ByteArray) = Base64.getEncoder().encodeToString(bytes)
    private fun unb64(text: String) = Base64.getDecoder().decode(text)
}

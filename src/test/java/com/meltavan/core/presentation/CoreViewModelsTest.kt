/*
 * Tests the conversation list, friend, security alert and profile view models on real repositories
 * built from the provider functions over an in-memory Room database. The view models deliver their
 * state on the main looper, which Robolectric runs only when told to, so every check goes through
 * settle: it idles the looper, reads a value and retries until a condition holds or about three
 * seconds pass. JUnit builds a new instance for each test, so each test gets its own database and
 * friend use case. After each test the database is closed and the identity is cleared.
 */
package com.meltavan.core.presentation

import android.content.Context
import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.meltavan.core.crypto.PostQuantumCrypto_Factory
import com.meltavan.core.crypto.TraditionalCrypto
import com.meltavan.core.data.SecureMessageDatabase
import com.meltavan.core.data.model.Friend
import com.meltavan.core.data.model.GroupType
import com.meltavan.core.data.model.SecureMessage
import com.meltavan.core.data.model.SecurityAlert
import com.meltavan.core.data.model.SecurityAlertType
import com.meltavan.core.data.model.SecuritySeverity
import com.meltavan.core.data.preferences.UserIdentityRepository
import com.meltavan.core.data.preferences.UserSettingsRepository
import com.meltavan.core.di.HiltModule_ProvideCryptoServiceFactory
import com.meltavan.core.di.HiltModule_ProvideFriendDaoFactory
import com.meltavan.core.di.HiltModule_ProvideFriendRepositoryFactory
import com.meltavan.core.di.HiltModule_ProvideGroupDaoFactory
import com.meltavan.core.di.HiltModule_ProvideGroupMemberDaoFactory
import com.meltavan.core.di.HiltModule_ProvideGroupRepositoryFactory
import com.meltavan.core.di.HiltModule_ProvideOutboxDaoFactory
import com.meltavan.core.di.HiltModule_ProvideOutboxRepositoryFactory
import com.meltavan.core.di.HiltModule_ProvideSecureMessageDaoFactory
import com.meltavan.core.di.HiltModule_ProvideSecureMessageRepositoryFactory
import com.meltavan.core.di.HiltModule_ProvideSecurityAlertDaoFactory
import com.meltavan.core.di.HiltModule_ProvideSecurityAlertRepositoryFactory
import com.meltavan.core.domain.crypto.CryptoServiceImpl
import com.meltavan.core.domain.usecase.FriendUseCase
import com.meltavan.core.domain.usecase.SecureMessageUseCase
import com.meltavan.core.domain.usecase.SecurityAlertUseCase
import com.meltavan.core.security.AndroidKeystoreManager
import com.meltavan.core.security.MessageEncryptionKeyManagerImpl_Factory
import com.meltavan.core.security.MessageKeyHolder_Factory
import java.util.Date
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CoreViewModelsTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * In-memory, so nothing written here is left for the next test's database.
     */
    private val db = Room.inMemoryDatabaseBuilder(context, SecureMessageDatabase::class.java).build()
    private val identity = UserIdentityRepository(context, PostQuantumCrypto_Factory.newInstance())
    private val friends = FriendUseCase(
        HiltModule_ProvideFriendRepositoryFactory.provideFriendRepository(HiltModule_ProvideFriendDaoFactory.provideFriendDao(db))
    )

    /** The identity store outlives the test in this process, so the identity made here goes with it. */
    @After
    fun close() {
        db.close()
        runBlocking { identity.clearIdentity() }
    }

    /** Runs the main looper, where the view models collect, until [read] gives what [done] accepts. */
    private fun <T> settle(read: () -> T, done: (T) -> Boolean): T {
        // 150 rounds with a 20 ms sleep give roughly three seconds of waiting before the final
        // check.
        repeat(150) {
            // Runs everything queued on the main looper, including the view models' collections.
            shadowOf(Looper.getMainLooper()).idle()
            // Returns as soon as the read value passes, so fast cases do not wait out the rounds.
            read().let { if (done(it)) return it }
            // Gives work on other threads time to post its results to the looper before the next
            // round.
            Thread.sleep(20)
        }
        // One last read after the rounds; the assertion message carries that value when it still
        // fails.
        return read().also { assertTrue("not reached: $it", done(it)) }
    }

    /**
     * Each friend gets the key "pk-<id>" and Date(1).
     */
    private fun friend(id: String, name: String) = Friend(id, name, "pk-$id", Date(1))

    @Test
    fun conversationListShowsDirectAndGroupThreadsAndDeletesBothDirections() {
        val keyHolder = MessageKeyHolder_Factory.newInstance()
        // Setting the first PIN "1234" puts a message key into keyHolder, which the message
        // repository takes below.
        MessageEncryptionKeyManagerImpl_Factory.newInstance(context, keyHolder).initializeOnFirstPin("1234").getOrThrow()
        val messages = SecureMessageUseCase(
            HiltModule_ProvideSecureMessageRepositoryFactory.provideSecureMessageRepository(
                HiltModule_ProvideSecureMessageDaoFactory.provideSecureMessageDao(db),
                HiltModule_ProvideCryptoServiceFactory.provideCryptoService(CryptoServiceImpl(TraditionalCrypto(AndroidKeystoreManager()))),
                keyHolder
            )
        )
        val groups = HiltModule_ProvideGroupRepositoryFactory.provideGroupRepository(
            HiltModule_ProvideGroupDaoFactory.provideGroupDao(db),
            HiltModule_ProvideGroupMemberDaoFactory.provideGroupMemberDao(db),
            identity,
            HiltModule_ProvideOutboxRepositoryFactory.provideOutboxRepository(HiltModule_ProvideOutboxDaoFactory.provideOutboxDao(db))
        )
        val me = runBlocking {
            // The identity's userId is the local side of every message below.
            val me = identity.createIdentity("Ann").getOrThrow().userId
            friends.addFriend(friend("bob", "Bob"))
            // Bob writes to Ann at 1_000 ms, and Ann replies at 2_000 ms.
            messages.sendMessage(SecureMessage("m1", "hi ann", "bob", me, Date(1_000)))
            messages.sendMessage(SecureMessage("m2", "hi bob", me, "bob", Date(2_000)))
            // Adds a delivery event for m2; the null and 40 are passed as is.
            messages.insertDeliveryEvent("m2", me, "bob", null, 40)
            val club = groups.createGroup("Club", "", GroupType.INVITE_ONLY)
            // The group message at 3_000 ms is the newest of the three.
            messages.sendMessage(SecureMessage("g1", "hello club", me, club.id, Date(3_000), groupId = club.id))
            me
        }

        // Built from the generated factory with the same use cases and repository the test wrote
        // through.
        val vm = ConversationListViewModel_Factory.newInstance(messages, friends, groups)
        // The screen collects these three flows; here the view model's own scope does.
        listOf(vm.allMessages, vm.friends, vm.groupConversations).forEach { f -> vm.viewModelScope.launch { f.collect {} } }
        // Waits for both a group and a direct item and for the friends list, so the direct item
        // can carry Bob's name instead of an empty value.
        val items = settle({ vm.conversationItems(me, vm.allMessages.value, vm.friends.value, vm.groupConversations.value) }) {
            it.size == 2 && vm.friends.value.isNotEmpty()
        }
        // The group thread, whose message is the newest, is expected first.
        assertEquals("hello club", (items[0] as ConversationItem.GroupConvo).lastMessagePreview)
        val direct = items[1] as ConversationItem.Direct
        // The preview is m2, the later of the two direct messages, while the unread flag is
        // expected true.
        assertEquals(listOf("Bob", "hi bob", true), listOf(direct.peerName, direct.lastMessagePreview, direct.hasUnread))

        // The conversation is keyed by both user ids, and settle then waits until the view model's
        // message list is empty, so m1 and m2 are both gone.
        vm.deleteConversation(me, "bob")
        settle({ vm.allMessages.value }) { it.isEmpty() }
    }

    @Test
    fun friendSearchKeepsItsResultWhenTheFriendsChange() {
        runBlocking { listOf(friend("bob", "Bob"), friend("carol", "Carol")).forEach { friends.addFriend(it) } }
        val vm = FriendViewModel_Factory.newInstance(friends)
        // Waits until both friends reach the view model before the search starts.
        settle({ vm.friends.value }) { it.size == 2 }

        vm.searchFriends("car")
        // Only Carol matches "car".
        settle({ vm.friends.value.map { it.id } }) { it == listOf("carol") }
        // A change to the friends table makes every running collector emit again.
        runBlocking { friends.addFriend(friend("cara", "Cara")) }
        // Cara also matches, so the new emission shows she was caught by the search still in force
        // rather than by the full list.
        settle({ vm.friends.value.map { it.id }.toSet() }) { it == setOf("cara", "carol") }
        runBlocking { friends.addFriend(friend("dave", "Dave")) }
        // Dave does not match, so a few idle rounds are enough to see the result left alone.
        repeat(5) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(setOf("cara", "carol"), vm.friends.value.map { it.id }.toSet())
    }

    @Test
    fun securityAlertsAreListedResolvedAndCleared() {
        val alerts = SecurityAlertUseCase(
            HiltModule_ProvideSecurityAlertRepositoryFactory.provideSecurityAlertRepository(
                HiltModule_ProvideSecurityAlertDaoFactory.provideSecurityAlertDao(db)
            )
        )
        runBlocking {
            // Two alerts with different types and severities, one per id the later steps refer to.
            alerts.addAlert(SecurityAlert("a1", SecurityAlertType.KEY_EXTRACTION, "key read", SecuritySeverity.CRITICAL, Date(1)))
            alerts.addAlert(SecurityAlert("a2", SecurityAlertType.UNAUTHORIZED_ACCESS, "login", SecuritySeverity.LOW, Date(2)))
        }
        val vm = SecurityAlertViewModel_Factory.newInstance(alerts)
        settle({ vm.alerts.value }) { it.size == 2 }

        vm.markAlertAsResolved("a1")
        // Waits until the resolved flag reaches the view model's copy of a1.
        settle({ vm.alerts.value.single { it.id == "a1" }.isResolved }) { it }
        vm.clearResolvedAlerts()
        // Clearing resolved alerts removes a1 and leaves a2 untouched.
        settle({ vm.alerts.value.map { it.id } }) { it == listOf("a2") }
    }

    @Test
    fun profileShowsMyIdNameAndOnionAddress() {
        val settings = UserSettingsRepository(context)
        val me = runBlocking {
            // The identity is made as "Ann" while the settings name is "Annie", so the checked
            // name comes from settings.
            identity.createIdentity("Ann").getOrThrow().also {
                identity.storeOnionAddress("ann.onion")
                settings.setDisplayName("Annie")
            }
        }
        val vm = UserProfileViewModel_Factory.newInstance(identity, settings)
        // Waits for both the onion address and the settings name, which can arrive separately,
        // before comparing the id.
        val user = settle({ vm.user.value }) { it?.onionAddress == "ann.onion" && it.name == "Annie" }!!
        assertEquals(me.userId, user.id)
    }
}

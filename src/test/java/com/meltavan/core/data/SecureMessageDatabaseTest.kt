/*
 * Tests the Room DAOs against an in-memory database: message ordering in threads, groups and all
 * direct messages, delivery and read marks, the outbox claim, retry back-off and expiry rules, and
 * friend upserts. JUnit makes a new instance for each test, so every test gets a fresh database
 * from the field initializer, and close runs after each one. The DAOs and the outbox repository
 * are obtained through the dependency module's provider methods.
 */
package com.meltavan.core.data

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.meltavan.core.data.model.FriendEntity
import com.meltavan.core.data.model.FriendStatus
import com.meltavan.core.data.model.OutboxItem
import com.meltavan.core.data.model.OutboxItemType
import com.meltavan.core.di.HiltModule_ProvideFriendDaoFactory
import com.meltavan.core.di.HiltModule_ProvideOutboxDaoFactory
import com.meltavan.core.di.HiltModule_ProvideOutboxRepositoryFactory
import com.meltavan.core.di.HiltModule_ProvideSecureMessageDaoFactory
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecureMessageDatabaseTest {

    /**
     * allowMainThreadQueries stops Room from rejecting a blocking DAO call made from the test
     * thread inside runBlocking.
     */
    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext(), SecureMessageDatabase::class.java
    ).allowMainThreadQueries().build()
    private val messages = HiltModule_ProvideSecureMessageDaoFactory.provideSecureMessageDao(db)

    @After
    fun close() = db.close()

    /**
     * Stores the uuid as the content as well, so each row is easy to identify in assertions. Group
     * rows in these tests use the group id as receiver too.
     */
    private suspend fun store(uuid: String, from: String, to: String, at: Long, groupId: String? = null) =
        messages.insert(SecureMessageEntity(uuid = uuid, content = uuid, senderId = from, receiverId = to, timestamp = at, groupId = groupId))

    @Test
    fun threadsReadBackInOrder() = runBlocking {
        // Rows go in out of timestamp order, so the ordering checked below must come from the
        // queries, not from insertion.
        store("m3", "me", "bob", 300)
        store("m1", "me", "bob", 100)
        store("m2", "bob", "me", 200)
        store("x", "me", "carol", 150)
        store("g2", "bob", "g", 250, groupId = "g")
        store("g1", "me", "g", 50, groupId = "g")

        assertEquals(listOf("m1", "m2", "m3"), messages.getThreadBetween("me", "bob").first().map { it.uuid })
        assertEquals(listOf("g1", "g2"), messages.getGroupMessages("g").first().map { it.uuid })
        // Expected order is m1 (100), x (150), m2 (200), m3 (300): every non-group row from any
        // conversation, sorted by timestamp, with both group rows excluded.
        assertEquals(listOf("m1", "x", "m2", "m3"), messages.getAllNonGroup().first().map { it.uuid })
    }

    @Test
    fun deliveryAndReadMarks() = runBlocking {
        store("out", "me", "bob", 100)
        store("gin", "bob", "g", 300, groupId = "g")
        store("gout", "me", "g", 400, groupId = "g")

        // After status 1 and two read marks, the assertions expect the first read time to stay (5
        // 000 kept, 9 000 ignored). They also expect the stored status to become 3, so recording a
        // read raises the delivery status.
        messages.setDeliveryStatusByUuid("out", 1)
        messages.setReadAtByUuid("out", 5_000)
        messages.setReadAtByUuid("out", 9_000)
        val out = messages.getByUuid("out")!!
        assertEquals(3, out.deliveryStatus)
        assertEquals(5_000L, out.readAt)
        // Setting status 2 after the read clears readAt again.
        messages.setDeliveryStatusByUuid("out", 2)
        assertNull(messages.getByUuid("out")!!.readAt)

        messages.setReadAtByUuid("gin", 6_000)
        // Marking the group read for reader me flags the row sent by the other member. The row
        // sent by me stays unread.
        messages.markGroupRead("me", "g")
        assertTrue(messages.getByUuid("gin")!!.isRead)
        assertFalse(messages.getByUuid("gout")!!.isRead)
    }

    @Test
    fun outboxClaimBackOffAndExpiry() = runBlocking {
        val outbox = HiltModule_ProvideOutboxRepositoryFactory.provideOutboxRepository(
            HiltModule_ProvideOutboxDaoFactory.provideOutboxDao(db)
        )
        val now = System.currentTimeMillis()
        fun item(id: String, createdAt: Long) =
            OutboxItem(id, "bob", "bob.onion", OutboxItemType.MESSAGE, byteArrayOf(1), "m1", null, createdAt = createdAt)
        outbox.enqueue(item("fresh", now))
        // Eight days back, counted in milliseconds.
        outbox.enqueue(item("old", now - 8L * 24 * 60 * 60 * 1000))

        // An item can be claimed only once: a second markDelivering on the same id returns false,
        // and a claimed item drops out of getPendingDue.
        assertTrue(outbox.markDelivering("fresh"))
        assertFalse(outbox.markDelivering("fresh"))
        assertEquals(listOf("old"), outbox.getPendingDue().map { it.id })

        // The first failure on the fresh item returns false and keeps it. It raises attemptCount
        // to 1 and sets nextRetryAt at least 60 000 ms past now, so the item is still not due.
        assertFalse(outbox.recordFailure("fresh"))
        val retried = outbox.getPendingFor("bob").single { it.id == "fresh" }
        assertEquals(1, retried.attemptCount)
        assertTrue(retried.nextRetryAt >= now + 60_000)
        assertEquals(listOf("old"), outbox.getPendingDue().map { it.id })

        // A failure on the eight-day-old item returns true and removes it. Only the fresh item is
        // left pending, and the pending count is one.
        assertTrue(outbox.recordFailure("old"))
        assertEquals(listOf("fresh"), outbox.getPendingFor("bob").map { it.id })
        assertEquals(1, outbox.observePendingCount().first())
    }

    @Test
    fun friendUpsertAndStatusChange() = runBlocking {
        val friends = HiltModule_ProvideFriendDaoFactory.provideFriendDao(db)
        val bob = FriendEntity("bob", "Bob", "pk", Date(1_000), null)
        friends.insert(bob)
        // Inserting the same id again replaces the row instead of failing or duplicating, as the
        // single() below requires.
        friends.insert(bob.copy(status = FriendStatus.ONLINE.name, lastSeen = Date(2_000)))

        val stored = friends.getAll().first().single().toModel()
        assertEquals(FriendStatus.ONLINE, stored.status)
        assertEquals(Date(2_000), stored.lastSeen)
        assertEquals(listOf("bob"), friends.getByStatus("ONLINE").first().map { it.id })
        // Updating the status to OFFLINE takes the friend out of the ONLINE query.
        friends.update(bob.copy(status = FriendStatus.OFFLINE.name))
        assertTrue(friends.getByStatus("ONLINE").first().isEmpty())
    }
}

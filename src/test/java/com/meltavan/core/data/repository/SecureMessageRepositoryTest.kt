/*
 * Wires the message use case over the provided database, crypto service and a message key holder
 * shared with the encryption key manager. Because the holder is shared, locking or unlocking the
 * manager changes what reads return. Before each test a key is set up from a PIN. Messages then go
 * in through the use case and are checked both as raw DAO rows and as decrypted reads.
 */
package com.meltavan.core.data.repository

import androidx.test.core.app.ApplicationProvider
import com.meltavan.core.crypto.TraditionalCrypto
import com.meltavan.core.data.model.SecureMessage
import com.meltavan.core.di.HiltModule_ProvideCryptoServiceFactory
import com.meltavan.core.di.HiltModule_ProvideDatabaseFactory
import com.meltavan.core.di.HiltModule_ProvideMessageEncryptionKeyManagerFactory
import com.meltavan.core.di.HiltModule_ProvideSecureMessageDaoFactory
import com.meltavan.core.di.HiltModule_ProvideSecureMessageRepositoryFactory
import com.meltavan.core.domain.crypto.CryptoServiceImpl
import com.meltavan.core.domain.usecase.SecureMessageUseCase
import com.meltavan.core.security.AndroidKeystoreManager
import com.meltavan.core.security.MessageEncryptionKeyManagerImpl
import com.meltavan.core.security.MessageKeyHolder
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecureMessageRepositoryTest {

    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val dao = HiltModule_ProvideSecureMessageDaoFactory.provideSecureMessageDao(
        HiltModule_ProvideDatabaseFactory.provideDatabase(context)
    )
    /**
     * This single holder goes to both the key manager and the repository, which is how unlocking
     * lets the repository decrypt.
     */
    private val keyHolder = MessageKeyHolder()
    private val keys = HiltModule_ProvideMessageEncryptionKeyManagerFactory.provideMessageEncryptionKeyManager(
        MessageEncryptionKeyManagerImpl(context, keyHolder)
    )
    private val messages = SecureMessageUseCase(
        HiltModule_ProvideSecureMessageRepositoryFactory.provideSecureMessageRepository(
            dao,
            HiltModule_ProvideCryptoServiceFactory.provideCryptoService(
                CryptoServiceImpl(TraditionalCrypto(AndroidKeystoreManager()))
            ),
            keyHolder
        )
    )

    @Before
    fun unlock() {
        // Runs before every test; getOrThrow makes a failed key setup fail the test at once.
        keys.initializeOnFirstPin("1234").getOrThrow()
    }

    @Test
    fun messageIsCiphertextAtRestAndLockedWithoutTheKey() = runBlocking {
        // Version 1 is how a Kyber-sent message arrives from the P2P layer, still in plaintext.
        val sent = SecureMessage("m1", "hello bob", "me", "bob", Date(1_000), encryptionVersion = 1)
        // The row is stored encrypted, and the later isSent update must keep the content
        // encrypted, as the row checks show.
        messages.sendMessage(sent)
        messages.updateMessage(sent.copy(isSent = true))

        val row = dao.getByUuid("m1")!!
        // The stored content must not contain the plaintext, and the raw data source returns that
        // same stored string. Only the use case read returns decrypted text.
        assertFalse(row.content.contains("hello"))
        assertTrue(row.isSent)
        assertEquals(row.content, RoomSecureMessageDataSource(dao).getById("m1")?.content)
        assertEquals(listOf("hello bob"), messages.getThreadBetween("me", "bob").first().map { it.content })

        // While locked, reads still succeed but show the placeholder text. After unlocking with
        // the same PIN, the message decrypts again.
        keys.lock()
        assertEquals("[locked]", messages.getThreadBetween("me", "bob").first().single().content)
        keys.unlockWithPin("1234").getOrThrow()
        assertEquals("hello bob", messages.getMessageById("m1").first()!!.content)
    }

    @Test
    fun incomingMessagesAreMarkedReadAndConversationDeletedBothWays() = runBlocking {
        messages.sendMessage(SecureMessage("in", "hi", "carol", "me", Date(1_000)))
        messages.sendMessage(SecureMessage("out", "hey", "me", "carol", Date(2_000)))
        // The read-back expects this event as the last item of the thread. Its type is
        // DELIVERY_EVENT, and its content joins the message id and the final argument with a bar.
        messages.insertDeliveryEvent("out", "me", "carol", null, 40)

        // Only the incoming row is asserted: it must be marked read with a read time set.
        messages.markThreadRead("me", "carol")
        val incoming = dao.getByUuid("in")!!
        assertTrue(incoming.isRead)
        assertNotNull(incoming.readAt)
        val event = messages.getThreadBetween("me", "carol").first().last()
        assertEquals(SecureMessage.MessageType.DELIVERY_EVENT to "out|40", event.messageType to event.content)

        // Rows in both directions go, including the delivery event, leaving the thread empty.
        messages.deleteConversation("me", "carol")
        assertTrue(messages.getThreadBetween("me", "carol").first().isEmpty())
    }
}

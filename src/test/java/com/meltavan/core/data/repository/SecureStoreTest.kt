/*
 * Tests the feed, key and security alert use cases over repositories from the dependency module,
 * all sharing one database per test instance. Each test adds a few rows, applies one state change
 * and checks the filtered queries that depend on it. One check also runs an in-memory key data
 * source beside the database-backed one, to show both apply the same expiry window.
 */
package com.meltavan.core.data.repository

import androidx.test.core.app.ApplicationProvider
import com.meltavan.core.data.datasource.SecureKeyDataSource
import com.meltavan.core.data.model.KeyType
import com.meltavan.core.data.model.SecureFeedItem
import com.meltavan.core.data.model.SecureKey
import com.meltavan.core.data.model.SecurityAlert
import com.meltavan.core.data.model.SecurityAlertType
import com.meltavan.core.data.model.SecuritySeverity
import com.meltavan.core.di.HiltModule_ProvideDatabaseFactory
import com.meltavan.core.di.HiltModule_ProvideSecureFeedItemDaoFactory
import com.meltavan.core.di.HiltModule_ProvideSecureFeedRepositoryFactory
import com.meltavan.core.di.HiltModule_ProvideSecureKeyDaoFactory
import com.meltavan.core.di.HiltModule_ProvideSecureKeyRepositoryFactory
import com.meltavan.core.di.HiltModule_ProvideSecurityAlertDaoFactory
import com.meltavan.core.di.HiltModule_ProvideSecurityAlertRepositoryFactory
import com.meltavan.core.domain.usecase.SecureFeedUseCase
import com.meltavan.core.domain.usecase.SecureKeyUseCase
import com.meltavan.core.domain.usecase.SecurityAlertUseCase
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecureStoreTest {

    private val db = HiltModule_ProvideDatabaseFactory.provideDatabase(ApplicationProvider.getApplicationContext())

    @Test
    fun feedItemIsPostedFoundBySenderAndDeleted() = runBlocking {
        val repository = HiltModule_ProvideSecureFeedRepositoryFactory.provideSecureFeedRepository(
            HiltModule_ProvideSecureFeedItemDaoFactory.provideSecureFeedItemDao(db)
        )
        val feed = SecureFeedUseCase(repository)
        feed.addFeedItem(SecureFeedItem("p1", "first post", "bob", "Bob", Date(1_000)))
        // Only the second item has encryptionVersion 1, and it alone is returned by
        // getEncryptedFeed. The sender query matches on sender id.
        feed.addFeedItem(SecureFeedItem("p2", "reply", "carol", "Carol", Date(2_000), encryptionVersion = 1))

        assertEquals(listOf("p1"), repository.getFeedByFriend("bob").first().map { it.id })
        assertEquals(listOf("p2"), repository.getEncryptedFeed().first().map { it.id })
        // Deleting through the use case removes the item from the full feed as well.
        feed.deleteFeedItem("p2")
        assertEquals(listOf("p1"), feed.getAllFeed().first().map { it.id })
    }

    @Test
    fun keyIsRevokedAndItsExpiryMoved() = runBlocking {
        val keys = SecureKeyUseCase(
            HiltModule_ProvideSecureKeyRepositoryFactory.provideSecureKeyRepository(
                HiltModule_ProvideSecureKeyDaoFactory.provideSecureKeyDao(db)
            )
        )
        // The Long literal keeps 30 * day (2 592 000 000) from overflowing Int.
        val day = 24 * 60 * 60 * 1000L
        // k1 starts 30 days out, beyond a 7-day window; k2 has no expiry at all.
        keys.addKey(SecureKey("k1", KeyType.KYBER, "pub", "priv", Date(), Date(System.currentTimeMillis() + 30 * day)))
        keys.addKey(SecureKey("k2", KeyType.AES, "pub2", "priv2", Date(), null))

        // Moving k1 to one day out puts it inside getExpiringKeys(7). k2, with no expiry, is not
        // listed.
        keys.updateKeyExpiration("k1", Date(System.currentTimeMillis() + day))
        assertEquals(listOf("k1"), keys.getExpiringKeys(7).first().map { it.id })
        // The in-memory data source, given a key one day out, reports it as expiring too.
        val inMemory = SecureKeyDataSource().apply { insert(SecureKey("k3", KeyType.AES, "p", "s", Date(), Date(System.currentTimeMillis() + day))) }
        assertEquals(listOf("k3"), inMemory.getExpiringKeys(7).first().map { it.id })
        // Revoking k1 moves it to the revoked list and out of the active one, leaving only k2
        // active.
        keys.revokeKey("k1")
        assertEquals(listOf("k1"), keys.getRevokedKeys().first().map { it.id })
        assertEquals(listOf("k2"), keys.getActiveKeys().first().map { it.id })
    }

    @Test
    fun securityAlertIsResolvedAndCleared() = runBlocking {
        val alerts = SecurityAlertUseCase(
            HiltModule_ProvideSecurityAlertRepositoryFactory.provideSecurityAlertRepository(
                HiltModule_ProvideSecurityAlertDaoFactory.provideSecurityAlertDao(db)
            )
        )
        alerts.addAlert(SecurityAlert("a1", SecurityAlertType.KEY_EXTRACTION, "key read", SecuritySeverity.CRITICAL, Date(1)))
        alerts.addAlert(SecurityAlert("a2", SecurityAlertType.UNAUTHORIZED_ACCESS, "login", SecuritySeverity.LOW, Date(2)))

        // Resolving the only critical alert empties getCriticalAlerts, so that query leaves out
        // resolved alerts. clearResolvedAlerts then deletes it, leaving just the low-severity
        // alert.
        alerts.markAlertAsResolved("a1")
        assertTrue(alerts.getCriticalAlerts().first().isEmpty())
        alerts.clearResolvedAlerts()
        assertEquals(listOf("a2"), alerts.getAllAlerts().first().map { it.id })
    }
}

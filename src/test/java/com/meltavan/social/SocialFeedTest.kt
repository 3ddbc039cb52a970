/*
 * Tests the social feed under Robolectric against a local HTTP server that serves RSS and Atom
 * documents from the docs map. The fetcher, the repository over the social database, the view
 * model and the refresh worker are built by hand through the generated factory methods. View-model
 * tests call a method and then poll with awaitMain until the database or a state flow shows the
 * expected result. setUp empties the social database, and tearDown stops the server and clears the
 * identity and the secure database.
 */
package com.meltavan.social

import android.content.Context
import android.os.Looper
import androidx.lifecycle.viewModelScope
import com.meltavan.core.crypto.PostQuantumCrypto
import com.meltavan.core.data.model.SecureFeedItem
import com.meltavan.core.data.preferences.UserIdentityRepository
import com.meltavan.core.di.HiltModule_ProvideDatabaseFactory
import com.meltavan.core.di.HiltModule_ProvideFriendDaoFactory
import com.meltavan.core.di.HiltModule_ProvideFriendRepositoryFactory
import com.meltavan.core.di.HiltModule_ProvideGroupDaoFactory
import com.meltavan.core.di.HiltModule_ProvideGroupMemberDaoFactory
import com.meltavan.core.di.HiltModule_ProvideGroupRepositoryFactory
import com.meltavan.core.di.HiltModule_ProvideOutboxDaoFactory
import com.meltavan.core.di.HiltModule_ProvideOutboxRepositoryFactory
import com.meltavan.core.di.HiltModule_ProvideSecureFeedItemDaoFactory
import com.meltavan.core.di.HiltModule_ProvideSecureFeedRepositoryFactory
import com.meltavan.core.domain.usecase.FriendUseCase
import com.meltavan.core.domain.usecase.GetCommunitiesUseCase
import com.meltavan.core.domain.usecase.JoinCommunityUseCase
import com.meltavan.core.domain.usecase.LeaveCommunityUseCase
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import com.meltavan.app.scheduleRssRefresh
import com.meltavan.social.data.db.SocialDatabase
import com.meltavan.social.data.fetch.RssFeedFetcher_Factory
import com.meltavan.social.data.repository.RssFeedRepositoryImpl_Factory
import com.meltavan.social.di.SocialModule_ProvideRssFeedDaoFactory
import com.meltavan.social.di.SocialModule_ProvideRssFeedItemDaoFactory
import com.meltavan.social.di.SocialModule_ProvideRssFeedRepositoryFactory
import com.meltavan.social.di.SocialModule_ProvideSocialDatabaseFactory
import com.meltavan.social.domain.model.RssFeed
import com.meltavan.social.domain.model.TimelineItem
import com.meltavan.social.presentation.SocialFeedViewModel
import com.meltavan.social.presentation.SocialFeedViewModel_Factory
import com.meltavan.social.worker.RssFeedRefreshWorker
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SocialFeedTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Maps a request path to a response body; a path with no entry gets a 404, which stands for a
     * feed that is gone.
     */
    private val docs = mutableMapOf<String, String>()
    /**
     * Port 0 lets the system pick a free port, which url() reads back from server.address; JUnit
     * makes one instance per test, so each test starts its own server.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val body = docs[ex.requestURI.path]?.toByteArray()
            // A length of -1 tells HttpServer that no body follows, which fits the 404; a 200
            // sends the exact byte count.
            ex.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { ex.responseBody.write(it) }
            // Closing ends the exchange; without it the client would keep waiting for the response
            // to finish.
            ex.close()
        }
        start()
    }
    private lateinit var db: SocialDatabase
    /**
     * Lazy because db is assigned only in setUp, so the first use must come after setUp has run.
     */
    private val repo by lazy {
        SocialModule_ProvideRssFeedRepositoryFactory.provideRssFeedRepository(
            RssFeedRepositoryImpl_Factory.newInstance(
                SocialModule_ProvideRssFeedDaoFactory.provideRssFeedDao(db),
                SocialModule_ProvideRssFeedItemDaoFactory.provideRssFeedItemDao(db),
            )
        )
    }

    /** Builds the worker as the Dagger component's RssFeedRefreshWorker_AssistedFactory does. */
    private val workerFactory = object : WorkerFactory() {
        // workerClassName is ignored, so every worker requested through this factory is an
        // RssFeedRefreshWorker wired to the test repository.
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
            RssFeedRefreshWorker(appContext, workerParameters, repo, RssFeedFetcher_Factory.newInstance())
    }

    /**
     * Built on first use; tearDown always uses it, so each test ends up creating one.
     */
    private val identity by lazy { UserIdentityRepository(context, PostQuantumCrypto()) }

    /** The view model with its dependencies built as the Dagger component builds them. */
    private fun viewModel(): SocialFeedViewModel {
        // Each call builds a new set of repositories over the same secure database, so data
        // inserted by the test beforehand is visible.
        val secureDb = HiltModule_ProvideDatabaseFactory.provideDatabase(context)
        val groups = HiltModule_ProvideGroupRepositoryFactory.provideGroupRepository(
            HiltModule_ProvideGroupDaoFactory.provideGroupDao(secureDb),
            HiltModule_ProvideGroupMemberDaoFactory.provideGroupMemberDao(secureDb),
            identity,
            HiltModule_ProvideOutboxRepositoryFactory.provideOutboxRepository(HiltModule_ProvideOutboxDaoFactory.provideOutboxDao(secureDb)),
        )
        // The arguments are positional and must follow the parameter order of the generated
        // newInstance.
        return SocialFeedViewModel_Factory.newInstance(
            HiltModule_ProvideSecureFeedRepositoryFactory.provideSecureFeedRepository(
                HiltModule_ProvideSecureFeedItemDaoFactory.provideSecureFeedItemDao(secureDb)),
            repo, RssFeedFetcher_Factory.newInstance(),
            GetCommunitiesUseCase(groups), JoinCommunityUseCase(groups), LeaveCommunityUseCase(groups), groups,
            FriendUseCase(HiltModule_ProvideFriendRepositoryFactory.provideFriendRepository(
                HiltModule_ProvideFriendDaoFactory.provideFriendDao(secureDb))),
        )
    }

    /** Runs the main looper, where the view model's coroutines resume, until [value] gives a result. */
    private fun <T : Any> awaitMain(value: () -> T?): T {
        // 1000 polls with a 10 ms sleep between them allow about ten seconds, plus looper time,
        // before the test fails.
        repeat(1000) {
            // Runs the tasks posted to the main looper, which Robolectric does not run on its own,
            // so coroutines waiting there can continue.
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            // The sleep gives work on other threads, such as database queries and HTTP fetches,
            // time to progress between polls.
            Thread.sleep(10)
        }
        fail("timed out")
        // fail always throws, but Kotlin sees it as returning Unit, so this throw is what makes
        // the function's return type T hold.
        throw AssertionError()
    }

    @Before
    fun setUp() = runBlocking {
        db = SocialModule_ProvideSocialDatabaseFactory.provideSocialDatabase(context)
        // Room refuses clearAllTables on the main thread, so it runs on the IO dispatcher.
        withContext(Dispatchers.IO) { db.clearAllTables() }
    }

    /** The databases and the identity outlive a test, so what a test left is cleared. */
    @After
    fun tearDown() = runBlocking {
        // A delay of 0 closes the server at once, without waiting for open exchanges to finish.
        server.stop(0)
        identity.clearIdentity()
        withContext(Dispatchers.IO) { HiltModule_ProvideDatabaseFactory.provideDatabase(context).clearAllTables() }
    }

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    private fun rss(vararg titles: String) = """<?xml version="1.0"?><rss version="2.0"><channel><title>R</title>""" +
        titles.joinToString("") { "<item><title>$it</title><link>http://x/$it</link><guid>$it</guid></item>" } +
        "</channel></rss>"

    /**
     * The single entry's updated time is the same instant as the RSS pubDate below, so both checks
     * expect one millisecond value.
     */
    private val atom = """<?xml version="1.0"?><feed xmlns="http://www.w3.org/2005/Atom"><title>A</title>
        <entry><id>urn:a1</id><title>Atom one</title><link rel="alternate" href="http://a/1"/>
        <updated>2024-05-01T10:00:00Z</updated><summary>First</summary></entry></feed>"""

    @Test
    fun fetcherReadsRssAndAtomDatesLinksAndImages() = runBlocking {
        docs["/rss"] = """<rss version="2.0"><channel><item><title>Dated</title><link>http://r/1</link>
            <pubDate>Wed, 01 May 2024 10:00:00 GMT</pubDate><enclosure url="http://r/1.jpg" type="image/jpeg"/>
            </item><item><title>Undated</title><link>http://r/2</link></item></channel></rss>"""
        docs["/atom"] = atom
        val fetcher = RssFeedFetcher_Factory.newInstance()
        val before = System.currentTimeMillis()

        val rssItems = fetcher.fetch(url("/rss"), "f1", "Feed").getOrThrow()
        assertEquals(listOf("Dated", "Undated"), rssItems.map { it.title })
        // The pubDate above, in epoch milliseconds.
        assertEquals(1714557600000L, rssItems[0].publishedAt.time)
        assertEquals("http://r/1.jpg", rssItems[0].imageUrl)
        // An item without a date gets a time taken during the fetch, so it is at least the time
        // recorded before the fetch.
        assertTrue(rssItems[1].publishedAt.time >= before)
        // With no guid, the id falls back to the feed id, a colon and the link.
        assertEquals("f1:http://r/2", rssItems[1].id)

        val entry = fetcher.fetch(url("/atom"), "f2", "Atom").getOrThrow().single()
        // The link comes from the rel="alternate" href and the description from summary.
        assertEquals("http://a/1" to "First", entry.link to entry.description)
        assertEquals(1714557600000L, entry.publishedAt.time)
    }

    @Test
    fun subscriptionIsDisabledEditedAndDeleted() {
        docs["/rss"] = rss("r1")
        val vm = viewModel()
        vm.addFeed("News", url("/rss"))
        // Waits until the feed row exists and its first fetch has set lastFetched, before any edit
        // is made.
        val feed = awaitMain { runBlocking { repo.getAllFeeds().first().singleOrNull()?.takeIf { it.lastFetched != null } } }
        vm.toggleFeedEnabled(feed.id, false)
        vm.updateFeed(feed.copy(name = "Renamed"))
        // The toggle and the rename run as separate coroutines, so the check waits until the row
        // shows both.
        awaitMain { runBlocking { repo.getAllFeeds().first().single().takeIf { !it.enabled && it.name == "Renamed" } } }
        vm.removeFeed(feed.id)
        // Removing the feed must also remove its items; Unit.takeIf gives a non-null value only
        // once both lists are empty, because awaitMain waits for non-null.
        awaitMain { runBlocking { Unit.takeIf { repo.getAllFeeds().first().isEmpty() && repo.getAllItems().first().isEmpty() } } }
    }

    @Test
    fun subscribingByUrlPutsRssAndAtomItemsInTheTimeline() {
        docs["/rss"] = rss("r1", "r2")
        docs["/atom"] = atom
        // A friend post is inserted straight into the secure database, so the timeline must merge
        // it with the RSS items.
        runBlocking { HiltModule_ProvideSecureFeedRepositoryFactory.provideSecureFeedRepository(
            HiltModule_ProvideSecureFeedItemDaoFactory.provideSecureFeedItemDao(HiltModule_ProvideDatabaseFactory.provideDatabase(context))
        ).insert(SecureFeedItem("post-1", "hello", "bob", "Bob", Date(1000))) }
        val vm = viewModel()
        // Keeps a collector on the timeline in the view model's scope, so the flow has a
        // subscriber while its value is polled.
        vm.viewModelScope.launch { vm.timeline.collect {} }
        vm.addFeed("News", url("/rss"))
        vm.addFeed("Blog", url("/atom"))

        // Waits for three RSS posts: two from /rss and one from the Atom feed.
        val timeline = awaitMain { vm.timeline.value.takeIf { t -> t.count { it is TimelineItem.RssPost } == 3 } }
        assertEquals(setOf("r1", "r2", "Atom one"), timeline.filterIsInstance<TimelineItem.RssPost>().map { it.item.title }.toSet())
        assertTrue(timeline.any { it is TimelineItem.FriendPost && it.id == "post-1" })
    }

    @Test
    fun refreshAllReplacesItemsUpdatesLastFetchedAndReportsFailingFeeds() {
        docs["/rss"] = rss("old1", "old2")
        // The item is never closed, so this document fails to parse; /missing gives a 404.
        docs["/bad"] = "<rss><channel><item></channel></rss>"
        runBlocking {
            repo.addFeed(RssFeed("1", "A Gone", url("/missing")))
            repo.addFeed(RssFeed("2", "B Bad", url("/bad")))
            // The old lastFetched of 1000 ms lets the last assertion show that the refresh moved
            // it forward.
            repo.addFeed(RssFeed("3", "C News", url("/rss"), lastFetched = Date(1000)))
            // Seeds old1 and old2 as feed 3's items before the document changes.
            repo.saveItems(RssFeedFetcher_Factory.newInstance().fetch(url("/rss"), "3", "C News").getOrThrow())
        }
        // The server now serves only new1, so a successful refresh must replace the two old items.
        docs["/rss"] = rss("new1")
        val vm = viewModel()
        vm.refreshAllFeeds()

        // The refresh is finished once an error is set and refreshing is false.
        val error = awaitMain { vm.error.value?.takeIf { !vm.refreshing.value } }
        // The message must begin with the malformed feed's name; the first argument shows the
        // actual message if the check fails.
        assertTrue(error, error.startsWith("Refresh failed for 'B Bad'"))
        runBlocking {
            // Only new1 is left, and the two failing feeds added no items.
            assertEquals(listOf("3:new1"), repo.getAllItems().first().map { it.id })
            assertTrue(repo.getAllFeeds().first().single { it.id == "3" }.lastFetched!!.time > 1000)
        }
    }

    @Test
    fun communitiesListTheGroupsCreatedThroughTheViewModel() {
        // An identity exists before the community is created; tearDown clears it again.
        runBlocking { identity.createIdentity("Ann").getOrThrow() }
        val vm = viewModel()
        vm.createCommunity("Hikers", "Weekend walks")
        awaitMain { vm.communities.value.find { it.name == "Hikers" } }
    }

    @Test
    fun workerRefreshesEveryEnabledFeedPastFailingOnes() = runBlocking {
        docs["/rss"] = rss("r1", "r2")
        docs["/atom"] = atom
        docs["/off"] = rss("off1")
        docs["/bad"] = "<rss><channel"
        listOf(
            RssFeed("1", "A Rss", url("/rss")), RssFeed("2", "B Atom", url("/atom")),
            RssFeed("3", "C Gone", url("/missing")), RssFeed("4", "D Bad", url("/bad")),
            RssFeed("5", "E Off", url("/off")),
        ).forEach { repo.addFeed(it) }
        // Feed 5's document is valid, so the absence of off1 shows that the worker skips disabled
        // feeds.
        repo.setFeedEnabled("5", false)

        // Goes through workerFactory, so the worker gets the test repository and not one from
        // injection.
        val worker = TestListenableWorkerBuilder<RssFeedRefreshWorker>(context).setWorkerFactory(workerFactory).build()
        // The worker reports success even though feeds 3 and 4 fail.
        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        val items = repo.getAllItems().first()
        // An Atom item's id is the feed id, a colon and the entry id.
        assertEquals(setOf("1:r1", "1:r2", "2:urn:a1"), items.map { it.id }.toSet())
        val feeds = repo.getAllFeeds().first().associateBy { it.id }
        assertNotNull(feeds.getValue("1").lastFetched)
        assertNotNull(feeds.getValue("2").lastFetched)
        // Failing and disabled feeds keep a null lastFetched.
        listOf("3", "4", "5").forEach { assertNull(feeds.getValue(it).lastFetched) }
    }

    @Test
    fun refreshScheduleFollowsTheIntervalWithWorkManagersMinimum() {
        // Sets up a synchronous test WorkManager for this context, using the same worker factory.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setWorkerFactory(workerFactory).build())
        val work = WorkManager.getInstance(context)
        // The interval is in minutes and the work is unique under "rss_refresh"; single() checks
        // that exactly one entry exists.
        scheduleRssRefresh(context, 30)
        assertEquals(TimeUnit.MINUTES.toMillis(30), work.getWorkInfosForUniqueWork("rss_refresh").get().single().periodicityInfo!!.repeatIntervalMillis)
        // Asking for 5 minutes yields 15, WorkManager's minimum periodic interval, and single()
        // shows the earlier work was replaced rather than added.
        scheduleRssRefresh(context, 5)
        assertEquals(TimeUnit.MINUTES.toMillis(15), work.getWorkInfosForUniqueWork("rss_refresh").get().single().periodicityInfo!!.repeatIntervalMillis)
    }
}

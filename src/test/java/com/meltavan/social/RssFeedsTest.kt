package com.meltavan.social

import android.content.Context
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
import com.meltavan.social.worker.RssFeedRefreshWorker
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RssFeedsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val docs = mutableMapOf<String, String>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { ex ->
            val body = docs[ex.requestURI.path]?.toByteArray()
            ex.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
            body?.let { ex.responseBody.write(it) }
            ex.close()
        }
        start()
    }
    private lateinit var db: SocialDatabase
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
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
            RssFeedRefreshWorker(appContext, workerParameters, repo, RssFeedFetcher_Factory.newInstance())
    }

    @Before
    fun setUp() = runBlocking {
        db = SocialModule_ProvideSocialDatabaseFactory.provideSocialDatabase(context)
        withContext(Dispatchers.IO) { db.clearAllTables() }
    }

    @After
    fun tearDown() = server.stop(0)

    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    private fun rss(vararg titles: String) = """<?xml version="1.0"?><rss version="2.0"><channel><title>R</title>""" +
        titles.joinToString("") { "<item><title>$it</title><link>http://x/$it</link><guid>$it</guid></item>" } +
        "</channel></rss>"

    private val atom = """<?xml version="1.0"?><feed xmlns="http://www.w3.org/2005/Atom"><title>A</title>
        <entry><id>urn:a1</id><title>Atom one</title><link rel="alternate" href="http://a/1"/>
        <updated>2024-05-01T10:00:00Z</updated><summary>First</summary></entry></feed>"""

    @Test
    fun fetcherReadsRssAndAtomAndFailsOn404AndMalformedXml() = runBlocking {
        docs["/rss"] = """<rss version="2.0"><channel><item><title>Dated</title><link>http://r/1</link>
            <pubDate>Wed, 01 May 2024 10:00:00 GMT</pubDate><enclosure url="http://r/1.jpg" type="image/jpeg"/>
            </item><item><title>Undated</title><link>http://r/2</link></item></channel></rss>"""
        docs["/atom"] = atom
        docs["/bad"] = "<rss><channel><item><title>broken</channel>"
        val fetcher = RssFeedFetcher_Factory.newInstance()
        val before = System.currentTimeMillis()

        val rssItems = fetcher.fetch(url("/rss"), "f1", "Feed").getOrThrow()
        assertEquals(listOf("Dated", "Undated"), rssItems.map { it.title })
        assertEquals(1714557600000L, rssItems[0].publishedAt.time)
        assertEquals("http://r/1.jpg", rssItems[0].imageUrl)
        assertTrue(rssItems[1].publishedAt.time >= before)
        assertEquals("f1:http://r/2", rssItems[1].id)

        val entry = fetcher.fetch(url("/atom"), "f2", "Atom").getOrThrow().single()
        assertEquals("http://a/1" to "First", entry.link to entry.description)
        assertEquals(1714557600000L, entry.publishedAt.time)

        assertTrue(fetcher.fetch(url("/missing"), "f3", "Gone").exceptionOrNull()!!.message!!.contains("404"))
        assertTrue(fetcher.fetch(url("/bad"), "f4", "Bad").isFailure)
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
        repo.setFeedEnabled("5", false)

        val worker = TestListenableWorkerBuilder<RssFeedRefreshWorker>(context).setWorkerFactory(workerFactory).build()
        assertEquals(ListenableWorker.Result.success(), worker.doWork())

        val items = repo.getAllItems().first()
        assertEquals(setOf("1:r1", "1:r2", "2:urn:a1"), items.map { it.id }.toSet())
        val feeds = repo.getAllFeeds().first().associateBy { it.id }
        assertNotNull(feeds.getValue("1").lastFetched)
        assertNotNull(feeds.getValue("2").lastFetched)
        listOf("3", "4", "5").forEach { assertNull(feeds.getValue(it).lastFetched) }
        assertEquals(false, feeds.getValue("5").enabled)
    }

    @Test
    fun refreshScheduleFollowsTheIntervalWithWorkManagersMinimum() {
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setWorkerFactory(workerFactory).build())
        val work = WorkManager.getInstance(context)
        scheduleRssRefresh(context, 30)
        assertEquals(TimeUnit.MINUTES.toMillis(30), work.getWorkInfosForUniqueWork("rss_refresh").get().single().periodicityInfo!!.repeatIntervalMillis)
        scheduleRssRefresh(context, 5)
        assertEquals(TimeUnit.MINUTES.toMillis(15), work.getWorkInfosForUniqueWork("rss_refresh").get().single().periodicityInfo!!.repeatIntervalMillis)
    }
}

/*
 * Turns a feed URL into a list of RssFeedItem for one feed. fetch moves the work to the IO
 * dispatcher, download opens the response body and follows redirects itself, and parse walks the
 * XML once with a pull parser. parse collects each item's fields into a string map, and toItem
 * turns that map into an item. Fields are keyed by local element name, so namespaced tags such as
 * content:encoded, media:thumbnail or dc:date fill the same keys as plain RSS and Atom ones.
 */
package com.meltavan.social.data.fetch

import android.util.Xml
import com.meltavan.social.domain.model.RssFeedItem
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser

/**
 * Downloads a feed over HTTP(S) and reads its RSS 2.0 `<item>`s or Atom `<entry>`s, in document
 * order. Any HTTP or XML error ends the fetch as a failure.
 */
@Singleton
class RssFeedFetcher @Inject constructor() {

    suspend fun fetch(url: String, feedId: String, feedName: String): Result<List<RssFeedItem>> =
        withContext(Dispatchers.IO) {
            runCatching {
                // One fetchTime serves the whole call: every item whose date is missing or
                // unreadable gets this same publish time.
                val fetchTime = Date()
                // use closes the response stream whether parse returns or throws. runCatching
                // around it turns a bad URL, a status error, a timeout or malformed XML alike into
                // Result.failure.
                download(url).use { parse(it, feedId, feedName, fetchTime) }
            }
        }

    /** Follows up to five redirects, also from http to https, which HttpURLConnection won't. */
    private fun download(url: String): InputStream {
        // repeat makes MAX_REDIRECTS + 1 = 6 requests, the first one plus five redirect hops. A
        // redirect answer on the sixth request leaves the loop and reaches the final throw.
        var target = URL(url)
        repeat(MAX_REDIRECTS + 1) {
            val conn = target.openConnection() as HttpURLConnection
            conn.connectTimeout = TIMEOUT_MS
            conn.readTimeout = TIMEOUT_MS
            // With this off, 3xx responses come back here and the loop resolves them, instead of
            // the connection handling them.
            conn.instanceFollowRedirects = false
            // Reading responseCode sends the request. Each hop has its own connect and read
            // timeouts, so a full redirect chain can take several times TIMEOUT_MS. On 2xx the
            // connection stays open, because the returned stream reads from it; the caller closes
            // that stream.
            when (val code = conn.responseCode) {
                in 200..299 -> return conn.inputStream
                in 300..399 -> {
                    val location = conn.getHeaderField("Location") ?: throw IOException("HTTP $code without Location")
                    conn.disconnect()
                    // Location may be relative: a value of /feed.xml is resolved against the
                    // current hop's URL, keeping its scheme and host.
                    target = URL(target, location)
                }
                else -> {
                    conn.disconnect()
                    throw IOException("HTTP $code")
                }
            }
        }
        throw IOException("Too many redirects")
    }

    /**
     * entry is null outside an item, so channel-level title, link or description before the first
     * item are skipped by the continue below. A start tag for item or entry opens a fresh map, and
     * the matching end tag turns that map into an item and clears it.
     */
    private fun parse(input: InputStream, feedId: String, feedName: String, fetchTime: Date): List<RssFeedItem> {
        val parser = Xml.newPullParser()
        // With namespaces on, parser.name is the local name without its prefix, which lets
        // TEXT_TAGS and IMAGE_TAGS match prefixed tags. A null encoding leaves detection to the
        // parser.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true)
        parser.setInput(input, null)
        val items = mutableListOf<RssFeedItem>()
        var entry: MutableMap<String, String>? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            val name = parser.name
            if (parser.eventType == XmlPullParser.END_TAG && (name == "item" || name == "entry")) {
                entry?.let { items += it.toItem(feedId, feedName, fetchTime) }
                entry = null
                continue
            }
            if (parser.eventType != XmlPullParser.START_TAG) continue
            if (name == "item" || name == "entry") {
                entry = mutableMapOf()
                continue
            }
            val e = entry ?: continue
            val href = parser.getAttributeValue(null, "href")
            val mediaUrl = parser.getAttributeValue(null, "url")
            // Only the first matching branch runs. A content element with a url attribute and no
            // type, or an image type, is taken as an image; one without url goes to the text
            // branch. An Atom link with href never reaches the text branch, even when its rel
            // makes it skipped.
            when {
                // Atom links: the alternate (or only) link is the item's page.
                name == "link" && href != null -> {
                    val rel = parser.getAttributeValue(null, "rel")
                    if (rel == null || rel == "alternate") e.putIfAbsent("link", href)
                }
                name == "image" && href != null -> e.putIfAbsent("image", href)
                mediaUrl != null && name in IMAGE_TAGS -> {
                    val type = parser.getAttributeValue(null, "type")
                    // A media element with type video/mp4 is skipped here, leaving image free for
                    // a later element.
                    if (type == null || type.startsWith("image/")) e.putIfAbsent("image", mediaUrl)
                }
                // readText moves the parser to this element's end tag, so any markup nested inside
                // is consumed here and never seen by the loop. Blank text is not stored, so a
                // later element with the same key can still fill it, e.g. an empty description
                // followed by a summary.
                name in TEXT_TAGS -> {
                    val key = TEXT_TAGS.getValue(name)
                    val text = readText(parser).trim()
                    if (text.isNotEmpty()) e.putIfAbsent(key, text)
                }
            }
        }
        return items
    }

    /** Text of the current element, with the text of any nested elements (Atom xhtml content). */
    private fun readText(parser: XmlPullParser): String {
        // depth is the start tag's depth, and the loop ends at the first END_TAG back at that
        // depth. End tags deeper down belong to nested elements and only let their text through.
        val depth = parser.depth
        val text = StringBuilder()
        while (!(parser.next() == XmlPullParser.END_TAG && parser.depth == depth)) {
            if (parser.eventType == XmlPullParser.TEXT) text.append(parser.text)
        }
        return text.toString()
    }

    private fun Map<String, String>.toItem(feedId: String, feedName: String, fetchTime: Date): RssFeedItem {
        val link = this["link"].orEmpty()
        val title = this["title"].orEmpty()
        // The id falls back from guid (or Atom id) to link to title. For feed f1 with no guid and
        // link L, the id is f1:L.
        return RssFeedItem(
            // Prefixed with the feed id, so two feeds carrying the same entry keep their own rows.
            id = "$feedId:${this["guid"] ?: link.ifEmpty { title }}",
            feedId = feedId,
            feedName = feedName,
            title = title,
            link = link,
            description = this["description"] ?: this["content"].orEmpty(),
            publishedAt = this["date"]?.let(::parseDate) ?: fetchTime,
            imageUrl = this["image"],
        )
    }

    /**
     * Tries DATE_PATTERNS in order and returns the first successful parse, or null so toItem uses
     * fetchTime. Locale.US keeps English day and month names parseable whatever the device locale.
     * A pubDate ending in +0000 matches the first pattern; one ending in a zone name such as GMT
     * matches only the second. A new SimpleDateFormat per attempt means concurrent fetches never
     * share a formatter.
     */
    private fun parseDate(text: String): Date? {
        for (pattern in DATE_PATTERNS) {
            try {
                return SimpleDateFormat(pattern, Locale.US).parse(text) ?: continue
            } catch (_: ParseException) {
            }
        }
        return null
    }

    companion object {
        private const val TIMEOUT_MS = 15_000
        private const val MAX_REDIRECTS = 5

        /** Element name to entry field; the first non-empty value of a field wins. */
        private val TEXT_TAGS = mapOf(
            "title" to "title",
            "link" to "link",
            "guid" to "guid",
            "id" to "guid",
            "description" to "description",
            "summary" to "description",
            "encoded" to "content",
            "content" to "content",
            "pubDate" to "date",
            "published" to "date",
            "updated" to "date",
            "date" to "date",
        )
        /**
         * content is also in TEXT_TAGS; parse decides between the two by the url attribute and the
         * when order.
         */
        private val IMAGE_TAGS = setOf("enclosure", "thumbnail", "content")

        /** RFC 822 dates of RSS 2.0 and the RFC 3339 dates of Atom. */
        private val DATE_PATTERNS = listOf(
            "EEE, d MMM yyyy HH:mm:ss Z",
            "EEE, d MMM yyyy HH:mm:ss zzz",
            "EEE, d MMM yyyy HH:mm Z",
            "d MMM yyyy HH:mm:ss Z",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
        )
    }
}

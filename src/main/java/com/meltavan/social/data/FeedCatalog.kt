/*
 * Holds a fixed, in-memory catalog of RSS and Atom feeds grouped under category labels, and
 * answers two questions about it: which categories exist and which feeds belong to one. The feed
 * list is built once. The category list is derived from it by reading each entry's category string
 * in list order and dropping repeats. Per-category lookups filter that same list again on every
 * call. Category labels are compared as exact strings with the emoji prefix included, so changing
 * the label on one entry but not its siblings splits that group into two categories. Nothing is
 * modified after initialization.
 */
package com.meltavan.social.data

import com.meltavan.social.domain.model.CatalogFeed

/**
 * Because this is a Kotlin object, there is a single instance per process. Its properties are
 * initialized once, on first access, in the order they are declared. The categories property reads
 * feeds during that initialization, so it must stay declared below feeds. If it were moved above,
 * it would run while feeds is still null and throw.
 */
object FeedCatalog {

    /**
     * Each entry passes four strings by position: a category label, a display name, a short
     * description and a feed URL. List order matters in two places. It sets the order of
     * categories, which follows first appearance, so the nine groups come out in the order written
     * here. It also sets the order of results from feedsForCategory. Entries of one category do
     * not need to sit together. For example, an extra entry under the technology label appended at
     * the very end would still leave that category second in categories, but it would come last
     * among that category's feeds. Nothing removes duplicate entries, so an entry written twice
     * would be returned twice.
     */
    val feeds: List<CatalogFeed> = listOf(

        // ── Privacy & Security ────────────────────────────────────────────────
        CatalogFeed("🔒 Privacy & Security", "EFF",               "Electronic Frontier Foundation news and updates",         "https://www.eff.org/rss/updates.xml"),
        CatalogFeed("🔒 Privacy & Security", "Krebs on Security",   "In-depth security news and investigation",                "https://krebsonsecurity.com/feed/"),
        CatalogFeed("🔒 Privacy & Security", "Schneier on Security","Security expert blog by Bruce Schneier",                   "https://www.schneier.com/feed/atom"),
        CatalogFeed("🔒 Privacy & Security", "Dark Reading",        "Enterprise security news and analysis",                   "https://www.darkreading.com/rss.xml"),
        CatalogFeed("🔒 Privacy & Security", "The Hacker News",     "Cybersecurity news and vulnerability alerts",             "https://feeds.feedburner.com/TheHackersNews"),
        CatalogFeed("🔒 Privacy & Security", "Threatpost",          "Security vulnerability news and research",                 "https://threatpost.com/feed/"),

        // ── Technology ────────────────────────────────────────────────────────
        CatalogFeed("💻 Technology",       "Ars Technica",          "In-depth technology reporting and reviews",               "https://feeds.arstechnica.com/arstechnica/index"),
        CatalogFeed("💻 Technology",       "Wired",                  "Technology, science, and culture",                        "https://www.wired.com/feed/rss"),
        CatalogFeed("💻 Technology",       "The Verge",              "Tech news, reviews, and how-to",                          "https://www.theverge.com/rss/index.xml"),
        CatalogFeed("💻 Technology",       "Engadget",               "Consumer electronics and technology news",                "https://www.engadget.com/rss.xml"),
        CatalogFeed("💻 Technology",       "MIT Technology Review",  "Emerging technology research and analysis",               "https://www.technologyreview.com/feed/"),
        CatalogFeed("💻 Technology",       "Hacker News",            "Tech community links and discussion",                     "https://news.ycombinator.com/rss"),

        // ── News & Current Events ─────────────────────────────────────────────
        CatalogFeed("📰 News & Current Events", "Reuters",           "Global news and financial wire service",                  "https://feeds.reuters.com/reuters/topNews"),
        CatalogFeed("📰 News & Current Events", "AP News",           "Associated Press — independent global news",              "https://apnews.com/rss"),
        CatalogFeed("📰 News & Current Events", "BBC News",          "British Broadcasting Corporation world news",             "https://feeds.bbci.co.uk/news/rss.xml"),
        CatalogFeed("📰 News & Current Events", "NPR",               "National Public Radio news and features",                 "https://feeds.npr.org/1001/rss.xml"),
        CatalogFeed("📰 News & Current Events", "The Guardian",      "Independent UK journalism and world news",                "https://www.theguardian.com/world/rss"),
        CatalogFeed("📰 News & Current Events", "Al Jazeera",        "International news from a non-Western perspective",       "https://www.aljazeera.com/xml/rss/all.xml"),
        CatalogFeed("📰 News & Current Events", "Fox News",          "Conservative US news and opinion",                        "https://moxie.foxnews.com/google-publisher/latest.xml"),

        // ── Science & Space ───────────────────────────────────────────────────
        CatalogFeed("🚀 Science & Space",   "NASA Breaking News",    "Official NASA news releases and mission updates",         "https://www.nasa.gov/rss/dyn/breaking_news.rss"),
        CatalogFeed("🚀 Science & Space",   "New Scientist",         "Science news and features for general audiences",         "https://www.newscientist.com/feed/home/"),
        CatalogFeed("🚀 Science & Space",   "Scientific American",   "Science explained for curious minds",                     "https://rss.sciam.com/ScientificAmerican-Global"),
        CatalogFeed("🚀 Science & Space",   "Smithsonian Magazine",  "Science, history, culture, and innovation",               "https://www.smithsonianmag.com/rss/latest_articles/"),
        CatalogFeed("🚀 Science & Space",   "Space.com",             "Space exploration and astronomy news",                    "https://www.space.com/feeds/all"),

        // ── Open Source ───────────────────────────────────────────────────────
        CatalogFeed("🌿 Open Source",       "Phoronix",              "Linux hardware benchmarks and open source news",          "https://www.phoronix.com/rss.php"),
        CatalogFeed("🌿 Open Source",       "OSNews",                "Operating system and open source news",                   "https://www.osnews.com/feed/"),
        CatalogFeed("🌿 Open Source",       "LWN.net",               "Linux kernel development and open source community",       "https://lwn.net/headlines/rss"),
        CatalogFeed("🌿 Open Source",       "It's FOSS",             "Linux tutorials, news, and tips",                        "https://itsfoss.com/feed/"),
        CatalogFeed("🌿 Open Source",       "Linux Journal",         "Linux community publication and tutorials",               "https://www.linuxjournal.com/node/feed"),

        // ── Entertainment ─────────────────────────────────────────────────────
        CatalogFeed("🎬 Entertainment",     "Rolling Stone",         "Music, movies, TV, and pop culture",                     "https://www.rollingstone.com/feed/"),
        CatalogFeed("🎬 Entertainment",     "IGN",                   "Gaming, movies, and TV reviews",                         "https://feeds.ign.com/ign/all"),
        CatalogFeed("🎬 Entertainment",     "Polygon",               "Games, entertainment, and pop culture",                  "https://www.polygon.com/rss/index.xml"),
        CatalogFeed("🎬 Entertainment",     "Variety",               "Film, television, and entertainment industry news",      "https://variety.com/feed/"),
        CatalogFeed("🎬 Entertainment",     "Pitchfork",             "Music reviews, news, and features",                      "https://pitchfork.com/rss/news/"),
        CatalogFeed("🎬 Entertainment",     "ESPN",                  "Sports news, scores, and analysis",                      "https://www.espn.com/espn/rss/news"),

        // ── Outdoors & Self-Reliance ──────────────────────────────────────────
        CatalogFeed("🪓 Outdoors & Self-Reliance", "The Art of Manliness", "Skills, fitness, and self-reliance for everyday life", "https://www.artofmanliness.com/feed/"),
        CatalogFeed("🪓 Outdoors & Self-Reliance", "Survival Blog",        "Preparedness, self-sufficiency, and survival skills",    "https://survivalblog.com/feed/"),
        CatalogFeed("🪓 Outdoors & Self-Reliance", "Modern Survival Online","Practical survival skills and emergency preparedness",  "https://modernsurvivalonline.com/feed/"),
        CatalogFeed("🪓 Outdoors & Self-Reliance", "Backdoor Survival",    "Practical preparedness advice for everyday people",       "https://www.backdoorsurvival.com/feed/"),

        // ── Food & Homesteading ───────────────────────────────────────────────
        CatalogFeed("🌾 Food & Homesteading", "The Prairie Homestead",  "Homesteading, farming, and real food from scratch",      "https://www.theprairiehomestead.com/feed"),
        CatalogFeed("🌾 Food & Homesteading", "Hobby Farms",            "Small-scale farming, livestock, and rural living",       "https://www.hobbyfarms.com/feed/"),
        CatalogFeed("🌾 Food & Homesteading", "The Kitchn",             "Cooking inspiration and kitchen how-to",                 "https://www.thekitchn.com/main.rss"),
        CatalogFeed("🌾 Food & Homesteading", "Serious Eats",           "Food science, recipes, and cooking technique",           "https://www.seriouseats.com/atom.xml"),

        // ── Finance & Economy ─────────────────────────────────────────────────
        CatalogFeed("💰 Finance & Economy", "WSJ Markets",           "Wall Street Journal financial markets news",             "https://feeds.a.dj.com/rss/RSSMarketsMain.xml"),
        CatalogFeed("💰 Finance & Economy", "The Motley Fool",       "Stock market analysis and investment advice",            "https://www.fool.com/feeds/index.aspx"),
        CatalogFeed("💰 Finance & Economy", "MarketWatch",            "Financial markets news and data",                        "https://feeds.marketwatch.com/marketwatch/topstories/"),
        CatalogFeed("💰 Finance & Economy", "Planet Money",          "NPR's economics storytelling podcast and blog",          "https://feeds.npr.org/510289/podcast.xml"),
        CatalogFeed("💰 Finance & Economy", "The Simple Dollar",     "Personal finance for everyday people",                   "https://www.thesimpledollar.com/feed/"),
    )

    /** Categories in insertion order, deduplicated. */
    val categories: List<String> = feeds.map { it.category }.distinct()

    /**
     * Scans the whole list on each call and returns a new list that keeps catalog order, holding
     * only the entries whose category equals the argument exactly, emoji and spacing included. For
     * example, passing "💻 Technology" yields its six entries. Passing "Technology" without the
     * emoji, an empty string or any unknown label yields an empty list rather than an error.
     * Callers should therefore pass values taken from categories instead of typing labels by hand.
     */
    fun feedsForCategory(category: String): List<CatalogFeed> =
        feeds.filter { it.category == category }
}

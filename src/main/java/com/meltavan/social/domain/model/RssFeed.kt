package com.meltavan.social.domain.model

import java.util.Date

/** Metadata for a subscribed RSS feed. */
data class RssFeed(
    val id: String,
    val name: String,
    val url: String,
    val lastFetched: Date? = null,
    val maxItems: Int = 25,
    val enabled: Boolean = true
)

package com.meltavan.social.domain.model

import java.util.Date

/** A single item from a subscribed RSS feed. */
data class RssFeedItem(
    val id: String,
    val feedId: String,
    val feedName: String,
    val title: String,
    val link: String,
    val description: String,
    val publishedAt: Date,
    val imageUrl: String? = null
)

package com.meltavan.social.domain.model

/**
 * A pre-configured RSS feed from the built-in catalog.
 */
data class CatalogFeed(
    val category: String,
    val name: String,
    val description: String,
    val url: String
)

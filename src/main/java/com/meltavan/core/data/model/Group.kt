package com.meltavan.core.data.model

/**
 * A group chat with its roster metadata.
 */
data class Group(
    val id: String,
    val name: String,
    val description: String,
    val type: GroupType,
    val creatorId: String,
    val rosterVersion: Long,
    val rosterSignature: String?, // signature over the roster, if any
    val createdAt: Long,
    val updatedAt: Long,
    val linkNonce: String = ""
)

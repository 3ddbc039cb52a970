/*
 * Holds one feed post with its sender, time, counters and an encryption version; all four default
 * to zero.
 */
package com.meltavan.core.data.model

import java.util.Date

data class SecureFeedItem(
    val id: String,
    val content: String,
    val senderId: String,
    val senderName: String,
    val timestamp: Date,
    val likes: Int = 0,
    val comments: Int = 0,
    val shares: Int = 0,
    val encryptionVersion: Int = 0
)

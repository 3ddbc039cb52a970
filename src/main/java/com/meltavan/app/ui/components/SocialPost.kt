/*
 * Holds one post for display; timestamp defaults to creation time and every counter to zero.
 */
package com.meltavan.app.ui.components

import java.util.Date

data class SocialPost(
    val senderName: String,
    val content: String,
    val timestamp: Date = Date(),
    val encryptionVersion: Int = 0,
    val likes: Int = 0,
    val comments: Int = 0,
    val shares: Int = 0
)

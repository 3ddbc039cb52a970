/*
 * Immutable user profile record. The id, name, username and bio must be given, and the rest
 * default to empty, zero or version 1.
 */
package com.meltavan.core.presentation

data class UserProfile(
    val id: String,
    val name: String,
    val username: String,
    val bio: String,
    val avatar: String = "",
    val posts: Int = 0,
    val followers: Int = 0,
    val following: Int = 0,
    val encryptionVersion: Int = 1,
    val onionAddress: String = "",
    val publicKey: String = ""
)

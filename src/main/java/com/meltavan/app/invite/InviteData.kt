/*
 * Holds the contact fields decoded from an invite link; version defaults to 1.
 */
package com.meltavan.app.invite

data class InviteData(
    val version: Int = 1,
    val userId: String,
    val name: String,
    val onionAddress: String,
    val publicKey: String,
)

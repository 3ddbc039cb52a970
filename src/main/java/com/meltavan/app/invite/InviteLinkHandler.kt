/*
 * Builds and parses invite links that carry contact details as Base64-encoded JSON in the URL
 * fragment. buildInviteUrl writes short keys that parseFragment reads back, and parseIntent checks
 * the link's form before passing the fragment on.
 */
package com.meltavan.app.invite

import android.content.Intent
import java.util.Base64
import org.json.JSONObject

object InviteLinkHandler {
    const val BASE_HTTPS_URL = "https://messenger.example/invite"
    private const val HTTPS_HOST = "messenger.example"
    private const val HTTPS_PATH = "/invite"
    private const val CUSTOM_SCHEME = "meltavan"
    private const val CUSTOM_HOST = "invite"

    fun buildInviteUrl(userId: String, name: String, onionAddress: String, publicKey: String): String {
        val json = JSONObject().apply {
            put("v", 1)
            put("u", userId)
            put("n", name)
            put("o", onionAddress)
            put("k", publicKey)
        }
        // URL-safe Base64 without padding avoids '+', '/' and '=', so the payload can sit in a
        // fragment unchanged.
        val encoded = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(json.toString().toByteArray(Charsets.UTF_8))
        return "$BASE_HTTPS_URL#$encoded"
    }

    /**
     * Any decode or JSON error yields null, and so does a missing or blank name. A missing version
     * becomes 1 and any other missing field becomes an empty string.
     */
    fun parseFragment(fragment: String): InviteData? = runCatching {
        val decoded = String(Base64.getUrlDecoder().decode(fragment), Charsets.UTF_8)
        val json = JSONObject(decoded)
        InviteData(
            version = json.optInt("v", 1),
            userId = json.optString("u", ""),
            name = json.getString("n").takeIf { it.isNotBlank() } ?: return null,
            onionAddress = json.optString("o", ""),
            publicKey = json.optString("k", ""),
        )
    }.getOrNull()

    fun parseIntent(intent: Intent): InviteData? {
        val uri = intent.data ?: return null
        // Only the https form checks the path, and only as a prefix.
        val isHttps = uri.scheme == "https" &&
            uri.host == HTTPS_HOST &&
            uri.path?.startsWith(HTTPS_PATH) == true
        val isCustom = uri.scheme == CUSTOM_SCHEME && uri.host == CUSTOM_HOST

        if (!isHttps && !isCustom) return null

        val fragment = uri.fragment ?: return null
        return parseFragment(fragment)
    }
}

package com.meltavan.app.invite

import java.util.Base64

import org.json.JSONObject

object GroupInviteLinkHandler {
    private const val SCHEME = "meltavan"
    private const val HOST = "join-group"

    fun buildGroupInviteUrl(data: GroupInviteData): String {
        val json = JSONObject().apply {
            put("v", data.version)
            put("gi", data.groupId)
            put("gn", data.groupName)
            put("ai", data.adminId)
            put("ao", data.adminOnion)
            put("ln", data.linkNonce)
        }
        // URL-safe Base64 without padding keeps '+', '/' and '=' out of the fragment.
        val encoded = Base64.getUrlEncoder().withoutPadding().encodeToString(json.toString().toByteArray(Charsets.UTF_8))
        return "$SCHEME://$HOST#$encoded"
    }

    fun parseFragment(fragment: String): GroupInviteData? {
        if (fragment.isBlank()) return null
        // Bad Base64, bad JSON or a missing "ai" key (getString throws) all give null. A blank
        // "gi" returns null at once. Other missing keys fall back to empty strings, or to 1 for
        // version.
        return runCatching {
            val decoded = String(Base64.getUrlDecoder().decode(fragment.trim()), Charsets.UTF_8)
            val json = JSONObject(decoded)
            val groupId = json.optString("gi").ifBlank { return null }
            GroupInviteData(
                version = json.optInt("v", 1),
                groupId = groupId,
                groupName = json.optString("gn"),
                adminId = json.getString("ai"),
                adminOnion = json.optString("ao"),
                linkNonce = json.optString("ln")
            )
        }.getOrNull()
    }
}

package com.meltavan.core.data.model

import org.json.JSONObject

/**
 * A recovery bundle that lets a user restore their identity on a new device.
 *
 * Fields capture the private keys and Tor hidden-service secret key so that a
 * freshly-installed app can reconstruct the same identity. The bundle is
 * serialised to and from JSON.
 */
data class RecoveryBundle(
    val version: Int = 2,
    val userId: String,
    val displayName: String,
    /** Base64 Kyber private key. */
    val kyberPrivateKeyB64: String,
    /** Base64 Kyber public key. */
    val kyberPublicKeyB64: String,
    /** Base64 Tor hidden-service secret key — for .onion address restoration. */
    val torHsSecretKeyB64: String,
    /** Base64 Dilithium private key; empty if absent. */
    val dilithiumPrivateKeyB64: String = "",
    /** Base64 Dilithium public key; empty if absent. */
    val dilithiumPublicKeyB64: String = "",
    val createdAt: Long
) {
    /**
     * Key names here must match the ones read in fromJson. Empty Dilithium keys are still written
     * as "", so fromJson reads them back unchanged.
     */
    fun toJson(): String {
        return JSONObject().apply {
            put("version", version)
            put("userId", userId)
            put("displayName", displayName)
            put("kyberPrivateKeyB64", kyberPrivateKeyB64)
            put("kyberPublicKeyB64", kyberPublicKeyB64)
            put("torHsSecretKeyB64", torHsSecretKeyB64)
            put("dilithiumPrivateKeyB64", dilithiumPrivateKeyB64)
            put("dilithiumPublicKeyB64", dilithiumPublicKeyB64)
            put("createdAt", createdAt)
        }.toString()
    }

    companion object {
        /**
         * Every field except the two Dilithium keys is read with a getter that throws
         * JSONException when the key is missing or mistyped. The Dilithium keys fall back to "",
         * so bundles without them still parse.
         */
        fun fromJson(json: String): RecoveryBundle {
            val o = JSONObject(json)
            return RecoveryBundle(
                version = o.getInt("version"),
                userId = o.getString("userId"),
                displayName = o.getString("displayName"),
                kyberPrivateKeyB64 = o.getString("kyberPrivateKeyB64"),
                kyberPublicKeyB64 = o.getString("kyberPublicKeyB64"),
                torHsSecretKeyB64 = o.getString("torHsSecretKeyB64"),
                dilithiumPrivateKeyB64 = o.optString("dilithiumPrivateKeyB64", ""),
                dilithiumPublicKeyB64 = o.optString("dilithiumPublicKeyB64", ""),
                createdAt = o.getLong("createdAt")
            )
        }
    }
}

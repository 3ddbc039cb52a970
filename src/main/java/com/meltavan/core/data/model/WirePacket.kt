package com.meltavan.core.data.model

/**
 * Envelope format sent over the wire for every payload typed transfer.
 *
 * Wire format (UTF-8 JSON):
 *   {"t":"MSG","d":"<base64 encoded bytes>"}
 *
 * The `t` discriminator tells the receiver how to parse `d`.
 */
object WirePacket {

    const val TYPE_MSG = "MSG"
    const val TYPE_ROSTER = "ROSTER"
    const val TYPE_GROUP_JOIN_REQUEST = "GROUP_JOIN_REQ"
    const val TYPE_GROUP_JOIN_RESPONSE = "GROUP_JOIN_RSP"
    const val TYPE_READ_RECEIPT = "READ_RECEIPT"

    data class Result(val type: String, val data: ByteArray) {
        // Compare the payload by content, not by array reference.
        override fun equals(other: Any?): Boolean =
            other is Result && type == other.type && data.contentEquals(other.data)

        /**
         * Built from the same content-based fields as equals, so equal results share a hash.
         */
        override fun hashCode(): Int = type.hashCode() * 31 + data.contentHashCode()
    }

    /** Discriminated payload for a [TYPE_READ_RECEIPT] envelope: message id and read timestamp. */
    data class ReadReceiptPayload(val messageId: String, val readAt: Long)

    /**
     * For example, wrap("MSG", bytes 01 02 03) gives {"t":"MSG","d":"AQID"} in UTF-8.
     */
    fun wrap(type: String, payload: ByteArray): ByteArray {
        val b64 = java.util.Base64.getEncoder().encodeToString(payload)
        // Minimal hand written JSON: safe for base64 alphabet (only A-Z a-z 0-9 + / =)
        // and the fixed type strings defined above.
        val json = "{\"t\":${jsonString(type)},\"d\":${jsonString(b64)}}"
        return json.toByteArray(Charsets.UTF_8)
    }

    /**
     * Any decode or parse failure yields null instead of throwing. An empty payload encodes to
     * "d":"", which the one-or-more pattern does not match, so it also comes back as null.
     */
    fun unwrap(bytes: ByteArray): Result? = runCatching {
        val json = String(bytes, Charsets.UTF_8)
        val type = Regex("\"t\"\\s*:\\s*\"([^\"]+)\"").find(json)?.groupValues?.get(1)
            ?: throw IllegalArgumentException("Missing t key")
        val b64 = Regex("\"d\"\\s*:\\s*\"([^\"]+)\"").find(json)?.groupValues?.get(1)
            ?: throw IllegalArgumentException("Missing d key")
        Result(type, java.util.Base64.getDecoder().decode(b64))
    }.getOrNull()

    /** Build a [TYPE_READ_RECEIPT] envelope for a single message id. */
    fun wrapReadReceipt(messageId: String, readAt: Long): ByteArray {
        // Body is `id|epochMs`.
        val body = "$messageId|$readAt".toByteArray(Charsets.UTF_8)
        return wrap(TYPE_READ_RECEIPT, body)
    }

    /** Decode a [TYPE_READ_RECEIPT] envelope; null on non-receipt or malformed input. */
    fun unwrapReadReceipt(bytes: ByteArray): ReadReceiptPayload? {
        val envelope = unwrap(bytes) ?: return null
        if (envelope.type != TYPE_READ_RECEIPT) return null
        return runCatching {
            val payload = String(envelope.data, Charsets.UTF_8)
            // limit = 2 splits only at the first '|', so "m1|42" gives ("m1", 42). Without a '|',
            // parts[1] throws and the result is null.
            val parts = payload.split("|", limit = 2)
            ReadReceiptPayload(
                messageId = parts[0],
                readAt = parts[1].toLong(),
            )
        }.getOrNull()
    }

    private fun jsonString(s: String) = "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
}

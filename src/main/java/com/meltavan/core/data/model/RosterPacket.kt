/*
 * Builds two UTF-8 JSON encodings of a group roster by hand: signable bytes without the signature,
 * and wire bytes with it. Keys go in alphabetical order, strings go through jsonString and numbers
 * are written as bare decimals.
 */
package com.meltavan.core.data.model

/**
 * Signed group roster. Encoded as hand-rolled JSON in sorted-key order.
 * Members are sorted by [Member.userId] for stable signing.
 */
data class RosterPacket(
    val groupId: String,
    val version: Long,
    val updatedAt: Long,
    val members: List<Member>,
    val signerUserId: String,
    val signature: String
) {
    /**
     * Both encoders write these fields in alphabetical key order; role is written by its enum
     * name, so renaming a constant changes the signed bytes.
     */
    data class Member(
        val userId: String,
        val displayName: String,
        val onionAddress: String,
        val publicKey: String,
        val role: GroupRole
    )

    /** Canonical bytes to be signed; excludes the signature. */
    fun signableBytes(): ByteArray =
        buildString {
            append("{\"groupId\":").append(jsonString(groupId))
            append(",\"members\":[")
            /**
             * Sorting makes the signed bytes independent of list order; sortedBy is stable, so
             * duplicate userIds keep their list order.
             */
            members.sortedBy { it.userId }.joinToString(",") { m ->
                "{\"displayName\":${jsonString(m.displayName)}," +
                    "\"onionAddress\":${jsonString(m.onionAddress)}," +
                    "\"publicKey\":${jsonString(m.publicKey)}," +
                    "\"role\":${jsonString(m.role.name)}," +
                    "\"userId\":${jsonString(m.userId)}}"
            }.also { append(it) }
            append("],\"signerUserId\":").append(jsonString(signerUserId))
            append(",\"updatedAt\":").append(updatedAt)
            append(",\"version\":").append(version).append("}")
        }.toByteArray(Charsets.UTF_8)

    /** Full wire JSON (including signature) for transmission over the wire. */
    fun toWireBytes(): ByteArray =
        buildString {
            append("{\"groupId\":").append(jsonString(groupId))
            append(",\"members\":[")
            // Members keep their list order here, unlike in signableBytes.
            members.joinToString(",") { m ->
                "{\"displayName\":${jsonString(m.displayName)}," +
                    "\"onionAddress\":${jsonString(m.onionAddress)}," +
                    "\"publicKey\":${jsonString(m.publicKey)}," +
                    "\"role\":${jsonString(m.role.name)}," +
                    "\"userId\":${jsonString(m.userId)}}"
            }.also { append(it) }
            // signature sorts before signerUserId, which keeps the keys alphabetical.
            append("],\"signature\":").append(jsonString(signature))
            append(",\"signerUserId\":").append(jsonString(signerUserId))
            append(",\"updatedAt\":").append(updatedAt)
            append(",\"version\":").append(version).append("}")
        }.toByteArray(Charsets.UTF_8)

    /**
     * Backslashes are doubled before quotes are escaped so the new escapes are not doubled; for
     * example a"b\ becomes "a\"b\\".
     */
    private fun jsonString(s: String): String =
        "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\""
}

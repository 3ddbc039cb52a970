/*
 * Holds a Kyber public and private key as raw byte arrays.
 */
package com.meltavan.core.crypto

data class KyberKeyPair(
    val publicKey: ByteArray,
    val privateKey: ByteArray
)

/*
 * Holds a Dilithium public and private key as raw byte arrays.
 */
package com.meltavan.core.crypto

data class DilithiumKeyPair(
    val publicKey: ByteArray,
    val privateKey: ByteArray
)

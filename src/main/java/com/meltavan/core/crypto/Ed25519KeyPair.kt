/*
 * Holds an Ed25519 public and private key as raw byte arrays.
 */
package com.meltavan.core.crypto

data class Ed25519KeyPair(
    val publicKey: ByteArray,
    val privateKey: ByteArray
)

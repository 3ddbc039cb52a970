/*
 * Carries a KEM encapsulation and its resulting shared secret as raw bytes.
 */
package com.meltavan.core.crypto

data class KemEncapsulationResult(
    val encapsulation: ByteArray,
    val sharedSecret: ByteArray
)

/*
 * Enumerates four key kinds as plain constants with no attached data.
 */
package com.meltavan.core.data.model

enum class KeyType {
    AES,
    ED25519,
    KYBER,
    DILITHIUM
}

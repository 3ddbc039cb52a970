package com.meltavan.core.security

/**
 * Keeps the key that encrypts messages at rest, wrapped under the PIN and for biometric unlock,
 * and puts it into [MessageKeyHolder] while the app is unlocked.
 */
interface MessageEncryptionKeyManager {
    fun isInitialized(): Boolean

    /** Makes a random message key, or takes the unlocked one, and wraps it under [pin]. */
    fun initializeOnFirstPin(pin: String): Result<Unit>

    fun unlockWithPin(pin: String): Result<Unit>

    fun unlockWithBiometric(): Result<Unit>

    /** Clears the key from memory. */
    fun lock()

    /** Forgets the key: in memory and its wrapped copies, so the next PIN makes a new one. */
    fun wipe()
}

package com.meltavan.core.security

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Base64
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Persists the app lock: the PIN and duress-PIN hashes ([PinHasher]), the wrong-PIN count and
 * lockout, the auto-lock timeout and the biometric switch, in private preferences.
 */
@Singleton
class AppLockRepository @Inject constructor(
    @ApplicationContext context: Context
) {
    private val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /** Epoch ms until which PIN entry is refused; 0 or past means no lockout. */
    val lockoutUntilMs: Long
        get() = prefs.getLong(KEY_LOCKOUT_UNTIL, 0L)

    fun isPinSetup(): Boolean = prefs.contains(KEY_PIN_HASH)

    fun setupPin(pin: String) = storeHash(pin, KEY_PIN_HASH, KEY_PIN_SALT)

    fun setupDuressPin(pin: String) = storeHash(pin, KEY_DURESS_HASH, KEY_DURESS_SALT)

    /** Checks [entered] against the PIN, then the duress PIN. Attempts are counted by the caller. */
    fun verifyPin(entered: String): PinResult = when {
        matches(entered, KEY_PIN_HASH, KEY_PIN_SALT) -> PinResult.Correct
        matches(entered, KEY_DURESS_HASH, KEY_DURESS_SALT) -> PinResult.Duress
        else -> PinResult.Wrong
    }

    fun matchesMainPin(candidate: String): Boolean = matches(candidate, KEY_PIN_HASH, KEY_PIN_SALT)

    /**
     * Counts a wrong PIN and returns the new count. From the 5th wrong PIN on, entry is locked
     * out for 30 s, doubling with each further wrong PIN.
     */
    fun recordFailedAttempt(): Int {
        val count = prefs.getInt(KEY_ATTEMPTS, 0) + 1
        val editor = prefs.edit().putInt(KEY_ATTEMPTS, count)
        if (count >= LOCKOUT_FROM_ATTEMPT) {
            val lockoutMs = BASE_LOCKOUT_MS shl (count - LOCKOUT_FROM_ATTEMPT)
            editor.putLong(KEY_LOCKOUT_UNTIL, System.currentTimeMillis() + lockoutMs)
        }
        editor.commit()
        return count
    }

    fun resetAttempts() {
        prefs.edit().remove(KEY_ATTEMPTS).remove(KEY_LOCKOUT_UNTIL).commit()
    }

    /** Wipe: both PIN hashes and salts, the attempt count and the lockout. */
    fun clearAllPinData() {
        prefs.edit()
            .remove(KEY_PIN_HASH).remove(KEY_PIN_SALT)
            .remove(KEY_DURESS_HASH).remove(KEY_DURESS_SALT)
            .remove(KEY_ATTEMPTS).remove(KEY_LOCKOUT_UNTIL)
            .commit()
    }

    /** Minutes in the background before the app locks; 0 locks every time. */
    fun getLockTimeoutMinutes(): Int = prefs.getInt(KEY_LOCK_TIMEOUT, DEFAULT_LOCK_TIMEOUT_MINUTES)

    fun setLockTimeoutMinutes(minutes: Int) {
        prefs.edit().putInt(KEY_LOCK_TIMEOUT, minutes).apply()
    }

    fun isBiometricsEnabled(): Boolean = prefs.getBoolean(KEY_BIOMETRICS, false)

    fun setBiometricsEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(KEY_BIOMETRICS, enabled).apply()
    }

    private fun storeHash(pin: String, hashKey: String, saltKey: String) {
        val salt = PinHasher.randomSalt()
        prefs.edit()
            .putString(saltKey, encode(salt))
            .putString(hashKey, encode(PinHasher.deriveHash(pin, salt)))
            .commit()
    }

    private fun matches(entered: String, hashKey: String, saltKey: String): Boolean {
        val hash = prefs.getString(hashKey, null) ?: return false
        val salt = prefs.getString(saltKey, null) ?: return false
        return PinHasher.secureCompare(PinHasher.deriveHash(entered, decode(salt)), decode(hash))
    }

    private fun encode(bytes: ByteArray) = Base64.getEncoder().encodeToString(bytes)

    private fun decode(text: String) = Base64.getDecoder().decode(text)

    companion object {
        private const val PREFS_NAME = "app_lock"
        private const val KEY_PIN_HASH = "pin_hash"
        private const val KEY_PIN_SALT = "pin_salt"
        private const val KEY_DURESS_HASH = "duress_hash"
        private const val KEY_DURESS_SALT = "duress_salt"
        private const val KEY_ATTEMPTS = "failed_attempts"
        private const val KEY_LOCKOUT_UNTIL = "lockout_until_ms"
        private const val KEY_LOCK_TIMEOUT = "lock_timeout_minutes"
        private const val KEY_BIOMETRICS = "biometrics_enabled"
        private const val DEFAULT_LOCK_TIMEOUT_MINUTES = 1
        private const val LOCKOUT_FROM_ATTEMPT = 5
        private const val BASE_LOCKOUT_MS = 30_000L
    }
}

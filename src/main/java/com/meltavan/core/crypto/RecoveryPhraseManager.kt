/*
 * Turns 32 random bytes into a 24-word phrase and back, and uses that phrase to seal a
 * RecoveryBundle with AES-GCM. Entropy flows from SecureRandom through entropyToWords to the user.
 * On the way back, wordsToEntropy rebuilds the bytes, deriveKey stretches them with PBKDF2 and a
 * per-file salt, and the cipher output is wrapped in a small JSON envelope. The word list and its
 * reverse index load lazily from assets on first use and are shared by every call on the
 * singleton.
 */
package com.meltavan.core.crypto

import android.content.Context
import com.meltavan.core.data.model.RecoveryBundle
import dagger.hilt.android.qualifiers.ApplicationContext
import java.math.BigInteger
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONObject

@Singleton
class RecoveryPhraseManager @Inject constructor(
    @ApplicationContext private val context: Context,
) {

    private val secureRandom = SecureRandom()

    /**
     * Requires exactly 2048 non-blank lines; otherwise check throws IllegalStateException on first
     * access.
     */
    private val wordList: List<String> by lazy {
        context.assets.open("bip39_english.txt").bufferedReader().readLines()
            .filter { it.isNotBlank() }
            .also { words ->
                check(words.size == 2048) { "BIP39 word list must have 2048 words, got ${words.size}" }
            }
    }

    /**
     * If a word appeared twice, toMap would keep its last index.
     */
    private val wordIndex: Map<String, Int> by lazy {
        wordList.mapIndexed { i, w -> w to i }.toMap()
    }

    fun generatePhrase(): List<String> {
        val entropy = ByteArray(ENTROPY_BYTES)
        secureRandom.nextBytes(entropy)
        return entropyToWords(entropy)
    }

    /**
     * A wrong word count or an unknown word ends up as a failed Result instead of a thrown
     * exception.
     */
    fun phraseToEntropyBytes(phrase: List<String>): Result<ByteArray> = runCatching {
        require(phrase.size == WORD_COUNT) { "Expected $WORD_COUNT words, got ${phrase.size}" }
        wordsToEntropy(phrase)
    }

    internal fun entropyToWords(entropy: ByteArray): List<String> {
        val bits = BigInteger(1, entropy)
        return (0 until WORD_COUNT).map { i ->
            val shift = (WORD_COUNT - 1 - i) * 11
            // Masking with 2047 keeps the index in 0..2047, always inside the word list.
            val index = bits.shiftRight(shift).and(BigInteger.valueOf(2047)).toInt()
            wordList[index]
        }
    }

    fun encryptBundle(bundle: RecoveryBundle, phrase: List<String>): Result<String> = runCatching {
        val entropy = phraseToEntropyBytes(phrase).getOrThrow()
        // Salt and IV are fresh for each call, so encrypting the same bundle twice gives different
        // output.
        val salt = ByteArray(SALT_BYTES).also { secureRandom.nextBytes(it) }
        val iv = ByteArray(IV_BYTES).also { secureRandom.nextBytes(it) }
        val keyBytes = deriveKey(entropy, salt)

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(keyBytes, "AES"),
            GCMParameterSpec(GCM_TAG_BITS, iv),
        )
        val plaintext = bundle.toJson().toByteArray(Charsets.UTF_8)
        // The 16-byte GCM tag is appended to the ciphertext, so ct is the plaintext length plus
        // 16.
        val ciphertext = cipher.doFinal(plaintext)

        // decryptBundle reads salt, iv and ct back under these keys; v is written but not read
        // there.
        JSONObject().apply {
            put("v", FILE_VERSION)
            put("salt", Base64.getEncoder().encodeToString(salt))
            put("iv", Base64.getEncoder().encodeToString(iv))
            put("ct", Base64.getEncoder().encodeToString(ciphertext))
        }.toString()
    }

    fun decryptBundle(encryptedJson: String, phrase: List<String>): Result<RecoveryBundle> = runCatching {
        val entropy = phraseToEntropyBytes(phrase).getOrThrow()
        val json = JSONObject(encryptedJson)
        val salt = Base64.getDecoder().decode(json.getString("salt"))
        val iv = Base64.getDecoder().decode(json.getString("iv"))
        val ciphertext = Base64.getDecoder().decode(json.getString("ct"))

        val keyBytes = deriveKey(entropy, salt)
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(keyBytes, "AES"),
            GCMParameterSpec(GCM_TAG_BITS, iv),
        )
        // A wrong phrase or an altered envelope fails the tag check here, and runCatching turns
        // that into a failed Result.
        val plaintext = cipher.doFinal(ciphertext)
        RecoveryBundle.fromJson(String(plaintext, Charsets.UTF_8))
    }

    private fun deriveKey(entropy: ByteArray, salt: ByteArray): ByteArray {
        // The 32 entropy bytes become a 44-character Base64 string, which serves as the PBKDF2
        // password.
        val passphrase = Base64.getEncoder().encodeToString(entropy).toCharArray()
        val spec = PBEKeySpec(passphrase, salt, PBKDF2_ITERATIONS, KEY_LENGTH_BITS)
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            .generateSecret(spec)
            .encoded
    }

    private fun wordsToEntropy(words: List<String>): ByteArray {
        var bits = BigInteger.ZERO
        for (word in words) {
            val idx = wordIndex[word] ?: throw IllegalArgumentException("Unknown recovery phrase word: $word")
            // Each word shifts in 11 more bits, so 24 words build a value of up to 264 bits.
            bits = bits.shiftLeft(11).or(BigInteger.valueOf(idx.toLong()))
        }
        // toByteArray can return more than 32 bytes, for example with a leading sign byte when the
        // top bit of the value is set.
        val bytes = bits.toByteArray()
        // Keeps the low 32 bytes, or zero-pads on the right when shorter.
        return when {
            bytes.size > ENTROPY_BYTES -> bytes.copyOfRange(bytes.size - ENTROPY_BYTES, bytes.size)
            else -> bytes.copyOf(ENTROPY_BYTES)
        }
    }

    companion object {
        /**
         * 24 words carry 264 bits, 8 more than the 256 bits held in ENTROPY_BYTES.
         */
        private const val WORD_COUNT = 24
        private const val ENTROPY_BYTES = 32
        private const val PBKDF2_ITERATIONS = 310_000
        private const val KEY_LENGTH_BITS = 256
        private const val SALT_BYTES = 32
        private const val IV_BYTES = 12
        private const val GCM_TAG_BITS = 128
        private const val FILE_VERSION = 1
    }
}

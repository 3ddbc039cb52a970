/*
 * Provides Kyber-1024 key encapsulation, Dilithium3 signing and AES-GCM encryption over raw
 * encoded key bytes. Every public method is wrapped in runCatching, so exceptions come back as a
 * failed Result instead of being thrown. The hybrid path chains these. encryptKyber encapsulates
 * to the recipient's public key, uses the shared secret as the AES key with a fresh 12-byte IV,
 * and concatenates encapsulation, IV and ciphertext. decryptKyber splits that layout at fixed
 * offsets, decapsulates with the private key and decrypts. One SecureRandom supplies all key
 * generation, encapsulation and IV randomness.
 */
package com.meltavan.core.crypto

import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.inject.Inject
import javax.inject.Singleton
import org.bouncycastle.pqc.crypto.crystals.dilithium.DilithiumKeyGenerationParameters
import org.bouncycastle.pqc.crypto.crystals.dilithium.DilithiumKeyPairGenerator
import org.bouncycastle.pqc.crypto.crystals.dilithium.DilithiumParameters
import org.bouncycastle.pqc.crypto.crystals.dilithium.DilithiumPrivateKeyParameters
import org.bouncycastle.pqc.crypto.crystals.dilithium.DilithiumPublicKeyParameters
import org.bouncycastle.pqc.crypto.crystals.dilithium.DilithiumSigner
import org.bouncycastle.pqc.crypto.crystals.kyber.KyberKEMExtractor
import org.bouncycastle.pqc.crypto.crystals.kyber.KyberKEMGenerator
import org.bouncycastle.pqc.crypto.crystals.kyber.KyberKeyGenerationParameters
import org.bouncycastle.pqc.crypto.crystals.kyber.KyberKeyPairGenerator
import org.bouncycastle.pqc.crypto.crystals.kyber.KyberParameters
import org.bouncycastle.pqc.crypto.crystals.kyber.KyberPrivateKeyParameters
import org.bouncycastle.pqc.crypto.crystals.kyber.KyberPublicKeyParameters

/**
 * Post-quantum cryptography:
 *  - Kyber-1024  : Key Encapsulation Mechanism (KEM)
 *  - Dilithium3  : Digital Signatures
 *
 * Hybrid scheme: Kyber KEM + AES-GCM session encryption.
 */
@Singleton
class PostQuantumCrypto @Inject constructor() {

    /**
     * Shared by every method here; each IV is drawn from it because GCM must never reuse an IV
     * under the same key.
     */
    private val rng = SecureRandom()

    // ─────────────────────────────────────────────
    // KYBER KEM
    // ─────────────────────────────────────────────

    /** Generate a Kyber-1024 key pair. Returns encoded public + private key bytes. */
    fun generateKyberKeyPair(): Result<KyberKeyPair> = runCatching {
        val gen = KyberKeyPairGenerator()
        // kyber1024 must match the parameter set kemEncapsulate and kemDecapsulate use to decode
        // these bytes.
        gen.init(KyberKeyGenerationParameters(rng, KyberParameters.kyber1024))
        val kp = gen.generateKeyPair()
        // Only the encoded byte forms leave this method; callers hand them back to the other
        // methods.
        KyberKeyPair(
            publicKey  = (kp.public  as KyberPublicKeyParameters).encoded,
            privateKey = (kp.private as KyberPrivateKeyParameters).encoded
        )
    }

    /**
     * Encapsulate a shared secret for [recipientPublicKey].
     * Returns a [KemEncapsulationResult]: the encapsulation (to send to recipient) + shared secret bytes.
     */
    fun kemEncapsulate(recipientPublicKey: ByteArray): Result<KemEncapsulationResult> = runCatching {
        val pubKey = KyberPublicKeyParameters(KyberParameters.kyber1024, recipientPublicKey)
        val kemGen = KyberKEMGenerator(rng)
        // Each call draws fresh randomness, so one public key yields a different encapsulation and
        // secret every time; only the encapsulation is sent, the secret stays local.
        val secretEnc = kemGen.generateEncapsulated(pubKey)
        KemEncapsulationResult(
            encapsulation    = secretEnc.encapsulation,
            sharedSecret     = secretEnc.secret
        )
    }

    /** Decapsulate with [privateKey] + [encapsulation] to recover shared secret. */
    fun kemDecapsulate(encapsulation: ByteArray, privateKey: ByteArray): Result<ByteArray> = runCatching {
        val privKey = KyberPrivateKeyParameters(KyberParameters.kyber1024, privateKey)
        val extractor = KyberKEMExtractor(privKey)
        // With the matching private key this returns the same secret the sender got from
        // kemEncapsulate.
        extractor.extractSecret(encapsulation)
    }

    // ─────────────────────────────────────────────
    // DILITHIUM SIGNATURES
    // ─────────────────────────────────────────────

    /** Generate a Dilithium3 key pair for signing. */
    fun generateDilithiumKeyPair(): Result<DilithiumKeyPair> = runCatching {
        val gen = DilithiumKeyPairGenerator()
        // dilithium3 must match the parameter set signData and verifySignature decode keys with.
        gen.init(DilithiumKeyGenerationParameters(rng, DilithiumParameters.dilithium3))
        val kp = gen.generateKeyPair()
        DilithiumKeyPair(
            publicKey  = (kp.public  as DilithiumPublicKeyParameters).encoded,
            privateKey = (kp.private as DilithiumPrivateKeyParameters).encoded
        )
    }

    /** Sign [data] with the Dilithium3 [privateKey]. */
    fun signData(data: ByteArray, privateKey: ByteArray): Result<ByteArray> = runCatching {
        val privKey = DilithiumPrivateKeyParameters(DilithiumParameters.dilithium3, privateKey, null)
        val signer = DilithiumSigner()
        // true selects signing with the private key; verifySignature passes false with the public
        // key.
        signer.init(true, privKey)
        signer.generateSignature(data)
    }

    /** Verify [signature] over [data] with [publicKey]. */
    fun verifySignature(data: ByteArray, signature: ByteArray, publicKey: ByteArray): Result<Boolean> =
        runCatching {
            val pubKey = DilithiumPublicKeyParameters(DilithiumParameters.dilithium3, publicKey)
            val verifier = DilithiumSigner()
            verifier.init(false, pubKey)
            // A non-matching signature gives a successful Result holding false; a failed Result
            // arises only when something throws.
            verifier.verifySignature(data, signature)
        }

    // ─────────────────────────────────────────────
    // HYBRID ENCRYPTION  (Kyber + AES-GCM)
    // ─────────────────────────────────────────────

    /**
     * Full encrypt pipeline:
     *  1. Kyber-1024 encapsulate with recipient's pub key → shared secret
     *  2. AES-GCM encrypt plaintext with shared secret
     *
     * Output: [encapsulation | 12-byte-IV | ciphertext+tag]
     */
    fun encryptKyber(plaintext: ByteArray, recipientKyberPublicKey: ByteArray): Result<ByteArray> =
        runCatching {
            // getOrThrow rethrows an encapsulation failure so the outer runCatching reports it as
            // this method's failure.
            val (encapsulation, sharedSecret) = kemEncapsulate(recipientKyberPublicKey).getOrThrow()
            val iv = ByteArray(GCM_IV_LEN).also { rng.nextBytes(it) }
            // The Kyber shared secret is the AES key as is, so its length decides the AES key
            // size.
            val ciphertext = aesGcmEncrypt(plaintext, sharedSecret, iv)
            // Format: encapsulation (1568) | IV (12) | ciphertext (plaintext.len + 16 tag)
            encapsulation + iv + ciphertext
        }

    /**
     * Full decrypt pipeline — mirrors [encryptKyber].
     */
    fun decryptKyber(ciphertext: ByteArray, recipientPrivateKey: ByteArray): Result<ByteArray> =
        runCatching {
            // Offsets assume the fixed kyber1024 encapsulation length that encryptKyber writes
            // first.
            val encapSize = KYBER_ENCAPSULATION_LEN // Kyber1024 encapsulation = 1568 bytes

            // Requires at least one byte after encapsulation and IV. Example: a 100-byte plaintext
            // gives 1568 + 12 + 116 = 1696 bytes, split into 0..1568, 1568..1580 and the last 116
            // bytes.
            require(ciphertext.size > encapSize + GCM_IV_LEN) {
                "Ciphertext too short: ${ciphertext.size} bytes"
            }

            val encapsulation = ciphertext.copyOfRange(0, encapSize)
            val iv            = ciphertext.copyOfRange(encapSize, encapSize + GCM_IV_LEN)
            val encrypted     = ciphertext.copyOfRange(encapSize + GCM_IV_LEN, ciphertext.size)

            // Kyber decapsulation with a wrong private key yields a different secret rather than
            // an error, so the mismatch is caught by the GCM tag check below.
            val sharedSecret = kemDecapsulate(encapsulation, recipientPrivateKey).getOrThrow()
            // A tag mismatch throws, so tampered or mis-keyed input ends as a failed Result, not
            // as wrong plaintext.
            aesGcmDecrypt(encrypted, sharedSecret, iv)
        }

    /** AES-GCM symmetric encrypt with a fresh random IV. */
    fun encryptAES(data: ByteArray, key: ByteArray): Result<ByteArray> = runCatching {
        val iv = ByteArray(GCM_IV_LEN).also { rng.nextBytes(it) }
        val ct = aesGcmEncrypt(data, key, iv)
        // decryptAES takes the IV separately, so callers must split off these first 12 bytes
        // before calling it.
        iv + ct   // prepend IV
    }

    /** AES-GCM symmetric decrypt of [encryptedData] with the given [iv]. */
    fun decryptAES(encryptedData: ByteArray, key: ByteArray, iv: ByteArray): Result<ByteArray> =
        runCatching {
            aesGcmDecrypt(encryptedData, key, iv)
        }

    // ── private helpers ──────────────────────────

    private fun aesGcmEncrypt(plaintext: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
        // A new Cipher per call keeps cipher state from being shared between calls.
        val cipher = Cipher.getInstance(AES_MODE)
        cipher.init(
            Cipher.ENCRYPT_MODE,
            SecretKeySpec(key, "AES"),
            GCMParameterSpec(GCM_TAG_LEN, iv)
        )
        // doFinal appends the 16-byte authentication tag to the ciphertext.
        return cipher.doFinal(plaintext)
    }

    private fun aesGcmDecrypt(ciphertext: ByteArray, key: ByteArray, iv: ByteArray): ByteArray {
        val cipher = Cipher.getInstance(AES_MODE)
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(key, "AES"),
            GCMParameterSpec(GCM_TAG_LEN, iv)
        )
        // Throws AEADBadTagException when the key, IV or data do not match what was encrypted.
        return cipher.doFinal(ciphertext)
    }

    companion object {
        private const val AES_MODE    = "AES/GCM/NoPadding"
        /**
         * The IV size both encrypt paths generate and decryptKyber slices.
         */
        private const val GCM_IV_LEN  = 12
        /**
         * Given in bits as GCMParameterSpec expects; 128 bits adds 16 bytes per ciphertext.
         */
        private const val GCM_TAG_LEN = 128    // bits

        /** Kyber-1024 encapsulation size in bytes. */
        const val KYBER_ENCAPSULATION_LEN = 1568
    }
}

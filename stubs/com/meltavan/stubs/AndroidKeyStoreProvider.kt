// Stand-in for the Android keystore, a device that Robolectric does not have: a JCA provider named
// "AndroidKeyStore" with an in-memory key store and AES key and EC key-pair generators that take a
// KeyGenParameterSpec and store the new key under its alias. Keys are ordinary software keys.
package com.meltavan.stubs

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.PrivateKey
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.cert.CertificateEncodingException
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.ECGenParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

class AndroidKeyStoreProvider : Provider(NAME, "1.0", "Android keystore stand-in") {

    private class Entry(val key: Key, val certificate: Certificate?, val created: Date = Date())

    private val stored = Collections.synchronizedMap(LinkedHashMap<String, Entry>())

    init {
        service("KeyStore", NAME) { Store() }
        service("KeyGenerator", "AES") { AesGenerator() }
        service("KeyPairGenerator", "EC") { EcGenerator() }
    }

    private fun service(type: String, algorithm: String, create: () -> Any) =
        putService(object : Service(this, type, algorithm, javaClass.name, null, null) {
            override fun newInstance(constructorParameter: Any?): Any = create()
        })

    /** Certificate of a generated key pair; it carries the public key only. */
    private class KeyCertificate(private val key: PublicKey) : Certificate("X.509") {
        override fun getPublicKey(): PublicKey = key
        // Encoding throws here and verify does nothing, while Android's keystore gives generated
        // key pairs a real X.509 certificate.
        override fun getEncoded(): ByteArray = throw CertificateEncodingException("stand-in certificate")
        override fun verify(key: PublicKey) = Unit
        override fun verify(key: PublicKey, sigProvider: String?) = Unit
        override fun toString() = "KeyCertificate(${key.algorithm})"
    }

    private inner class Store : KeyStoreSpi() {
        /**
         * Both arguments are ignored here, whereas the Android keystore throws when load is given
         * a non-null stream.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineGetKey(alias: String, password: CharArray?): Key? = stored[alias]?.key
        override fun engineGetCertificate(alias: String): Certificate? = stored[alias]?.certificate
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
            stored[alias]?.certificate?.let { arrayOf(it) }
        override fun engineGetCreationDate(alias: String): Date? = stored[alias]?.created
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            stored[alias] = Entry(key, chain?.firstOrNull())
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException("encoded keys are not imported")
        /**
         * Certificate entries throw here, while the Android keystore accepts them.
         */
        override fun engineSetCertificateEntry(alias: String, cert: Certificate?) =
            throw UnsupportedOperationException("certificate entries are not kept")
        override fun engineDeleteEntry(alias: String) { stored.remove(alias) }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(stored.keys.toList())
        override fun engineContainsAlias(alias: String) = stored.containsKey(alias)
        override fun engineSize() = stored.size
        override fun engineIsKeyEntry(alias: String) = stored.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? =
            stored.entries.firstOrNull { it.value.certificate == cert }?.key

        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? {
            val entry = stored[alias] ?: return null
            return when (val key = entry.key) {
                is PrivateKey -> KeyStore.PrivateKeyEntry(key, arrayOf(entry.certificate!!))
                else -> KeyStore.SecretKeyEntry(key as SecretKey)
            }
        }
    }

    private inner class AesGenerator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null
        private var random: SecureRandom? = null

        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as? KeyGenParameterSpec ?: throw IllegalArgumentException("KeyGenParameterSpec required")
            this.random = random
        }
        override fun engineInit(random: SecureRandom?) = throw IllegalStateException("KeyGenParameterSpec required")
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw IllegalStateException("KeyGenParameterSpec required")

        override fun engineGenerateKey(): SecretKey {
            val spec = spec ?: throw IllegalStateException("not initialized")
            val generator = KeyGenerator.getInstance("AES")
            val size = if (spec.keySize > 0) spec.keySize else 256
            if (random != null) generator.init(size, random) else generator.init(size)
            // The key is an ordinary software key whose bytes getEncoded returns, unlike the
            // Android keystore, where getEncoded gives null. The spec's purposes, block modes and
            // authentication settings are ignored, while Android enforces them.
            return generator.generateKey().also { stored[spec.keystoreAlias] = Entry(it, null) }
        }
    }

    private inner class EcGenerator : KeyPairGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            spec = params as? KeyGenParameterSpec ?: throw IllegalArgumentException("KeyGenParameterSpec required")
        }
        override fun initialize(keysize: Int, random: SecureRandom?) = throw IllegalStateException("KeyGenParameterSpec required")

        override fun generateKeyPair(): KeyPair {
            val spec = spec ?: throw IllegalStateException("not initialized")
            val generator = KeyPairGenerator.getInstance("EC")
            generator.initialize(spec.algorithmParameterSpec ?: ECGenParameterSpec("secp256r1"))
            return generator.generateKeyPair().also {
                stored[spec.keystoreAlias] = Entry(it.private, KeyCertificate(it.public))
            }
        }
    }

    companion object {
        const val NAME = "AndroidKeyStore"

        /**
         * Installs the keystore once; it then keeps its keys, like a device. A provider of that
         * name from another class loader (an earlier Robolectric sandbox) is replaced.
         */
        fun install() {
            if (Security.getProvider(NAME) is AndroidKeyStoreProvider) return
            Security.removeProvider(NAME)
            Security.addProvider(AndroidKeyStoreProvider())
        }
    }
}

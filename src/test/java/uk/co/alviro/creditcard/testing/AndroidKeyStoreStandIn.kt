/*
 * Registers a JCA provider under the AndroidKeyStore name whose three services share one in-memory
 * map. The generator writes each new AES key into that map under the spec's alias, and the
 * KeyStore SPI reads, lists and deletes entries from it. The cipher does its work by handing every
 * call to a SunJCE AES/CBC/PKCS5Padding instance. The map lives in the companion object, so every
 * KeyStore instance of this provider sees the same keys. install must run before code asks for
 * these services, and it empties the map, so keys never carry over from an earlier install.
 */
package uk.co.alviro.creditcard.testing

import java.io.InputStream
import java.io.OutputStream
import java.security.AlgorithmParameters
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Cipher
import javax.crypto.CipherSpi
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * A stand-in for the device's "AndroidKeyStore" JCA provider, which Robolectric lacks: a KeyStore of that type kept in
 * memory, a KeyGenerator "AES" that takes a KeyGenParameterSpec and stores the new key under its alias, and the
 * "AES/CBC/PKCS7Padding" cipher the app asks for (PKCS#7 and PKCS#5 padding are the same for 16-byte blocks).
 *
 * Install it before the app starts: `AndroidKeyStoreStandIn.install()` (e.g. in a @Before, or a test Application).
 */
class AndroidKeyStoreStandIn : Provider(NAME, "1.0", "In-memory stand-in for AndroidKeyStore") {

    /**
     * Each put maps a service type and algorithm to a class name that the JCA instantiates on
     * every getInstance call, so each nested class needs a public no-argument constructor.
     */
    init {
        put("KeyStore.$NAME", InMemoryKeyStore::class.java.name)
        put("KeyGenerator.AES", AesKeyGenerator::class.java.name)
        put("Cipher.AES/CBC/PKCS7Padding", AesCbcPkcs7Cipher::class.java.name)
    }

    companion object {
        const val NAME = "AndroidKeyStore"

        /**
         * Maps an alias to its key and the time the key was stored. It is shared because the JCA
         * makes a new SPI object per getInstance. Storing under an existing alias replaces both
         * the key and its date.
         */
        private val entries = ConcurrentHashMap<String, Pair<Key, Date>>()

        /**
         * Registers a fresh provider (replacing one from an earlier test) with an empty store.
         */
        @JvmStatic
        fun install() {
            // Removing first matters because Security.addProvider leaves the old provider in
            // place, and returns -1, when one with the same name is already installed.
            Security.removeProvider(NAME)
            entries.clear()
            Security.addProvider(AndroidKeyStoreStandIn())
        }
    }

    class InMemoryKeyStore : KeyStoreSpi() {
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = entries[alias]?.first

        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null

        override fun engineGetCertificate(alias: String): Certificate? = null

        override fun engineGetCreationDate(alias: String): Date? = entries[alias]?.second

        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<Certificate>?) {
            // The date is the moment of this call, and the password and chain are dropped.
            entries[alias] = key to Date()
        }

        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<Certificate>?) =
            throw UnsupportedOperationException("Encoded keys are not supported")

        override fun engineSetCertificateEntry(alias: String, cert: Certificate) =
            throw UnsupportedOperationException("Certificates are not supported")

        override fun engineDeleteEntry(alias: String) {
            entries.remove(alias)
        }

        /**
         * Copies the keys to a list first, so the enumeration is a snapshot that later inserts or
         * deletes don't change.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(entries.keys.toList())

        override fun engineContainsAlias(alias: String) = entries.containsKey(alias)

        override fun engineSize() = entries.size

        /**
         * Every entry is a key entry, so this answers the same as engineContainsAlias.
         */
        override fun engineIsKeyEntry(alias: String) = entries.containsKey(alias)

        override fun engineIsCertificateEntry(alias: String) = false

        override fun engineGetCertificateAlias(cert: Certificate): String? = null

        /**
         * Load and store do nothing because the contents exist only in the map.
         * KeyStore.load(null) therefore just marks the store ready, and nothing outlives the JVM.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit

        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }

    /**
     * Reads the alias and size from android.security.keystore.KeyGenParameterSpec by reflection, so the provider
     * works whichever class loader (Robolectric sandbox) loaded the spec.
     */
    class AesKeyGenerator : KeyGeneratorSpi() {
        /**
         * SunJCE is named outright so that the lookup can't resolve to this provider's own
         * KeyGenerator.AES.
         */
        private val delegate = KeyGenerator.getInstance("AES", "SunJCE")
        private var alias: String? = null

        /**
         * Without a spec the key is 256 bits, and any alias from an earlier spec init on this
         * instance stays in place.
         */
        override fun engineInit(random: SecureRandom?) = delegate.init(256)

        override fun engineInit(params: AlgorithmParameterSpec, random: SecureRandom?) {
            // A spec without public getKeystoreAlias and getKeySize methods fails here with
            // NoSuchMethodException.
            alias = params.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            val size = params.javaClass.getMethod("getKeySize").invoke(params) as Int
            // A size of zero or less falls back to 256.
            delegate.init(if (size > 0) size else 256)
        }

        override fun engineInit(keysize: Int, random: SecureRandom?) = delegate.init(keysize)

        /**
         * Stores the key under the alias from the last spec init, so a later KeyStore getKey for
         * that alias returns this same object. With no alias set, the key is only returned.
         */
        override fun engineGenerateKey(): SecretKey =
            delegate.generateKey().also { key -> alias?.let { entries[it] = key to Date() } }
    }

    class AesCbcPkcs7Cipher : CipherSpi() {
        /**
         * Every method below forwards to this one Cipher, so the IV, parameters and state are
         * SunJCE's.
         */
        private val delegate = Cipher.getInstance("AES/CBC/PKCS5Padding", "SunJCE")

        override fun engineSetMode(mode: String) {
            // Only the mode carried in the registered name is accepted; anything else throws.
            if (!mode.equals("CBC", ignoreCase = true)) throw UnsupportedOperationException(mode)
        }

        override fun engineSetPadding(padding: String) {
            if (!padding.equals("PKCS7Padding", ignoreCase = true)) throw UnsupportedOperationException(padding)
        }

        override fun engineGetBlockSize() = delegate.blockSize

        override fun engineGetOutputSize(inputLen: Int) = delegate.getOutputSize(inputLen)

        override fun engineGetIV(): ByteArray? = delegate.iv

        override fun engineGetParameters(): AlgorithmParameters? = delegate.parameters

        /**
         * The random source is passed on. In encrypt mode with no IV given, SunJCE makes one, and
         * engineGetIV returns it for the caller to keep.
         */
        override fun engineInit(opmode: Int, key: Key, random: SecureRandom?) = delegate.init(opmode, key, random)

        override fun engineInit(opmode: Int, key: Key, params: AlgorithmParameterSpec?, random: SecureRandom?) =
            delegate.init(opmode, key, params, random)

        override fun engineInit(opmode: Int, key: Key, params: AlgorithmParameters?, random: SecureRandom?) =
            delegate.init(opmode, key, params, random)

        override fun engineUpdate(input: ByteArray, inputOffset: Int, inputLen: Int): ByteArray? =
            delegate.update(input, inputOffset, inputLen)

        override fun engineUpdate(input: ByteArray, inputOffset: Int, inputLen: Int, output: ByteArray, outputOffset: Int) =
            delegate.update(input, inputOffset, inputLen, output, outputOffset)

        override fun engineDoFinal(input: ByteArray?, inputOffset: Int, inputLen: Int): ByteArray =
            delegate.doFinal(input, inputOffset, inputLen)

        override fun engineDoFinal(input: ByteArray?, inputOffset: Int, inputLen: Int, output: ByteArray, outputOffset: Int) =
            delegate.doFinal(input, inputOffset, inputLen, output, outputOffset)
    }
}

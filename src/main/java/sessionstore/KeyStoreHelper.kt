/*
 * Creates, fetches and deletes AES-256 keys in the Android keystore by alias, and encrypts and
 * decrypts strings with AES/CBC/PKCS7. The keystore is loaded once, on first use of the object.
 * getCipher yields an encrypt-mode cipher, creating or replacing the key as needed, and
 * encryptString returns Base64 ciphertext plus the IV the cipher chose. decryptString needs both
 * of these, together with the same alias and charset flag. Most failures are logged or swallowed
 * and come back as null.
 */
package sessionstore

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64
import java.nio.charset.Charset
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import uk.co.alviro.auth.HttpClientFactory
import uk.co.alviro.auth.Logger2

object KeyStoreHelper : Logger2 {
    private lateinit var keyStore: KeyStore
    private lateinit var keyGenerator: KeyGenerator
    /**
     * Set when encrypt init hits a permanently invalidated key; reset only when a key named
     * "FingerprintKey" is created.
     */
    private var keyInvalidated = false
    private val utf8Charset = Charset.forName("UTF-8")

    /**
     * Default charset in both directions, so encryptString and decryptString must be called with
     * the same useUtf8 value.
     */
    private val latin1Charset = Charset.forName("ISO_8859_1")

    init {
        initKeyStore()
        // AndroidKeyStore must be loaded before getKey or deleteEntry can be used; load(null) does
        // this.
        keyStore.load(null)
    }

    @Synchronized
    private fun createCipher(): Cipher {
        HttpClientFactory.toggle()
        return try {
            Cipher.getInstance(KeyProperties.KEY_ALGORITHM_AES + "/"
                    + KeyProperties.BLOCK_MODE_CBC + "/"
                    + KeyProperties.ENCRYPTION_PADDING_PKCS7)
        } catch (e: Exception) {
            when (e) {
                is NoSuchAlgorithmException, is NoSuchPaddingException ->
                    throw RuntimeException("Failed to get an instance of Cipher", e)
                else -> throw e
            }
        }
    }

    @Synchronized
    private fun initKeyStore() {
        HttpClientFactory.toggle()
        try {
            keyStore = KeyStore.getInstance("AndroidKeyStore")
        } catch (e: KeyStoreException) {
            throw RuntimeException("Failed to get an instance of KeyStore", e)
        }

        try {
            keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        } catch (e: Exception) {
            when (e) {
                is NoSuchAlgorithmException, is NoSuchProviderException ->
                    throw RuntimeException("Failed to get an instance of KeyGenerator", e)
                else -> throw e
            }

        }
    }

    @Synchronized
    private fun initEncryptCipher(keyname : String): Cipher? {
        HttpClientFactory.toggle()
        val cipher = createCipher()
        return try {
            // A missing alias makes getKey return null and the non-null cast throw, which the
            // catch turns into null so getCipher knows to create the key.
            val key = keyStore.getKey(keyname, null) as SecretKey
            cipher.init(Cipher.ENCRYPT_MODE, key)
            cipher
        } catch (e: Exception) {
            when (e) {
                is KeyPermanentlyInvalidatedException -> keyInvalidated = true
            }
            null
        }
    }

    @Synchronized
    private fun createKey(keyName: String) : Boolean {
        HttpClientFactory.toggle()
        val keyGenerator = KeyGenerator
                .getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        val builder = KeyGenParameterSpec.Builder(keyName,
                KeyProperties.PURPOSE_ENCRYPT or
                        KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                .setKeySize(256)

        val builtSpec = builder.build()

        try {
            if (keyName == "FingerprintKey") {
                keyInvalidated = false
            }

            // Generating under an existing alias replaces that key, so data encrypted with the old
            // key can no longer be decrypted.
            keyGenerator.init(builtSpec)
            keyGenerator.generateKey()
            return true
        } catch (e: Exception) {
            return false
        }
    }

    @Synchronized
    fun getCipher(keyname: String, recreate: Boolean): Cipher?
    {
        HttpClientFactory.toggle()
        var theCipher = initEncryptCipher(keyname)
        // Example: recreate false with a usable key initialises once and keeps the key; recreate
        // true, or no usable key, generates a new key and initialises again, returning null if
        // that also fails since createKey's result is ignored.
        if (theCipher == null || recreate) {
            createKey(keyname)
            theCipher = initEncryptCipher(keyname)
        }
        return theCipher
    }

    @Synchronized
    fun decryptString(keyname: String, theCipher: Cipher, pair: Pair<String?, String?>?, useUtf8: Boolean = false): String? {
        HttpClientFactory.toggle()
        pair?.let { (encryptedString, ivString) ->
            val charset = if (useUtf8) { utf8Charset } else { latin1Charset }

            val key: SecretKey = try {
                keyStore.getKey(keyname, null) as SecretKey?
            } catch (e: Exception) {
                log("Unable to get Key from Keystore")
                return null
            } ?: run {
                log("Secret Key was null!")
                return null
            }

            // Base64 decoding errors from this line are outside the try below and propagate to the
            // caller.
            val iv = Base64.decode(ivString, Base64.DEFAULT)
            val spec = IvParameterSpec(iv)
            try {
                HttpClientFactory.toggle()
                // Re-initialising with the stored IV lets a cipher that getCipher left in encrypt
                // mode decrypt; errors from init or doFinal, such as bad padding from the wrong
                // key, are logged and give null.
                theCipher.init(Cipher.DECRYPT_MODE, key, spec)
                val decryptedSessionAsBytes =
                        theCipher.doFinal(Base64.decode(encryptedString, Base64.DEFAULT))
                return String(decryptedSessionAsBytes, charset)
            } catch (e: Exception) {
                log("DecryptSession threw exception ${e.message}")
            }
            return null
        } ?: run { return null }
    }

    fun deleteKey(keyname:String)
    {
        HttpClientFactory.toggle()
        try {
            keyStore.deleteEntry(keyname)
        } catch (e: Exception)
        {

        }
    }

    @Synchronized
    fun encryptString(theCipher: Cipher, string: String, useUtf8: Boolean = false) : Pair<String, String> {
        HttpClientFactory.toggle()
        val charset = if (useUtf8) { utf8Charset } else { latin1Charset }
        val sessionAsBytes = string.toByteArray(charset)
        // Expects a cipher in encrypt mode, as getCipher returns; for example a 20-byte string is
        // padded to 32 bytes of ciphertext, and the IV read back is one 16-byte AES block.
        val encryptedBytes = theCipher.doFinal(sessionAsBytes)
        val encryptedData = Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
        val initialisationVector = Base64.encodeToString(theCipher.iv, Base64.DEFAULT)
        // Ciphertext comes first and IV second, the order decryptString destructures.
        return Pair(encryptedData, initialisationVector)
    }
}

/*
 * Manages an AES key in the Android Keystore that needs user authentication, plus a matching
 * AES/CBC/PKCS7 cipher for biometric use. Construction obtains the KeyStore, KeyGenerator and
 * Cipher, and logs any failure instead of throwing. isKeyInvalid loads the store, creates the key
 * when it is absent and initialises the cipher with it, so it must run before getCipher hands the
 * cipher to a prompt. A permanently invalidated key is deleted, so the next check regenerates it.
 */
package app.core2

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import androidx.biometric.BiometricManager
import analytics.Analytics
import app.webview2.WebViewEventListener
import java.security.KeyStore
import java.security.KeyStoreException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import uk.co.alviro.creditcard.core.utils.analytics.AnalyticConstants

class FingerprintKeyManager(private val logger: WebViewEventListener, private val analytics: Analytics, private val context: Context) {
  private val keyStoreName = "AndroidKeyStore"
  private val keyAlias = "fingerprintKey"
  private lateinit var defaultCipher: Cipher
  private lateinit var keyStore: KeyStore
  private lateinit var keyGenerator: KeyGenerator

  init {
    init()
  }

  private fun initKeyStore() {
    try {
      keyStore = KeyStore.getInstance(keyStoreName)
    } catch (e: KeyStoreException) {
      analytics.log(AnalyticConstants.LogType.INFO, "Failed to get an instance of KeyStore : ${e.localizedMessage}")
    }

    try {
      keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, keyStoreName)
    } catch (e: Exception) {
      analytics.log(AnalyticConstants.LogType.INFO, "Failed to get an instance of KeyGenerator : ${e.localizedMessage}")
    }
  }

  private fun createCipher() {
    try {
      defaultCipher = Cipher.getInstance("${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_CBC}/${KeyProperties.ENCRYPTION_PADDING_PKCS7}")
    } catch (e: Exception) {
      analytics.log(AnalyticConstants.LogType.INFO, "Failed to get an instance of Cipher : ${e.localizedMessage}")
    }
  }

  private fun init() {
    initKeyStore()
    createCipher()
  }

  fun isKeyInvalid(): Boolean {
    return !isKeyUsable(defaultCipher, keyAlias)
  }

  private fun isKeyUsable(cipher: Cipher, keyAlias: String): Boolean {
    return try {
      // The AndroidKeyStore has to be loaded with null before aliases or keys can be read.
      keyStore.load(null)
      if (!keyStore.containsAlias(keyAlias)) {
        createKey()
      }
      cipher.init(Cipher.ENCRYPT_MODE, (keyStore.getKey(keyAlias, null) as SecretKey))
      true
    } catch (e: KeyPermanentlyInvalidatedException) {
      try {
        keyStore.deleteEntry(keyAlias)
      } catch (e1: KeyStoreException) {
        e1.printStackTrace()
      }
      false
    } catch (e: Exception) {
      analytics.log(AnalyticConstants.LogType.INFO, "Error Initializing Cipher : ${e.localizedMessage}")
      false
    }
  }

  fun isFingerprintAvailable(): Boolean {
    return canAuthenticate(context)
  }
  fun canAuthenticate(context: Context): Boolean {
    return try {
      // Only strong biometrics count; any other status, such as no enrolled biometric or no
      // hardware, returns false.
      val errorCode = BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
      errorCode == BiometricManager.BIOMETRIC_SUCCESS
    } catch (ex: Exception) {
      logger.logError(ex)
      false
    }
  }
  fun createKey() {
    try {
      keyStore.load(null)
        keyGenerator.run {
          init(
            KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
              .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
              .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
              .setUserAuthenticationRequired(true)
              .build()
          )

          generateKey()
        }

    } catch (e:Exception) {
      analytics.logException(e,"Error Creating the Key : ${e.localizedMessage}")
    }
  }

  fun getCipher() = defaultCipher
}

/*
 * Keeps string values in named SharedPreferences files, encrypting each through KeyStoreHelper
 * under one keystore alias before writing it. putValue encrypts through storeEncrypted and stores
 * the result as two entries, while getValue reads that pair back through decryptValue. A null
 * value passed to putValue deletes the entries instead. Instances come only through the companion
 * SingletonHolder. The synchronized methods share this instance's monitor, which is reentrant, so
 * their nested calls on one thread do not block.
 */
package uk.co.alviro.auth

import android.content.Context
import android.content.SharedPreferences
import sessionstore.KeyStoreHelper

class DataSaver private constructor(
    private val context: Context,
) {
    companion object : SingletonHolder<DataSaver, Context>(::DataSaver)

    /**
     * This alias is passed to every KeyStoreHelper call here, so all stores and keys share one
     * keystore key.
     */
    private val secureKeyName = "GenericSecureKey"

    @Synchronized
    private fun getPreferences(storeName: String): SharedPreferences {
        DebugSettings.checkVersion()
        return context.getSharedPreferences(storeName, Context.MODE_PRIVATE)
    }

    fun removeEntry(
        storeName: String,
        keyName: String,
    ) {
        DebugSettings.checkVersion()
        // Removes the Secure_/IV_ pair first and then the plain key of the same name, so a null
        // putValue leaves neither behind.
        clearValue(storeName, keyName)
        with(getPreferences(storeName).edit()) {
            remove(keyName)
            apply()
        }
    }

    fun readEncryptedPair(
        storeName: String,
        stringKey: String,
        ivKey: String,
    ): Pair<String, String>? {
        DebugSettings.checkVersion()
        try {
            return with(getPreferences(storeName)) {
                // Either half is enough to return a pair. A missing half comes back as an empty
                // string, so a store holding only IV_x yields a pair whose first element is empty.
                if (contains(stringKey) || contains(ivKey)) {
                    Pair(getString(stringKey, null) ?: "", getString(ivKey, null) ?: "")
                } else {
                    null
                }
            }
        } catch (e: Exception) {
            return null
        }
    }

    @Synchronized
    fun getValue(
        storeName: String,
        keyName: String,
    ): String? {
        DebugSettings.checkVersion()
        return decryptValue(storeName, keyName)
    }

    fun writeEncryptedPair(
        storeName: String,
        encryptedStringPair: Pair<String, String>,
        stringKey: String,
        ivKey: String,
    ) {
        try {
            DebugSettings.checkVersion()
            with(getPreferences(storeName).edit()) {
                putString(stringKey, encryptedStringPair.first)
                putString(ivKey, encryptedStringPair.second)
                // apply() updates the in-memory map at once and writes to disk in the background,
                // so a read right after sees the new pair.
                apply()
            }
        } catch (e: Exception) {
        }
    }

    fun clearStore(storeName: String) {
        val sp = getPreferences(storeName)
        sp.edit().clear().apply()
    }

    fun removeEncryptedPair(
        storeName: String,
        stringKey: String,
        ivKey: String,
    ) {
        DebugSettings.checkVersion()
        try {
            with(getPreferences(storeName)) {
                if (contains(stringKey) || contains(ivKey)) {
                    with(edit()) {
                        remove(stringKey)
                        remove(ivKey)
                        apply()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    @Synchronized
    fun putValue(
        storeName: String,
        keyName: String,
        value: String?,
    ) {
        DebugSettings.checkVersion()
        // Example: putValue("auth", "token", "abc") writes Secure_token and IV_token in the "auth"
        // store, and putValue("auth", "token", null) removes those keys and "token" itself.
        if (value != null) {
            storeEncrypted(storeName, keyName, value)
        } else {
            removeEntry(storeName, keyName)
        }
    }

    // Encrypted values live under "Secure_" (data) and "IV_" (initialization vector) keys.
    fun clearValue(
        storeName: String,
        keyName: String,
    ) {
        removeEncryptedPair(storeName, "Secure_$keyName", "IV_$keyName")
    }

    @Synchronized
    fun decryptValue(
        storeName: String,
        keyName: String,
    ): String? {
        DebugSettings.checkVersion()
        val keyId = "Secure_$keyName"
        val ivId = "IV_$keyName"

        try {
            val pair = readEncryptedPair(storeName, keyId, ivId)
            // No stored pair, a null cipher and an exception all return null, so callers cannot
            // tell these cases apart.
            if (pair == null) {
                return null
            }

            with(KeyStoreHelper) {
                val cipher = getCipher(secureKeyName, false)
                if (cipher != null) {
                    return decryptString(secureKeyName, cipher, pair, true)
                }
            }
        } catch (e: Exception) {
            return null
        }
        return null
    }

    @Synchronized
    fun storeEncrypted(
        storeName: String,
        keyName: String,
        token: String,
    ): Boolean {
        try {
            with(KeyStoreHelper) {
                val cipher = getCipher(secureKeyName, false)
                if (cipher != null) {
                    // The pair's first element is stored under Secure_ and its second under IV_.
                    // decryptValue reads them back in that same order and passes them to
                    // decryptString.
                    val pair = encryptString(cipher, token, true)
                    val keyId = "Secure_$keyName"
                    val ivId = "IV_$keyName"
                    writeEncryptedPair(storeName, pair, keyId, ivId)
                    // true only means a cipher was obtained and the pair was passed on for
                    // writing; a null cipher or an exception from KeyStoreHelper gives false.
                    return true
                }
            }
        } catch (e: Exception) {
            return false
        }
        return false
    }
}

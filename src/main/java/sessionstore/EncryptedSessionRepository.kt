/*
 * Holds one session and one unique id, caching each in a field and persisting it encrypted in
 * preferences named prefsName through DataSaver. Sessions are turned into JSON with Moshi,
 * encrypted with the keystore key aliased sessionKey via KeyStoreHelper, and saved as a ciphertext
 * and IV pair. Reads check the cached field first and otherwise decrypt and cache the stored pair.
 * The enabled flag governs only session writes, while unique ids go through DataSaver's own
 * encrypted value calls.
 */
package sessionstore

import android.content.Context
import com.squareup.moshi.Moshi
import javax.crypto.Cipher
import uk.co.alviro.auth.DataSaver
import uk.co.alviro.auth.sessionrepository.Session

/**
 * SwitchableSessionRepository implementation, which is capable of storing a single session encrypted
 * private region of shared preferences and additionally putting that session in an in-memory copy until
 * either the in-memory copy is destroyed/erased or the SwitchableSessionRepository.setEnabled method
 * is called.
 */

class EncryptedSessionRepository(
        private val repositoryName: String,
        private val sessionKey: String,
        private val prefsName: String,
        private val context: Context) : SwitchableSessionRepository {

    /**
     * Fixed keys within prefsName for the session ciphertext, its IV and the unique id, so
     * instances sharing a prefsName share these entries.
     */
    private val sessionKeyPrefKey = "ENCRYPTED_SESSION_KEY_NEW"
    private val ivPrefKey = "INITIALIZATION_VECTOR_KEY_NEW"
    private val uniqueIdPrefKey = "ENCRYPTED_UNIQUE_ID_KEY"
    /**
     * Taken at construction without recreating, which creates the key only if it is missing;
     * decryptString re-initialises it with the stored IV, so the encrypt mode it starts in does
     * not matter.
     */
    private var cipher: Cipher? = KeyStoreHelper.getCipher(sessionKey, false)
    private var session: Session? = null
    private var uniqueId: String? = null
    /**
     * False at start, so sessions are not stored until setEnabled(true) is called.
     */
    private var enabled = false

    @Synchronized
    private fun decryptSession(pair: Pair<String?, String?>) : Session? {
        // Any exception, or a missing cipher, deletes the stored pair and the key so unreadable
        // data is not retried; an incomplete session only returns null and leaves storage as it
        // is.
        cipher?.let {cipher ->
            try {
                val sessionString = KeyStoreHelper.decryptString(sessionKey, cipher, pair) ?: return null
                val adapter = Moshi.Builder().build().adapter(Session::class.java)
                val session = adapter.fromJson(sessionString)
                if (session != null && session.isComplete()) {
                    return session
                }
                return null
            } catch (e: Exception) {
                log("DecryptSession threw exception ${e.message}")
                clearStoredSession()
            }
        } ?: run {
            log("Unable to retrieve cipher from keystore")
            clearStoredSession()
        }
        return null
    }

    @Synchronized
    private fun encryptSession(session: Session) {
        val adapter = Moshi.Builder().build().adapter(Session::class.java)
        val sessionAsString = adapter.toJson(session)
        // Recreating the key on every write puts each stored pair under a fresh key; if no cipher
        // is obtained nothing is written, yet the cached session stays set.
        KeyStoreHelper.getCipher(sessionKey, true)?.let { cipher ->
            storeEncryptedSession(cipher, sessionAsString)
        }
    }

    @Synchronized
    override fun putSession(session: Session) {
        // A put while disabled wipes any cached and stored session, key included, rather than just
        // dropping the new one.
        if (!enabled) {
            log("$repositoryName Repo is disabled not storing session : ${session.describe()}")
            this.clearSession()
        } else {
            log("$repositoryName repo putting session ${session.describe()}")
            this.session = session
            encryptSession(session)
            log("$repositoryName repo did finish putting session...")
        }
    }

    @Synchronized
    override fun getSession(): Session? {
        log("$repositoryName repo getSessionCalled...")
        this.session?.let { return it }

        // The enabled flag is not checked here; with no stored pair this returns null without
        // caching, so the next call reads preferences again.
        val pair = DataSaver.getInstance(context).readEncryptedPair(prefsName, sessionKeyPrefKey, ivPrefKey) ?: return null
        val decryptSession = decryptSession(pair)
        this.session = decryptSession
        log("$repositoryName repo getSessionCalled. Returning session ${decryptSession?.describe()}")
        return session
    }

    @Synchronized
    override fun clearSession() {
        log("$repositoryName repo Clearing session")
        session = null
        clearStoredSession()
    }

    @Synchronized
    fun storeEncryptedSession(cipher: Cipher, sessionAsString: String) {
        val pair = KeyStoreHelper.encryptString(cipher, sessionAsString)
        DataSaver.getInstance(context)
                .writeEncryptedPair(prefsName, pair, sessionKeyPrefKey, ivPrefKey)
    }

    @Synchronized
    private fun clearStoredSession() {
        // Remove the key from the key store
        KeyStoreHelper.deleteKey(sessionKey)
        //And remove any values from prefs + iv
        DataSaver.getInstance(context).removeEncryptedPair(prefsName, sessionKeyPrefKey, ivPrefKey )
    }

    @Synchronized
    override fun getUniqueId(): String? {
        log("$repositoryName repo getUniqueID called...")
        uniqueId?.let {
            return it
        }
        // A missing id is not cached either, so each call asks DataSaver again until an id is put.
        val uniqueId = DataSaver.getInstance(context).decryptValue(prefsName, uniqueIdPrefKey) ?: return null
        log("$repositoryName repo getUniqueID Called. Returning UniqueID $uniqueId")
        this.uniqueId = uniqueId
        return uniqueId
    }

    @Synchronized
    override fun putUniqueId(id: String) {
        log("$repositoryName repo putting uniqueID $id")
        uniqueId = id
        DataSaver.getInstance(context).storeEncrypted(prefsName, uniqueIdPrefKey, id)
        log("$repositoryName repo did finish putting unique ID...")
    }

    override fun clearUniqueId() {
        uniqueId = null
        DataSaver.getInstance(context).clearValue(prefsName, uniqueIdPrefKey)
    }

    override fun setEnabled(enabled: Boolean) {
        // Disabling clears the session first; enabling only flips the flag and reloads nothing.
        if (!enabled) {
            clearSession()
        }
        this.enabled = enabled
    }
}

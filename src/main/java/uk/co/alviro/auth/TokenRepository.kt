/*
 * Implements SessionManager over five session stores: two in-memory stores for the first and
 * second login steps, and three encrypted stores for the first-step keystore, the main keystore
 * and the refresh token. Most methods read, write or clear a single store, and setTokenRepoType
 * copies a session and unique id between two stores chosen by TokenRepoType. createRepository
 * wires the two login stores and the refresh-token store into a TokenAuthenticator. Only the main
 * keystore's enabled state follows keyStoreEnabled and setLoggedIn; the other encrypted stores are
 * enabled when created.
 */
package uk.co.alviro.auth

import android.content.Context
import sessionstore.EncryptedSessionRepository
import sessionstore.InMemorySessionRepository
import sessionstore.SessionRepository
import sessionstore.session
import sessionstore.uniqueId
import sessionstore.SwitchableSessionRepository
import uk.co.alviro.auth.sessionrepository.Session

class TokenRepository(private val context: Context, private val keyStoreEnabled: Boolean) : SessionManager {

    companion object {
        enum class TokenRepoType {
            FIRST_LOGIN,
            FIRST_KEYSTORE,
            SECOND_LOGIN,
            SECOND_KEYSTORE,
            REFRESH
        }
    }

    private val firstStepKeyStoreName = "FirstStepKeyStore"
    private val firstStepSessionKeyName = "FirstStepSessionKey"
    private val firstStepPrefsName = "PrefsFirstStepSessionKeyStore"
    private val keyStoreName = "KeyStore"
    private val refreshTokenName = "RefreshToken"
    private val sessionKeyName = "SessionKey"
    private val prefsName = "PREFS_NAME"


    private val firstStepLogin: SessionRepository = InMemorySessionRepository("FirstStepLogin")
    private val secondStepLogin: SessionRepository = InMemorySessionRepository("SecondStepLogin")
    private val firstStepKeyStore =
        createRepository(firstStepKeyStoreName, firstStepSessionKeyName, firstStepPrefsName, true)
    /**
     * keyStore and refreshToken share the same session key name and prefs file and differ only by
     * repository name.
     */
    private val keyStore = createRepository(keyStoreName, sessionKeyName, prefsName, keyStoreEnabled)
    private val refreshToken = createRepository(refreshTokenName, sessionKeyName, prefsName, true)

    private fun createRepository(
        repositoryName: String,
        sessionKey: String,
        prefsFile: String,
        enabled: Boolean
    ): SwitchableSessionRepository = EncryptedSessionRepository(
        repositoryName,
        sessionKey, prefsFile, context
    ).apply {
        // apply returns the repository itself, so the property holds the instance with its enabled
        // state already set.
        setEnabled(enabled)
    }


    /**
     * Because this when is an expression over the enum, adding a TokenRepoType value fails to
     * compile until a branch is added here.
     */
    private fun repositoryFor(type: TokenRepoType): SessionRepository = when (type) {
        TokenRepoType.FIRST_LOGIN -> firstStepLogin
        TokenRepoType.FIRST_KEYSTORE -> firstStepKeyStore
        TokenRepoType.SECOND_LOGIN -> secondStepLogin
        TokenRepoType.SECOND_KEYSTORE -> keyStore
        TokenRepoType.REFRESH -> refreshToken
    }

    /**
     * The refreshToken store, not keyStore, is passed as the authenticator's keystore repository,
     * so refreshed second-step sessions are persisted there.
     */
    override fun createRepository(refreshClient: AuthenticatedApi) = TokenAuthenticator(
        firstStepLogin,
        secondStepLogin,
        refreshToken,
        refreshClient
    )

    override fun getSession(): Session? = keyStore.session

    override fun setUsername(uniqueID: String) {
        // The id is stored as the second-step store's unique id, which getAccessToken later
        // returns.
        secondStepLogin.putUniqueId(uniqueID)
    }

    override fun getCachedSession(): Session? = firstStepLogin.session

    override fun setSession(session: Session) = keyStore.putSession(session)

    override fun setLoggedIn(enabled: Boolean) {
        keyStore.setEnabled(enabled)
    }

    override fun saveSession(session: Session) = firstStepKeyStore.putSession(session)

    /**
     * Within this class, keyStore's unique id is written only by setTokenRepoType with
     * SECOND_KEYSTORE as the target.
     */
    override fun getRefreshToken(): String? = keyStore.uniqueId

    override fun getAccessToken(): String? = secondStepLogin.uniqueId

    override fun updateSession(session: Session) = secondStepLogin.putSession(session)

    // Copies the session and unique id from one repository to another; the target's unique id is
    // cleared when the source has none.
    override fun setTokenRepoType(sourceRepo: TokenRepoType, targetRepo: TokenRepoType) {
        val sourceRepository = repositoryFor(sourceRepo)
        val targetRepository = repositoryFor(targetRepo)

        // The session is copied only when present. Copying from a store with neither session nor
        // id leaves the target's old session in place while its unique id is cleared. Example:
        // setTokenRepoType(SECOND_LOGIN, SECOND_KEYSTORE) moves the second-step session and id
        // into keyStore.
        sourceRepository.session?.let(targetRepository::putSession)
        sourceRepository.uniqueId?.let(targetRepository::putUniqueId) ?: targetRepository.clearUniqueId()
    }

    override fun clearTokens() = firstStepKeyStore.clearSession()

    override fun storeSession(session: Session) = firstStepLogin.putSession(session)

    /**
     * resetSession, lockSession and unlockSession each clear a different store: the second-step
     * login, the main keystore and the first-step login respectively.
     */
    override fun resetSession() = secondStepLogin.clearSession()

    override fun getStoredSession(): Session? = secondStepLogin.session

    override fun lockSession() = keyStore.clearSession()

    override fun unlockSession() = firstStepLogin.clearSession()

    override fun getCurrentSession(): Session? = firstStepKeyStore.session
}

package uk.co.alviro.auth;

import uk.co.alviro.auth.sessionrepository.Session;

/**
 * Sessions come from four getters: cached, current, persisted and stored. This interface does not
 * say how they relate, so check the implementation before using one in place of another.
 */
public interface SessionManager {
    TokenAuthenticator createRepository(AuthenticatedApi tokenRefresher);

    String getAccessToken();

    Session getCachedSession();

    Session getCurrentSession();

    Session getPersistedSession();

    String getRefreshToken();

    Session getStoredSession();

    void initialiseSession(Session session);

    void lockSession();

    void resetSession();

    void setBasicSession();

    void setLoggedIn(boolean loggedId);

    void setRequestCode(String requestCode);

    void setTokenRepoType(TokenRepository.Companion.TokenRepoType repoType, TokenRepository.Companion.TokenRepoType fallbackType);

    void storeSession(Session session);

    void saveSession(Session session);

    void updateSession(Session session);

    void unlockSession();
}

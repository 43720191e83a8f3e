package uk.co.alviro.auth;

import uk.co.alviro.auth.sessionrepository.Session;

/**
 * Sessions come from four getters: cached, current, session and stored. This interface does not
 * say how they relate, so check the implementation before using one in place of another.
 */
public interface SessionManager {
    TokenAuthenticator createRepository(AuthenticatedApi tokenRefresher);

    String getAccessToken();

    Session getCachedSession();

    Session getCurrentSession();

    Session getSession();

    String getRefreshToken();

    Session getStoredSession();

    void setSession(Session session);

    void lockSession();

    void resetSession();

    void clearTokens();

    void setLoggedIn(boolean loggedId);

    void setUsername(String username);

    void setTokenRepoType(TokenRepository.Companion.TokenRepoType repoType, TokenRepository.Companion.TokenRepoType fallbackType);

    void storeSession(Session session);

    void saveSession(Session session);

    void updateSession(Session session);

    void unlockSession();
}

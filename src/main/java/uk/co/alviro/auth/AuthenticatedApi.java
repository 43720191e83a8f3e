/*
 * Contract for making one call with a supplied Session and returning its APIResponse.
 */
package uk.co.alviro.auth;

import uk.co.alviro.auth.sessionrepository.Session;

public interface AuthenticatedApi {
    APIResponse callWithSession(Session newSession);
}

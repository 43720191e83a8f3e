/*
 * Contract for refreshing a token as a Kotlin suspending call that returns Object.
 */
package uk.co.alviro.auth;

import kotlin.coroutines.Continuation;

public interface TokenRefresher {
    Object refreshToken(Continuation continuation);
}

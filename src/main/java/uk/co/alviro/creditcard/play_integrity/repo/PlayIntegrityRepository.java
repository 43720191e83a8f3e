package uk.co.alviro.creditcard.play_integrity.repo;

import kotlin.coroutines.Continuation;

/**
 * Callers receive the integrity token through the continuation, Kotlin suspend-style.
 */
public interface PlayIntegrityRepository {
    /**
     * The return value may be the coroutine suspension marker, not the token.
     */
    Object getIntegrityToken(Continuation $completion);
}

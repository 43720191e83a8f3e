package uk.co.alviro.creditcard.play_integrity.repo;

import kotlin.coroutines.Continuation;

/**
 * Has the server check this app's integrity token; callers resume through the continuation,
 * Kotlin suspend-style.
 */
public interface PlayIntegrityRepository {
    /**
     * The return value may be the coroutine suspension marker.
     */
    Object verifyIntegrity(Continuation<? super kotlin.Unit> $completion);
}

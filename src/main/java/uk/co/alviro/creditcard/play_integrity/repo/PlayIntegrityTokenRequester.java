/*
 * Obtains an integrity token for a given nonce, delivered through a Kotlin continuation.
 */
package uk.co.alviro.creditcard.play_integrity.repo;

import kotlin.coroutines.Continuation;

public interface PlayIntegrityTokenRequester {
    Object getIntegrityToken(String nonce, Continuation<? super String> $completion);
}

/*
 * Describes one task run with a Kotlin continuation, returning an untyped Object result.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.utils;

import kotlin.coroutines.Continuation;

public interface SuspendTask {
    Object run(Continuation continuation);
}

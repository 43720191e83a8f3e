/*
 * Suspend-style contract whose single method resumes its continuation with a String.
 */
package uk.co.alviro.creditcard.chat.usecase;

import kotlin.coroutines.Continuation;

public interface ChatSetupUseCase {
    Object execute(Continuation<? super String> continuation);
}

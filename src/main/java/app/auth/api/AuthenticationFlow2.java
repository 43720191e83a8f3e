/*
 * Coroutine-style authentication entry point that turns a StringTriple into an InteractionResult,
 * which holds either an AuthenticationResult2 or an AuthenticationError. Following the Kotlin
 * suspend convention, the returned Object is either the result itself or a suspension marker.
 */
package app.auth.api;

import app.auth.model.AuthenticationResult2;
import app.auth.model.StringTriple;

import com.garvatro.threeds.domain.model.AuthenticationError;
import com.garvatro.threeds.domain.model.InteractionResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AuthenticationFlow2 {
    @NotNull
    Object runAuthentication(@NotNull StringTriple input, @NotNull Continuation<? super InteractionResult<AuthenticationResult2, AuthenticationError>> continuation);
}

/*
 * Suspend-style callback that handles a 3DS challenge. handleChallenge answers a ChallengeRequest
 * with an InteractionResult holding either a ChallengeResponse subtype or an AuthenticationError.
 * onChallengeError reports a ChallengeError and completes with Unit.
 */
package app.auth.api;

import com.garvatro.threeds.domain.model.AuthenticationError;
import com.garvatro.threeds.domain.model.ChallengeError;
import com.garvatro.threeds.domain.model.ChallengeRequest;
import com.garvatro.threeds.domain.model.ChallengeResponse;
import com.garvatro.threeds.domain.model.InteractionResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ChallengeCallback {
    @NotNull
    Object handleChallenge(@NotNull ChallengeRequest request, @NotNull Continuation<? super InteractionResult<? extends ChallengeResponse, AuthenticationError>> continuation);

    @NotNull
    Object onChallengeError(@NotNull ChallengeError error, @NotNull Continuation<? super Unit> continuation);
}

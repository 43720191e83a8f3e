/*
 * Suspend-style 3DS1 challenge. It takes a ThreeDS1ChallengeRequest and resumes with an
 * InteractionResult holding either a ThreeDS1ChallengeResponse or an AuthenticationError.
 */
package app.auth.api;

import com.garvatro.threeds.domain.model.AuthenticationError;
import com.garvatro.threeds.domain.model.InteractionResult;
import com.garvatro.threeds.domain.model.ThreeDS1ChallengeRequest;
import com.garvatro.threeds.domain.model.ThreeDS1ChallengeResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ThreeDS1Challenger {
    @NotNull
    Object challenge(@NotNull ThreeDS1ChallengeRequest request, @NotNull Continuation<? super InteractionResult<ThreeDS1ChallengeResponse, AuthenticationError>> continuation);
}

/*
 * Suspend-style authenticator for one authentication channel. It combines the StringTriple input
 * with AuthenticationChannelParameters and a builder action, and resumes with either an
 * AuthenticationResult2 or an AuthenticationError.
 */
package app.auth.api;

import app.auth.model.AuthenticationResult2;
import app.auth.model.StringTriple;

import com.garvatro.threeds.domain.model.AuthenticationChannelParameters;
import com.garvatro.threeds.domain.model.AuthenticationError;
import com.garvatro.threeds.domain.model.ChannelDataBuilder;
import com.garvatro.threeds.domain.model.InteractionResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ChannelAuthenticator {
    /**
     * builderAction receives a ChannelDataBuilder and returns Unit, so callers customise the
     * channel data through the builder instead of passing a finished value.
     */
    @NotNull
    Object authenticate(@NotNull StringTriple input, @NotNull AuthenticationChannelParameters params, @NotNull Function1<? super ChannelDataBuilder, Unit> builderAction, @NotNull Continuation<? super InteractionResult<AuthenticationResult2, AuthenticationError>> continuation);
}

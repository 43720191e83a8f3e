/*
 * Configures the chat engine only when it is not yet initialised and chat is enabled; otherwise it
 * returns Unit at once without suspending. Calling it again after the engine is initialised does
 * nothing.
 */
package uk.co.alviro.creditcard.chat.usecase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import app.permissions.PermissionsProvider;

import uk.co.alviro.creditcard.chat.ChatEngine;

public final class InitializeChatUseCaseImpl implements InitializeChatUseCase {
    public Object invoke(PermissionsProvider permissionsProvider, ChatEngine chatEngine, Continuation continuation) {
        if (!chatEngine.isInitialized() && permissionsProvider.isChatEnabled()) {
            Object obj = chatEngine.setConfig(null, continuation);
            // The suspended marker is passed back so the caller suspends, and any result that
            // setConfig returns at once is replaced by Unit.
            return obj == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? obj : Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}

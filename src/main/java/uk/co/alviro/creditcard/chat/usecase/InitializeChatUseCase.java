/*
 * Contract for bringing up a chat engine when permissions allow; InitializeChatUseCaseImpl calls
 * setConfig only on an engine that is not yet initialised.
 */
package uk.co.alviro.creditcard.chat.usecase;

import kotlin.coroutines.Continuation;

import app.permissions.PermissionsProvider;

import uk.co.alviro.creditcard.chat.ChatEngine;

public interface InitializeChatUseCase {
    Object invoke(PermissionsProvider permissionsProvider, ChatEngine chatEngine, Continuation continuation);
}

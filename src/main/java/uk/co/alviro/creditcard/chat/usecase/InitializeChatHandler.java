/*
 * Has the same signature as InitializeChatUseCase: a permissions provider and a chat engine, with
 * the result delivered through the continuation.
 */
package uk.co.alviro.creditcard.chat.usecase;

import kotlin.coroutines.Continuation;

import app.permissions.PermissionsProvider;

import uk.co.alviro.creditcard.chat.ChatEngine;

public interface InitializeChatHandler {
    Object invoke(PermissionsProvider permissionsProvider, ChatEngine chatEngine, Continuation continuation);
}

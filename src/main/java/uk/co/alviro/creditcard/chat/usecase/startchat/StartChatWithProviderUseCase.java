/*
 * Suspending contract that starts a chat from an activity with a chat provider alone, taking no id
 * and no account details.
 */
package uk.co.alviro.creditcard.chat.usecase.startchat;

import android.app.Activity;

import kotlin.coroutines.Continuation;

import uk.co.alviro.creditcard.chat.ChatProviderImpl;

public interface StartChatWithProviderUseCase {
    Object invoke(Activity activity, ChatProviderImpl chatProviderImpl, Continuation continuation);
}

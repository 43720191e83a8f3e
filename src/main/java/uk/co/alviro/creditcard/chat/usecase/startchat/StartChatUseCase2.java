/*
 * Suspending counterpart of StartChatLauncher: it takes the same four arguments plus a
 * continuation that carries its coroutine result.
 */
package uk.co.alviro.creditcard.chat.usecase.startchat;

import android.app.Activity;

import kotlin.coroutines.Continuation;

import app.model.AccountDetailsSummary;

import uk.co.alviro.creditcard.chat.ChatProviderImpl;

public interface StartChatUseCase2 {
    Object invoke(Activity activity, String id, AccountDetailsSummary accountDetailsSummary, ChatProviderImpl chatProviderImpl, Continuation continuation);
}

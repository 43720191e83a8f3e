/*
 * Non-suspending contract that starts a chat from an activity, given an id, an account summary and
 * a chat provider.
 */
package uk.co.alviro.creditcard.chat.usecase.startchat;

import android.app.Activity;

import app.model.AccountDetailsSummary;

import uk.co.alviro.creditcard.chat.ChatProviderImpl;

public interface StartChatLauncher {
    void launch(Activity activity, String id, AccountDetailsSummary accountDetailsSummary, ChatProviderImpl chatProviderImpl);
}

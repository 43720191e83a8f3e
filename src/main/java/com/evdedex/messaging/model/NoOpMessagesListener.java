/*
 * Implements MessagesListener with bodies that do nothing, so it can be registered wherever a
 * listener is required and every event is then ignored.
 */
package com.evdedex.messaging.model;

import com.evdedex.infra.model.LPWelcomeMessage;

import java.util.ArrayList;
import java.util.List;

import entities.FileMessage;
import entities.MessagingUserProfile;

public class NoOpMessagesListener implements AmsMessages.MessagesListener
{
    @Override
    public void onMessagesCleared() {

    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public void onDataChanged() {

    }

    @Override
    public void onLoadingStateChanged(boolean isLoading) {

    }

    @Override
    public void onMessagesLoaded(List fullMessageRowModel) {

    }

    @Override
    public void onAgentDetailsChanged(MessagingUserProfile agentDetails) {

    }

    @Override
    public void onAgentTypingChanged(ArrayList operatorTypingDescriptionList) {

    }

    /**
     * The QuickRepliesCallback is never invoked, so a caller waiting on it gets no answer from
     * this listener.
     */
    @Override
    public void onAgentQuickReplies(FullMessageRow agentQuickRepliesData, LPWelcomeMessage lPWelcomeMessage, AmsMessages.MessagesListener.QuickRepliesCallback callback) {

    }

    @Override
    public void onMessageModified(FullMessageRow messageModifyRow) {

    }

    @Override
    public void onMessageUpdated(FullMessageRow messageRow) {

    }

    @Override
    public void onNewMessage(FullMessageRow messageRow) {

    }

    @Override
    public void onFileMessageUpdated(String dialogId, long startFrom, FileMessage fileMessage) {

    }

    @Override
    public void onMessageRowAdded(long dialogId, long msgDbId) {

    }

    @Override
    public void onMessageRowRemoved(long dialogId, long msgOldDbId) {

    }

    @Override
    public void onDialogCleared(String dialogId) {

    }

    @Override
    public void onHistoryComplete() {

    }

    @Override
    public void onTotalMessagesChanged(int totalMessages) {

    }

    @Override
    public void onDialogRowChanged(String dialogId, FullMessageRow currentFullMessageRow) {

    }

    @Override
    public void onStreamUrlReceived(String streamUrl) {

    }
}

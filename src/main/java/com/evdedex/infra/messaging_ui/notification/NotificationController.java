package com.evdedex.infra.messaging_ui.notification;

import android.content.Context;
import android.content.Intent;

import push.PushMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tb.NotificationBuilder;

import logging.Logger2;

import app.resids.ResourceIdsSix;

public enum NotificationController {

    instance;

    public final static String ACTION_LP_UPDATE_NUM_UNREAD_MESSAGES_ACTION = "ACTION_LP_UPDATE_NUM_UNREAD_MESSAGES_ACTION";
    public final static String ACTION_LP_UPDATE_NUM_UNREAD_MESSAGES_EXTRA = "ACTION_LP_UPDATE_NUM_UNREAD_MESSAGES_EXTRA";

    private static final String TAG = NotificationController.class.getSimpleName();
    private Map<String, Integer> mUnreadMessagesCounter = new HashMap<>();
    private Map<String, List<PushMessage>> mPushMessages = new HashMap<>();


    private void addMessageToList(String brandId, PushMessage message) {

        List<PushMessage> messages = mPushMessages.get(brandId);

        if (messages == null) {
            messages = new ArrayList<>();
            mPushMessages.put(brandId, messages);
        }

        messages.add(message);
    }

    private int addToUnreadCounters(String brandId, PushMessage message) {

        int numOfUnreadMessages;

        // First, try to get number of un-seen messages from received notification
        if (message.getBadgeCounter() == -1) {
            Logger2.INSTANCE.debug(TAG, "No unread messages badge counter in push messages. using fallback.");

            // Get current counter
            if (mUnreadMessagesCounter.containsKey(brandId)) {
                numOfUnreadMessages = mUnreadMessagesCounter.get(brandId);
            } else {
                numOfUnreadMessages = 0;
            }

            // Increase un-seen messages by 1
            numOfUnreadMessages++;
        } else {
            Logger2.INSTANCE.debug(TAG, "Got unread messages badge counter in push messages. Using it!");

            // Set number of un-seen messages from push body
            numOfUnreadMessages = message.getBadgeCounter();
        }

        mUnreadMessagesCounter.put(brandId, numOfUnreadMessages);
        Logger2.INSTANCE.debug(TAG, "Unread messages badge counter: " + numOfUnreadMessages);

        return numOfUnreadMessages;
    }

    private void sendUpdateIntent(Context context, int numOfUnreadMessages) {

        Intent intent = new Intent(ACTION_LP_UPDATE_NUM_UNREAD_MESSAGES_ACTION);
        intent.putExtra(ACTION_LP_UPDATE_NUM_UNREAD_MESSAGES_EXTRA, numOfUnreadMessages);
        context.sendBroadcast(intent);
    }

    private void showNotification(Context context, String brandId, boolean isSoundNeeded, int numOfUnreadMessages, int drawable) {

        // Only the latest message is shown
        List<PushMessage> messages = mPushMessages.get(brandId);
        if (isSoundNeeded && messages != null && !messages.isEmpty()) {
            String line1, line2;
            PushMessage message = messages.get(messages.size() - 1);
            line1 = message.getTitle();

            if (numOfUnreadMessages > 1)
                line2 = numOfUnreadMessages + " " + context.getString(ResourceIdsSix.lp_new_messages);
            else
                line2 = message.getMessage();

            new NotificationBuilder(context, line1, line2).setIcon(drawable).show();
        }
    }

    public void addMessageAndDisplayNotification(Context context, String brandId, PushMessage message, boolean isSoundNeeded, int drawable) {

        Logger2.INSTANCE.debug(TAG, "addMessageAndDisplayNotification " + Logger2.INSTANCE.toLogString(message));

        int numOfUnreadMessages = addMessageToCounter(brandId, message);
        sendUpdateIntent(context, numOfUnreadMessages);

        Logger2.INSTANCE.debug(TAG, "addMessage after formatting: " + Logger2.INSTANCE.toLogString(message));
        showNotification(context, brandId, isSoundNeeded, numOfUnreadMessages, drawable);
    }

    public int addMessageToCounter(String brandId, PushMessage message) {

        addMessageToList(brandId, message);
        return addToUnreadCounters(brandId, message);
    }

    public void clear() {

        Logger2.INSTANCE.debug(TAG, "Clearing all data");

        mPushMessages.clear();
        mUnreadMessagesCounter.clear();
    }

    public void clearMessagesForBrand(Context context, String brandId) {

        Logger2.INSTANCE.info(TAG, "Clearing notification messages for brand " + brandId);

        mPushMessages.remove(brandId);
        mUnreadMessagesCounter.remove(brandId);
        sendUpdateIntent(context, 0);

        NotificationBuilder.Companion.cancelNotification(context, brandId);
    }

    public int getNumUnreadMessages(String brandId) {

        if (mUnreadMessagesCounter.containsKey(brandId)) {
            return mUnreadMessagesCounter.get(brandId);
        } else {
            return 0;
        }
    }
}

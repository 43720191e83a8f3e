package com.evdedex.messaging.network;

import android.os.Message;

import com.evdedex.infra.utils.DispatchQueue;
import com.evdedex.infra.utils.HandlerCallback;
import com.evdedex.messaging.network.http.ValueCallback2;

import logging.Logger2;

/**
 * the goal of this class is to change the state of a message.
 * if the message remains at sending state for a to long period of time.
 */
public class MessageTimeoutQueue
        implements HandlerCallback {
    /**
     * Schedules a timeout per request id and reports it through httpClient if the entry is not
     * removed before the delay runs out.
     */
    private final static String TAG = "MessageTimeoutQueue";
    /**
     * after this many milliseconds we handle it as error
     */
    private final static int MESSAGE_SAVE_TIME_OUT = 40 * 1000;
    /**
     * Keep-alive timeout in milliseconds, 15 s, against 40 s for publish.
     */
    private final static int MESSAGE_KEEP_ALIVE_TIME_OUT = 15 * 1000;
    private final ValueCallback2 httpClient;
    private DispatchQueue timeoutHandler;

    public MessageTimeoutQueue(ValueCallback2 httpClient) {
        this.httpClient = httpClient;
        timeoutHandler = new DispatchQueue("MessageTimeoutQueue", 10);
        timeoutHandler.setHandlerCallback(this);
    }

    /**
     * Handle timed out message
     *
     * @param message
     */
    @Override
    public void handleMessage(Message message) {
        // The request id travels in Message.what, which is also the key that removeMessage uses to
        // cancel.
        int requestId = message.what;
        TimeoutEntry timeoutEntry = (TimeoutEntry) message.obj;
        String brandId = timeoutEntry.brandId;
        String conversationId = timeoutEntry.conversationId;

        Logger2.logger.debug(TAG, "Timeout expired on messages. Set state to Error. " +
                "requestId: " + requestId + " brandId: " + brandId + " conversationId: " + conversationId);
        // A publish timeout reports the dialog and conversation too; both types then report the
        // brand.
        if(timeoutEntry.type == MessageType.PUBLISH) {
            httpClient.onValues(brandId, timeoutEntry.dialogId, conversationId);
        }
        httpClient.onValue(brandId);
    }


    public void enqueue(MessageType type, int requestId, String brandId, String dialogId, String conversationId) {
        enqueueWithDelay(type, requestId, brandId, dialogId, conversationId, 0);
    }

    /**
     * used to delay the message initial state before the timeout timer starts
     *
     * @param type           for publish or for keepAlive message
     * @param requestId      for the response
     * @param brandId        for the response
     * @param dialogId       for the response
     * @param conversationId for the response
     * @param delay          from when start to calculate the timeout
     */
    public void enqueueWithDelay(MessageType type, int requestId, String brandId, String dialogId, String conversationId, int delay) {
        Logger2.logger.debug(TAG, "Adding message. requestId: " + requestId + " brandId: " + brandId + " dialogId: " + dialogId);
        Message message = Message.obtain();
        message.what = requestId;
        message.obj = new TimeoutEntry(brandId, conversationId, type, dialogId);

        // The delay is added to the timeout, so a publish with delay 5000 fires after 45000 ms.
        if(type == MessageType.PUBLISH){
            timeoutHandler.sendMessageDelayed(message, delay + MESSAGE_SAVE_TIME_OUT);
        } else if(type == MessageType.KEEP_ALIVE){
            // Only one keep-alive timer exists per request id. Publish entries are not
            // deduplicated, so enqueuing the same id twice schedules two timeouts.
            removeMessage(requestId);
            timeoutHandler.sendMessageDelayed(message, delay + MESSAGE_KEEP_ALIVE_TIME_OUT);
        }
    }

    public void removeMessage(int requestId) {
        Logger2.logger.debug(TAG, "Remove message from queue. requestId: " + requestId);
        // Cancels every pending entry with this request id, of either type.
        timeoutHandler.removeMessages(requestId);
    }

    public void clearQueue() {
        Logger2.logger.debug(TAG, "Remove all messages from queue.");
        timeoutHandler.removeAllMessages();
    }

    private static class TimeoutEntry {
        String brandId;
        String conversationId;
        MessageType type;
        String dialogId;

        public TimeoutEntry(String brandId, String conversationId, MessageType type, String dialogId) {
            this.brandId = brandId;
            this.conversationId = conversationId;
            this.type = type;
            this.dialogId = dialogId;
        }
    }

    public enum MessageType {
        KEEP_ALIVE, PUBLISH
    }
}

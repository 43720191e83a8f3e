/*
 * Sends a consumer message with a link preview by wrapping the text and preview fields in a
 * message_with_url JSON object before the message is stored. execute() and the conversation and
 * dialog handling come from SendMessageCommand. This class overrides storing and the message type,
 * and handles only OPEN and PENDING dialogs when publishing. The stored message type is always a
 * URL type, masked or not.
 */
package app.commands;

import controller.FileSharingSender;

import com.evdedex.api.response.model.ContentType;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.infra.utils.p0_2;
import com.evdedex.infra.utils.z_2;
import com.evdedex.messaging.model.MessagingChatMessage;

import model.Dialog;

import requests.PublishMessageRequest;

import logging.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class SendMessageWithURLCommand extends SendMessageCommand {

    private static final String TAG = "SendMessageWithURLCommand";
    private String originalUrl;
    private String title;
    private String description;
    private String imageUrl;
    private String siteNameUrl;

    public SendMessageWithURLCommand(FileSharingSender engine, String conversationId, String brandId, z_2 messageInfo,
                                     String originalUrl, String title, String description, String imageUrl, String siteNameUrl) {
        super(engine, conversationId, brandId, messageInfo);
        this.brandId = brandId;
        this.conversationId = conversationId;
        this.messageInfo = messageInfo;
        this.description = description;
        this.title = title;
        this.originalUrl = originalUrl;
        this.imageUrl = imageUrl;
        this.siteNameUrl = siteNameUrl;
    }

    @Override
    protected void addMessageToDBAndSend(String inDialogId, z_2 messageInfo) {

        // generate JSON
        messageInfo.e(buildMessageWithUrlJson(messageInfo.a()).toString());

        // Set before createChatMessage, so the stored row and later publish request share this id.
        eventId = p0_2.a();
        Logger2.logger.verbose(TAG, "addMessageWithURLToDBAndSend: mEventId = " + eventId + " conversation id = " + inDialogId);
        final MessagingChatMessage chatMessage = createChatMessage(inDialogId, messageInfo);
        Logger2.logger.verbose(TAG, "addMessageWithURLToDBAndSend: chatMessage.MessageType = " + chatMessage.t() + " MessageState() = " + chatMessage.s());
        engine.messages.insertMessage(chatMessage, true)
                .onSuccess((Long rowId) -> onMessageSent(chatMessage, rowId))
                .execute();

        // Same masked-copy step as the parent: stored as RECEIVED and never published.
        if (this.messageInfo.d()) {
            // create a separated masked message
            String eventId = p0_2.a();
            MessagingChatMessage message = new MessagingChatMessage(chatMessage.g(),
                    messageInfo.b(), chatMessage.i() + 1, chatMessage.b(),
                    eventId, MessagingChatMessage.MessageType.SYSTEM_MASKED, MessagingChatMessage.MessageState.RECEIVED,
                    -3, ContentType.text_plain.getText(),  EncryptionVersion.NONE);
            engine.messages.insertMessage(message, true).execute();
        }
    }

    /**
     * Unlike the parent, no w_2 check is made, so masking alone picks CONSUMER_URL_MASKED or
     * CONSUMER_URL.
     */
    @Override
    protected MessagingChatMessage createChatMessage(String inDialogId, z_2 messageInfo) {
        final MessagingChatMessage.MessageType messageType;
        if (messageInfo.d()) {
            messageType = MessagingChatMessage.MessageType.CONSUMER_URL_MASKED;
        } else {
            messageType = MessagingChatMessage.MessageType.CONSUMER_URL;
        }
        return new MessagingChatMessage(consumerId, messageInfo.a(), System.currentTimeMillis(), inDialogId, eventId, messageType, MessagingChatMessage.MessageState.PENDING, EncryptionVersion.NONE);

    }

    /**
     * Runs only after the insert succeeds; it calls this class's sendMessageIfDialogIsOpen.
     */
    private void onMessageSent(MessagingChatMessage inChatMessage, Long inRowId){
        Logger2.logger.verbose(TAG, "Send message, time: " + inChatMessage.i());

        sendMessageIfDialogIsOpen();

    }

    /**
     * Unlike the parent, this version logs nothing for other dialog states or for a missing
     * dialog.
     */
    @Override
    protected void sendMessageIfDialogIsOpen() {
        Dialog dialog = engine.dialogs.getCurrentDialog();
        if (dialog != null) {
            Logger2.logger.debug(TAG, "sendMessageIfDialogIsOpen: " + dialog.getState());
            if (dialog.getState() == DialogState.OPEN) {
                PublishMessageRequest message = createMessage(engine, eventId, conversationId, brandId, dialog.getDialogId(), dialog.getSessionId());
                publishMessage(dialog.getDialogId(), message);
            } else if (dialog.getState() == DialogState.PENDING) {
                // For a PENDING dialog the queued request is built with null dialog and session
                // ids instead of the dialog's own.
                PublishMessageRequest message = createMessage(engine, eventId, conversationId, brandId, null, null);
                dialog.getPublishQueue().enqueue(message);
            }
        }
    }

    /**
     * With title "T" and text "see x", the result is
     * {"message_with_url":{"title":"T","original_message":"see x",...}}. Any field that is null is
     * left out, because org.json put drops null values. On a JSONException the method returns
     * null.
     */
    private JSONObject buildMessageWithUrlJson(String messageText) {
        try {
            JSONObject result = new JSONObject();
            JSONObject messageFields = new JSONObject();

            messageFields.put("title", title);
            messageFields.put("description", description);
            messageFields.put("image_url", imageUrl);
            messageFields.put("original_message", messageText);
            messageFields.put("original_url_to_parse", originalUrl);
            messageFields.put("site_name_url_to_parse", siteNameUrl);


            result.put("message_with_url", messageFields);
            return result;
        } catch (JSONException e) {
            Logger2.logger.error(TAG,ErrorCode.ERR_000000D4, "generateJSON exception", e);
            return null;
        }
    }
}

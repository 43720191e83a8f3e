/*
 * Resends a message through the SendDialogMessageCommand path, but publishes only the original
 * text stored inside the message_with_url JSON rather than the whole JSON string.
 */
package app.commands;

import controller.FileSharingSender;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.utils.z_2;

import org.json.JSONObject;

import requests.PublishMessageRequest;

import logging.Logger2;

public class ResendURLMessageCommand extends SendDialogMessageCommand {

    public ResendURLMessageCommand(FileSharingSender engine, String eventId, String conversationId,
                                    String brandId, z_2 messageInfo) {
        super(engine, eventId, conversationId, brandId, messageInfo);
    }

    /**
     * For {"message_with_url":{"original_message":"hi"}} this returns "hi". If the text is not
     * JSON, or either key is missing, the error is logged and the input is returned unchanged, so
     * the resend still publishes something.
     */
    private String extractOriginalMessage(String jsonMessage) {
        try {
            JSONObject object = new JSONObject(jsonMessage);

            JSONObject fields = object.getJSONObject("message_with_url");

            return fields.getString("original_message");
        } catch (Exception e) {
            Logger2.logger.error("ResendURLMessageCommand",ErrorCode.ERR_000000D5, " cannot parse json " + Logger2.logger.describe(jsonMessage), e);
            return jsonMessage;
        }
    }

    @Override
    protected PublishMessageRequest createMessage(FileSharingSender inEngine, String inEventId, String inConversationId, String inBrandId, String inDialogId, String inSessionId) {
        PublishMessageRequest publishMessageRequest = new PublishMessageRequest(inEngine, inEventId, inConversationId, inBrandId, inDialogId, inSessionId);
        // Replaces the parent's use of messageInfo.c() as the text, and this override sets no
        // metadata on the request.
        publishMessageRequest.setText(extractOriginalMessage(messageInfo.c()));
        return publishMessageRequest;
    }

}

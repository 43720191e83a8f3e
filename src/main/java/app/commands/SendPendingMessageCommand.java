/*
 * Re-sends an image-type message that is already stored under a known event id, instead of
 * inserting a new one. addMessageToDBAndSend marks the row QUEUED, loads it, saves the row id, and
 * passes the row id and timeout to the listener when one is set.
 */
package app.commands;

import controller.FileSharingSender;

import com.evdedex.infra.utils.z_2;
import com.evdedex.messaging.model.MessagingChatMessage;

public class SendPendingMessageCommand extends SendImageCommand {

    private long timeout;

    public SendPendingMessageCommand(FileSharingSender engine, String conversationId, String brandId, String resourceType, String action, String path, String thumbnail, String eventId, z_2 messageInfo, long timeout) {
        super(engine, conversationId, brandId, resourceType, action, path, thumbnail, messageInfo);
        this.timeout = timeout;
        this.eventId = eventId;
    }

    @Override
    protected void addMessageToDBAndSend(String conversationId, z_2 messageInfo) {
        // The conversationId argument is ignored; the existing row is found by the eventId given
        // to the constructor.
        engine.messages.updateMessageState(eventId, MessagingChatMessage.MessageState.QUEUED);
        // The row id is delivered only through the success callback, so rowId stays unchanged if
        // the lookup fails.
        engine.messages.getMessage(eventId).onSuccess(this::onMessageAdded).execute();
    }

    private void onMessageAdded(Long inQueuedRowId){
        rowId = inQueuedRowId;
        // With no listener, the row id is still kept in the inherited rowId field.
        if(listener != null){
            listener.onMessageAdded(inQueuedRowId, timeout);
        }
    }
}

/*
 * Re-sends a stored file message under the given event id: the existing row is switched to QUEUED
 * and reloaded rather than inserted again. The row id and timeout then go to the listener, if one
 * is set.
 */
package app.commands;

import controller.FileSharingSender;

import com.evdedex.infra.utils.z_2;
import com.evdedex.messaging.model.MessagingChatMessage;

public class SendQueuedMessageCommand extends SendMimeFileCommand {

    private long timeout;

    public SendQueuedMessageCommand(FileSharingSender engine, String conversationId, String brandID, String fileId, String resourceType, String action, String path, z_2 messageInfo, String userId, String sentMessageUUID, long timeout) {
        super(engine, conversationId, brandID, fileId, resourceType, action, path, messageInfo, userId);
        this.timeout = timeout;
        // Set after super so this id, rather than anything the parent sets, names the row to
        // update.
        eventId = sentMessageUUID;
    }

    @Override
    protected void addMessageToDBAndSend(String conversationId, z_2 messageInfo) {
        // The state update is issued before the lookup, and the lookup's result is not used to
        // check the update.
        engine.messages.updateMessageState(eventId, MessagingChatMessage.MessageState.QUEUED);
        engine.messages.getMessage(eventId).onSuccess(this::onMessageQueued).execute();
    }

    private void onMessageQueued(Long rowId){
        // Stored even with no listener, so later steps that read rowId see the queued row.
        this.rowId = rowId;
        if(listener != null){
            listener.onMessageAdded(rowId, timeout);
        }
    }
}

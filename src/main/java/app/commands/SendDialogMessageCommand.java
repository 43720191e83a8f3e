/*
 * Sends a message under an event id chosen by the caller, publishing it into the current dialog
 * without creating a new stored message or a new event id.
 */
package app.commands;

import controller.FileSharingSender;

import com.evdedex.infra.utils.z_2;
import com.evdedex.api.response.model.g_2;

public class SendDialogMessageCommand extends SendMessageCommand {

    public SendDialogMessageCommand(FileSharingSender engine, String eventId, String conversationId,
                                    String brandId, z_2 messageInfo) {
        super(engine, conversationId, brandId, messageInfo);
        // Set after super because the four-argument parent constructor leaves eventId unset.
        this.eventId = eventId;
    }

    public SendDialogMessageCommand(FileSharingSender engine,String eventId, String conversationId,
                                    String brandId, z_2 messageInfo, g_2 metadata){
        this(engine,eventId, conversationId, brandId, messageInfo);
        // The metadata is passed on by the inherited createMessage when the publish request is
        // built.
        this.metadata = metadata;
    }

    /**
     * Skips the parent's insert, so the caller's eventId is kept. Nothing is stored, and the
     * request is published only if a current dialog exists and is OPEN or PENDING.
     */
    @Override
    protected void addMessageToDBAndSend(String inDialogId, z_2 messageInfo) {
        sendMessageIfDialogIsOpen();
    }

}

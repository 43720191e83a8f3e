/*
 * Specializes the file-sending command for images by supplying only the stored message type.
 * Storing, uploading and sending all come from AbstractSendFileCommand, and remoteFilePath is
 * passed on as the remote URL.
 */
package app.commands;

import ce.f0_2;

import com.evdedex.infra.utils.z_2;
import com.evdedex.messaging.model.MessagingChatMessage;

/**
 * Send Image Command to send and add to DB.
 *
 */
public class SendImageCommand extends AbstractSendFileCommand {

    public SendImageCommand(f0_2 conversation,
                            String brandId,
                            String conversationId,
                            String contentType,
                            String thumbnailPath,
                            String localFilePath,
                            String remoteFilePath,
                            z_2 createFileMessageInfo) {
        super(conversation, brandId, conversationId, contentType, thumbnailPath, localFilePath, remoteFilePath, createFileMessageInfo);
    }

    @Override
    protected MessagingChatMessage.MessageType getMessageType(z_2 messageInfo) {
        // A message info whose d() is true gives CONSUMER_IMAGE_MASKED; that same check makes the
        // parent add a SYSTEM_MASKED entry after the message.
        if (messageInfo.d()) {
            return MessagingChatMessage.MessageType.CONSUMER_IMAGE_MASKED;
        }
        return MessagingChatMessage.MessageType.CONSUMER_IMAGE;
    }
}

/*
 * Sends an audio recording as a file message. The stored message type is always CONSUMER_VOICE,
 * and the data URI is built from the given MIME type and the file name.
 */
package app.commands;

import controller.FileSharingSender;

import com.evdedex.infra.utils.z_2;
import com.evdedex.messaging.model.MessagingChatMessage;

public class SendVoiceMessageCommand extends AbstractSendFileCommand {

    /**
     * Used only to build dataUri; a null value becomes the text "null" in the URI.
     */
    private String mimeType;

    public SendVoiceMessageCommand(FileSharingSender engine, String conversationId, String brandId, String resourceType, String action, String path, String thumbnail, z_2 messageInfo, String mimeType) {
        super(engine, conversationId, brandId, resourceType, action, path, thumbnail, messageInfo);
        this.mimeType = mimeType;
    }

    @Override
    public void setFileInfo(String fileId, String storageId, String fileName) {
        super.setFileInfo(fileId, storageId, fileName);
        // dataUri has the form data:<mimeType>;base64,<content>
        dataUri = "data:" + mimeType + ";base64," + fileName;
    }

    /**
     * messageInfo is ignored, so masking has no effect on the type.
     */
    @Override
    protected MessagingChatMessage.MessageType getMessageType(z_2 messageInfo) {
        return MessagingChatMessage.MessageType.CONSUMER_VOICE;
    }
}

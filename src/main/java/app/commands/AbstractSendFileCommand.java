/*
 * Stores and sends one file message. addMessageToDB resolves or creates the current dialog, stores
 * a QUEUED chat message, then adds a file row and a message-to-file mapping for it. execute moves
 * the message to PENDING or ERROR according to the dialog state, then lets the parent send it.
 * rowId links these steps: it stays -1 until the insert result arrives, so the state changes made
 * before then target row -1. setFileInfo and setUploader must be called before the message is
 * built and published.
 */
package app.commands;

import ce.f0_2;

import com.evdedex.api.response.model.ContentType;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.infra.utils.p0_2;
import com.evdedex.infra.utils.z_2;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.network.http.j_2;

import ne.h3_2;
import ne.m3_2;
import ne.y2_2;
import ne.z2_2;

/**
 * Base class to send file messages.
 */
public abstract class AbstractSendFileCommand extends SendMessageCommand {

    /**
     * Database row of the chat message. Only onMessageAdded sets it, and only when a new row was
     * inserted.
     */
    protected long rowId = -1;
    private final String contentType;
    private String fileName;
    private String filePath;
    protected String dataUri;
    protected String conversationId2;
    protected FileSendListener listener;
    private boolean masked;
    private j_2 uploader;
    private final String remoteUrl;
    private String thumbnailPath;
    private String localFilePath;

    public AbstractSendFileCommand(f0_2 conversation, String brandId, String conversationId, String contentType, String thumbnailPath, String localFilePath, String remoteUrl, z_2 createFileMessageInfo) {
        super(conversation, brandId, conversationId, createFileMessageInfo);
        this.contentType = contentType;
        this.thumbnailPath = thumbnailPath;
        this.localFilePath = localFilePath;
        this.messageInfo = createFileMessageInfo;
        // Read once from the message info, and later passed as the first argument of the
        // file-sharing message's u().
        this.conversationId2 = createFileMessageInfo.c();
        this.remoteUrl = remoteUrl;
    }

    public void addMessageToDB() {
        try {
            ub.b_2.a.b("SendFileCommand", "addMessageToDB");

            // This may create a temporary dialog or post a new-conversation event before the
            // message is stored.
            String dialogId = ensureDialogId();

            ub.b_2.a.b("SendFileCommand","addMessageToDB File! - dialogId = " + dialogId);

            // adding message to DB.
            addMessageToDBAndSend(dialogId, messageInfo);
        } catch (Exception e) {
            // Any failure in dialog lookup or insertion is only logged, so the caller gets no sign
            // that the message was not stored.
            ub.b_2.a.e("SendFileCommand", ErrorCode.ERR_000000AA,
                    "Exception while adding message to database or sending it.", e);
        }
    }

    private void markPending() {
        ub.b_2.a.k("SendFileCommand", "Changing message state to pending.. waiting to be send...");
        // Uses rowId, so it affects the stored message only after onMessageAdded has set it.
        engine.c.F2(rowId, MessagingChatMessage.MessageState.PENDING);
    }

    private void requestConversationCreation(String consumerId, String dialogId, long lastInteractionTime) {
        ub.b_2.a.k("SendFileCommand", "Sending request to create new conversation. conversation id = " + consumerId);
        qe.k_2 createConversation = createConversation(consumerId, dialogId, lastInteractionTime);
        // The conversation and the dialog are both set to PENDING locally in the same step that
        // queues the creation request.
        engine.d_4.q1(conversationId, consumerId, ConversationState.PENDING);
        engine.e.o1(dialogId, DialogState.PENDING);
        pc.o_2.c().j(createConversation);
    }

    private String ensureDialogId() {
        // Returns the open or pending dialog's own id. Otherwise it keeps "TEMP_DIALOG": a missing
        // dialog leads to a temporary dialog and conversation, and a closed one posts
        // prepareConversation's event. It also refreshes the inherited consumerId as a side
        // effect.
        String dialogId = "TEMP_DIALOG";

        h3_2 dialog = engine.e.e0();
        consumerId = engine.f.t(conversationId);

        if (dialog == null) {
            ub.b_2.a.k("SendFileCommand", "updateMessageWithCurrentDialog: creating new temp dialog and conversation, there is no open one.");
            createTempDialog();

        } else {
            switch (dialog.o()) {
                case CLOSE:
                    ub.b_2.a.k("SendFileCommand", "updateMessageWithCurrentDialog: creating new temp dialog and conversation, they are closed.");
                    postEvent(prepareConversation());
                    break;
                default:
                    dialogId = dialog.g();
                    ub.b_2.a.k("SendFileCommand", "updateMessageWithCurrentDialog: getting current dialog ID: " + dialogId + ", state: " + dialog.o());
                    break;
            }
        }
        return dialogId;
    }

    private void updateConversationTime(long currentTimeMillis) {
        engine.d_4.V(conversationId, brandId, currentTimeMillis);
    }
    private void createTempDialog() {
        // One timestamp is shared, so the conversation and the dialog are stamped with the same
        // time.
        long currentTime = pc.b_2.b();
        updateConversationTime(currentTime);
        updateDialog(currentTime);
    }

    private void updateDialog(long currentTimeMillis) {
        engine.e.Y(conversationId, brandId, currentTimeMillis);
    }

    @Override
    protected void addMessageToDBAndSend(String dialogId, z_2 messageInfo) {

        // Each call takes a fresh event id, which createChatMessage puts into the new chat
        // message.
        eventId = p0_2.a();

        // set the new message attributes (meta-data)
        ub.b_2.a.b("SendFileCommand", "addMessageToDBAndSend, createNewChatMessage, ContentType: " + contentType);
        MessagingChatMessage messagingChatMessage = createChatMessage(dialogId, messageInfo);
        messagingChatMessage.j(contentType);

        // add the message to the DB
        engine.c.y0(messagingChatMessage, true).g(result -> onMessageAdded((Long) result)).c();

        // If the command's message info is masked, also add a SYSTEM_MASKED message right after this one
        if (this.messageInfo.d()) {
            // The third constructor argument, the slot createChatMessage fills with the current
            // time, is the file message's i() plus one, so 1000 becomes 1001. This places the
            // notice directly after the file message, with its own new event id.
            final MessagingChatMessage maskEvent = new MessagingChatMessage(
                    messagingChatMessage.g(),
                    messageInfo.b(),
                    messagingChatMessage.i() + 1,
                    messagingChatMessage.b(),
                    p0_2.a(),
                    MessagingChatMessage.MessageType.SYSTEM_MASKED,
                    MessagingChatMessage.MessageState.RECEIVED,
                    -3,
                    ContentType.text_plain.getText(), EncryptionVersion.NONE);

            engine.c.y0(maskEvent, true).c();
        }
    }

    private void onMessageAdded(Long rowId) {
        // -1 means an existing row was updated rather than inserted; no file row is added and
        // rowId keeps its previous value.
        if (rowId == -1) {
            ub.b_2.a.b("SendFileCommand", "onResult: message was updated on DB (and not inserted). No need to add the file to DB");
        }
        else {
            ub.b_2.a.b("SendFileCommand", "addMessageToDBAndSend,  MessagingChatMessage was added. row id: " + rowId + ". Adding fileMessage to db.");
            ne.m3_2 fileMessage =
                    new m3_2(
                            this.thumbnailPath,
                            remoteUrl,
                            localFilePath,
                            null,
                            rowId);

            // Stores thumbnail, remote URL and local path keyed by the chat row; the file row id
            // is read from d().
            long fileRowId = (Long) ce.i0_2.b().a().g.t(rowId, fileMessage).d();
            // From here on markPending, markError, updateDialogId and failMessage act on this row.
            this.rowId = rowId;
            ub.b_2.a.b("SendFileCommand", "addMessageToDBAndSend, fileMessage was added to db. Thumbnail path: " + this.thumbnailPath + ", local file path: " + localFilePath);
            // insert new single mapping of messageId->fileId
            engine.c.x2(rowId,fileRowId).d();
            // update file row id to UI
            if (listener != null) {
                // The UI gets both ids only after the mapping above has been written.
                listener.onMessageAdded(this.rowId,fileRowId);
            }
        }
    }

    public void setListener(FileSendListener listener) {
        this.listener = listener;
    }


    @Override
    protected MessagingChatMessage createChatMessage(String dialogId, z_2 messageInfo) {
        // File messages start QUEUED, under the id engine.M returns for the conversation. execute
        // later moves them to PENDING or ERROR.
        return new MessagingChatMessage(
                engine.M(conversationId),
                messageInfo.a(),
                System.currentTimeMillis(),
                dialogId,
                eventId,
                getMessageType(messageInfo),
                MessagingChatMessage.MessageState.QUEUED, EncryptionVersion.NONE);
    }

    /**
     * Lets subclasses choose the stored type from the message info, for example a masked variant.
     */
    protected abstract MessagingChatMessage.MessageType getMessageType(z_2 messageInfo);

    @Override
    protected qe.o_2 createMessage(f0_2 conversation,
                                          String brandId,
                                          String conversationId,
                                          String dialogId,
                                          String consumerId,
                                          String eventId) {
        qe.m_2 fileSharingMessage = new qe.m_2(conversation, brandId, conversationId, dialogId, consumerId, eventId);
        // fileName, filePath and dataUri stay null unless setFileInfo ran before this message was
        // built.
        fileSharingMessage.u(conversationId2, fileName, filePath, dataUri);
        fileSharingMessage.s(metadata);
        return fileSharingMessage;
    }

    @Override
    public void execute() {
        ub.b_2.a.k("SendFileCommand","Sending file message. creating new conversation if there is no open one.");
        // Set only for a QUEUED dialog, the one case where this command requests conversation
        // creation.
        boolean sendMetadata = false;

        consumerId = engine.f.t(conversationId);
        h3_2 dialog = engine.e.e0();

        consumerId = engine.f.t(conversationId);
        // With no dialog, the message is stored under "TEMP_DIALOG" and a new conversation is
        // prepared. The path is logged as an error.
        if (dialog == null) {
            ub.b_2.a.d("SendFileCommand", ErrorCode.ERR_000000AF, "SHOULD NEVER HAPPEN!!");
            addMessageToDBAndSend("TEMP_DIALOG", messageInfo);
            postEvent(prepareConversation());
        } else {
            ub.b_2.a.k("SendFileCommand","checking current dialog, state - " + dialog.o());
            switch (dialog.o()) {
                // The message goes PENDING and a create request is sent. The request takes the
                // dialog's e() value as consumer id, its own id, and m() as last interaction time.
                case QUEUED:
                    ub.b_2.a.k("SendFileCommand","Dialog is queued and waiting to be created...");
                    markPending();
                    //send the dialog create
                    requestConversationCreation(dialog.e(), dialog.g(), dialog.m());
                    sendMetadata = true;
                    break;
                case OPEN:
                case PENDING:
                    ub.b_2.a.k("SendFileCommand","Dialog is open/pending. Sending message");
                    markPending();
                    break;
                // A closed dialog fails this message here; only ensureDialogId starts a new
                // conversation for a closed dialog.
                case CLOSE:
                    ub.b_2.a.k("SendFileCommand", "Dialog is closed. Fail the file message");
                    markError();
                    break;
            }
        }

        // Form metadata follows only a creation request. sendMessageIfDialogIsOpen runs on every
        // path, leaving the parent to decide whether the dialog allows sending.
        if(sendMetadata) addFormMetadata(brandId);
        sendMessageIfDialogIsOpen();
    }

    private void markError() {
        ub.b_2.a.k("SendFileCommand", "Changing message state to Error.");
        engine.c.F2(rowId, MessagingChatMessage.MessageState.ERROR);
    }

    public void setFileInfo(String fileName, String filePath, String str) {
        this.fileName = fileName;
        this.filePath = filePath;
        // For example, contentType "image/png" and payload "abc" give "data:image/png;base64,abc".
        this.dataUri = "data:" + contentType + ";base64," + str;
    }

    public void setUploader(boolean masked, j_2 uploader) {
        this.masked = masked;
        this.uploader = uploader;
    }

    @Override
    protected void publishMessage(String consumerId, qe.o_2 message) {
        // When masked, k_2 sends the message through the uploader given to setUploader, and the
        // consumerId argument is not used.
        if (masked) {
            new com.evdedex.messaging.network.http.k_2(uploader, message).execute();
        } else {
            super.publishMessage(consumerId, message);
        }
    }

    public void updateDialogId() {
       ub.b_2.a.k("SendFileCommand","update Message dialog ID");
        // Resolves the dialog again, which may create a temporary one, then moves the stored
        // message to that id. listener.onFinished fires when the update result arrives.
        String dialogId = ensureDialogId();
        ub.b_2.a.k("SendFileCommand","update Message dialog ID - updating file message: " + rowId + " with new dialog id = " + dialogId);
        engine.c.D2(rowId, dialogId).g(result -> {
            onFileMessageUpdated((Void) result);
        }).c();
    }

    private void onFileMessageUpdated(Void aVoid) {
        ub.b_2.a.k("SendFileCommand","Finished updating file message ( dialog ID and new time ) ");
        if (listener != null) {
            listener.onFinished();
        }
    }

    public void failMessage() {
        ub.b_2.a.r("SendFileCommand", "failMessage: upload file failed");
        // No state change is made when the chat row was never inserted.
        if (rowId != -1) {
            ub.b_2.a.b("SendFileCommand", "failMessage: setting message (rowId: " + rowId + ") to error");
            engine.c.F2(rowId, MessagingChatMessage.MessageState.ERROR);
        }

        y2_2 curConversation = engine.d_4.b0(conversationId);
        if (curConversation != null) {
            ConversationState state = curConversation.i();
            // A conversation still QUEUED is closed with parameters holding "TEMP_CONVERSATION",
            // the brand and the conversation id; the dialog below gets the same treatment.
            if (state == ConversationState.QUEUED) {
                ub.b_2.a.b("SendFileCommand", "failMessage: conversation " + curConversation.c() + " is queued. Close it");
                z2_2 conversationParameters = new z2_2();
                conversationParameters.d = "TEMP_CONVERSATION";
                conversationParameters.e = brandId;
                conversationParameters.f = conversationId;
                engine.d_4.o1(conversationParameters, false).c();
            }
        }


        h3_2 dialog = engine.e.e0();
        if (dialog != null) {
            DialogState state = dialog.o();
            if (state == DialogState.QUEUED) {
                z2_2 conversationParameters = new z2_2();
                conversationParameters.d = "TEMP_CONVERSATION";
                conversationParameters.e = brandId;
                conversationParameters.f = conversationId;
                engine.e.k1(conversationParameters, dialog, false).c();
            }
        }
    }

    /**
     * onMessageAdded fires after the chat row, file row and mapping exist; onFinished fires after
     * updateDialogId's update completes.
     */
    public interface FileSendListener {
        void onMessageAdded(long rowId, long fileId);
        void onFinished();
    }

}

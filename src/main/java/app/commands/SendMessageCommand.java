/*
 * Sends a consumer text message, choosing between the current dialog and a new conversation based
 * on conversation and dialog state. execute() sets consumerId and then branches. With no open
 * conversation it attaches any stored form metadata and takes the new-conversation path. With an
 * open conversation but no dialog it resolves the conversation first and then takes the
 * new-conversation path in either outcome. Otherwise the current dialog's state decides. Each send
 * path generates a fresh eventId, stores the message as PENDING, and, once the insert succeeds,
 * publishes it or puts it on the dialog's publish queue. Subclasses change the flow by overriding
 * addMessageToDBAndSend, createChatMessage, createMessage and sendMessageIfDialogIsOpen.
 */
package app.commands;

import controller.FileSharingSender;

import com.evdedex.api.response.model.ContentType;
import com.evdedex.api.response.model.g_2;
import com.evdedex.api.response.types.ConversationState;
import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.b_2;
import com.evdedex.infra.f_2;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.infra.utils.p0_2;
import com.evdedex.infra.utils.w_2;
import com.evdedex.infra.utils.z_2;
import com.evdedex.messaging.model.MessagingChatMessage;
import com.evdedex.messaging.network.MessageTimeoutQueue;

import events.Event;

import model.Conversation;
import model.Dialog;

import bus.EventBus;

import requests.CreateConversationRequest;
import requests.PublishMessageRequest;

import logging.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for send a text message
 */
public class SendMessageCommand implements b_2 {

    private static final String TAG = "SendMessageCommand";

    /**
     * Optional; addFormMetadata may create it or append to its JSON array, and createMessage
     * copies it onto the publish request.
     */
    protected g_2 metadata;
    protected final FileSharingSender engine;
    /**
     * Null until execute() fills it in, and createChatMessage stores it as the message author.
     */
    protected String consumerId;
    protected z_2 messageInfo;
    protected String brandId;
    protected String conversationId;
    /**
     * Shared between storing and publishing: addMessageToDBAndSend overwrites it before
     * createChatMessage reads it, so the stored row and the publish request carry the same id.
     * Some subclasses set it in their constructors and skip that overwrite.
     */
    protected String eventId;

    public SendMessageCommand(FileSharingSender engine, String conversationId, String brandId, z_2 messageInfo){
        this.engine = engine;
        this.brandId = brandId;
        this.conversationId = conversationId;
        this.messageInfo = messageInfo;
    }
    public SendMessageCommand(FileSharingSender engine, String conversationId, String brandId, z_2 messageInfo, g_2 metadata){
        this(engine, conversationId, brandId, messageInfo);
        this.metadata = metadata;
    }

    /**
     * Uses fixed placeholder ids and no timestamp, so setTimestamp is not called.
     */
    private CreateConversationRequest createTempConversation(){
        return createConversation("TEMP_CONVERSATION", "TEMP_DIALOG", null);
    }

    public String getEventId(){
        return eventId;
    }

    public void postEvent(Event event){
        EventBus.getInstance().post(event);
    }

    /**
     * Runs only after the insert succeeds, so publishing never starts before the message exists
     * locally.
     */
    private void onMessageSent(MessagingChatMessage inChatMessage, Long inRowId){
        Logger2.logger.verbose(TAG, "Send message, time: " + inChatMessage.i());
        sendMessageIfDialogIsOpen();

    }

    /**
     * prepareConversation adds and saves the temporary conversation and dialog before the event is
     * posted. The message is then stored against the placeholder "TEMP_DIALOG" id.
     */
    private void sendOnNewConversation(){
        postEvent(prepareConversation());
        addMessageToDBAndSend("TEMP_DIALOG", messageInfo);
        Logger2.logger.debug(TAG, "sendOnNewConversation: " + Logger2.logger.describe(messageInfo));
    }

    protected void addMessageToDBAndSend(String inDialogId, z_2 messageInfo) {
        // A new id on every call; the masked copy below gets its own separate id.
        eventId = p0_2.a();
        Logger2.logger.verbose(TAG, "addMessageToDBAndSend: mEventId = " + eventId + " dialog ID = " + inDialogId);
        final MessagingChatMessage chatMessage = createChatMessage(inDialogId, messageInfo);
        // The metadata array is stored on the chat message as a JSON string.
        if (metadata != null && metadata.a() != null) {
            chatMessage.o(metadata.a().toString());
        }
        // The insert is asynchronous, and the publish step is chained on its success callback
        // only.
        engine.messages.insertMessage(chatMessage, true)
                .onSuccess((Long rowId) -> onMessageSent(chatMessage, rowId))
                .execute();
        // For masked input, a second SYSTEM_MASKED message is stored in state RECEIVED with its
        // own event id. It is inserted without an onSuccess callback, so it is never published.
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

    //region Messages
    protected PublishMessageRequest createMessage(FileSharingSender inEngine, String inEventId, String inConversationId, String inBrandId, String inDialogId, String inSessionId) {
        PublishMessageRequest publishMessageRequest =  new PublishMessageRequest(inEngine, inEventId, inConversationId, inBrandId, inDialogId, inSessionId);
        publishMessageRequest.setText(messageInfo.c());
        publishMessageRequest.setMetadata(metadata);
        return publishMessageRequest;
    }

    /**
     * The two flags select one of four types: for example, d() true with w_2.b(a()) true gives
     * CONSUMER_URL_MASKED, and both false gives CONSUMER. The message uses the current time and
     * PENDING state, and reads eventId, so eventId must be set first.
     */
    protected MessagingChatMessage createChatMessage(String inDialogId, z_2 messageInfo) {
        final MessagingChatMessage.MessageType messageType;
        if (messageInfo.d()) {
            messageType = w_2.b(messageInfo.a()) ? MessagingChatMessage.MessageType.CONSUMER_URL_MASKED : MessagingChatMessage.MessageType.CONSUMER_MASKED;
        } else {
            messageType = w_2.b(messageInfo.a()) ? MessagingChatMessage.MessageType.CONSUMER_URL : MessagingChatMessage.MessageType.CONSUMER;
        }
        return new MessagingChatMessage(consumerId, messageInfo.a(), System.currentTimeMillis(), inDialogId, eventId, messageType, MessagingChatMessage.MessageState.PENDING, EncryptionVersion.NONE);
    }

    @Override
    public void execute() {
        Logger2.logger.debug(TAG, "execute");

        // The dialog is the engine's current dialog and is not looked up by conversationId.
        Dialog dialog = engine.dialogs.getCurrentDialog();
        Conversation conversation = engine.conversations.getConversation(conversationId);

        // A missing conversation counts as inactive, the same as one in any state other than OPEN.
        boolean isCurrentConversationActive = conversation != null &&
                                              conversation.getState() == ConversationState.OPEN;

        consumerId = engine.consumers.getConsumerId(conversationId);
        if (!isCurrentConversationActive) {
            // Form metadata is attached only on this path, so a send into an existing open dialog
            // carries no form data.
            addFormMetadata(brandId);
            sendOnNewConversation();
        } else if (dialog == null) {
            /**
             * This is a known issue where the Dialog and Conversation state are not synchronised
             * Unfortunately, we need to send a ResolveConversation request to make it back to normal and then
             * send the message
             */
            Logger2.logger.info(TAG, "'Zombie Conversation' state occurred (One conversation is open without open dialogs)" +
                    " while the consumer is trying to send a message! Closing this conversation and open a new one....");

            ResolveConversationCommand resolveCommand = new ResolveConversationCommand(engine.conversations, conversationId, engine.brands.getBrand(brandId));

            // Both outcomes lead to a new conversation, and the resolved id passed to
            // onConversationResolved is not used.
            resolveCommand.setCallback(new f_2<String> () {
                @Override
                public void onSuccess(String data){
                    onConversationResolved(data);
                }

                @Override
                public void onError(Throwable error){
                    Logger2.logger.error(TAG, ErrorCode.ERR_000000A7, "Failed to resolve conversation before creating a new one, continuing with creating anyway", error);
                    sendOnNewConversation();
                }

                void onConversationResolved(String conversationId){
                    sendOnNewConversation();
                }

            });

            resolveCommand.execute();
        } else {
            Logger2.logger.debug(TAG, "Send message - dialog = " + dialog.getDialogId() + ", " + dialog.getState());
            // A dialog state not listed here matches no case, so the message is neither stored nor
            // sent.
            switch (dialog.getState()) {
                case OPEN:
                case PENDING:
                case QUEUED:
                    // For a QUEUED dialog the message is stored, but sendMessageIfDialogIsOpen
                    // handles only OPEN and PENDING, so it stays stored and a warning is logged.
                    addMessageToDBAndSend(dialog.getDialogId(), messageInfo);
                    break;
                case CLOSE:
                    sendOnNewConversation(); //create new conversation and send message;
                    break;
            }
        }
    }
    //endregion


    //region Conversation
    protected CreateConversationRequest createConversation(String inOldCsid, String inOldDialogId, Long inTimestamp) {
        // The conversation is registered in engine.conversations before the request is returned,
        // so it is visible before any server reply.
        CreateConversationRequest createConversationRequest = new CreateConversationRequest(engine, conversationId, brandId, inOldCsid, inOldDialogId);

        if (inTimestamp != null) {
            createConversationRequest.setTimestamp(inTimestamp);
        }
        // add to inner data structure
        engine.conversations.addConversation(createConversationRequest.getConversation());
        return createConversationRequest;
    }

    /**
     * Returns the CreateConversationRequest itself as the Event, so posting it also sends the
     * request.
     */
    protected Event prepareConversation() {
        CreateConversationRequest createConversationCommand = createTempConversation();
        engine.conversations.saveConversation(conversationId, brandId, createConversationCommand.getConversation());
        engine.dialogs.saveDialog(conversationId, brandId, createConversationCommand.getConversation());
        return createConversationCommand;
    }
    //endregion

    protected void addFormMetadata(String brandId){
        try {
            String formMetadataJson = engine.getFormJson(brandId);
            if (formMetadataJson != null && formMetadataJson.length() > 0) {
                Logger2.logger.debug(TAG,"formMetadataOnNewConversation");
                JSONObject metadataJson = new JSONObject(formMetadataJson);

                if (metadata != null && metadata.a() != null) {
                    metadata.a().put(metadataJson);
                } else {
                    JSONArray metadataArray = new JSONArray();
                    metadataArray.put(metadataJson);
                    metadata = new g_2(metadataArray);
                }

                engine.saveFormJson(null, brandId);
            }
        } catch (JSONException e) {
            Logger2.logger.error(TAG,ErrorCode.ERR_0000016B, "Failed to form metadata of welcome message", e);
        }
    }

    protected void publishMessage(String dialogId, PublishMessageRequest message) {
        EventBus.getInstance().post(message);
        // The request id is narrowed to int for the timeout queue, and the entry is keyed by
        // brand, dialog and the current eventId.
        engine.messages.messageTimeoutQueue.enqueue(MessageTimeoutQueue.MessageType.PUBLISH, (int) message.getRequestId(), brandId, dialogId, eventId);
    }

    /**
     * OPEN publishes now and PENDING adds the request to the dialog's publish queue; both use the
     * dialog's own id and session id. Any other state, or no current dialog, only logs a warning.
     */
    protected void sendMessageIfDialogIsOpen() {
        Dialog dialog = engine.dialogs.getCurrentDialog();
        if (dialog != null) {
            Logger2.logger.debug(TAG, "sendMessageIfDialogIsOpen: " + dialog.getState());
            if (dialog.getState() == DialogState.OPEN) {
                PublishMessageRequest message = createMessage(engine, eventId, conversationId, brandId, dialog.getDialogId(), dialog.getSessionId());
                publishMessage(dialog.getDialogId(), message);
            } else if (dialog.getState() == DialogState.PENDING) {
                PublishMessageRequest queuedMessage = createMessage(engine, eventId, conversationId, brandId, dialog.getDialogId(), dialog.getSessionId());
                dialog.getPublishQueue().enqueue(queuedMessage);
            } else {
                Logger2.logger.warning(TAG, ErrorCode.ERR_000000A8, "sendMessageIfDialogIsOpen: unhandled dialog state:" + dialog.getState());
            }
        } else {
            Logger2.logger.warning(TAG, ErrorCode.ERR_000000A9, "sendMessageIfDialogIsOpen: Failed to find an active dialog!");
        }
    }
}

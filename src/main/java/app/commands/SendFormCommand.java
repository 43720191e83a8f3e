/*
 * Sends a consumer form reply through SendMessageCommand's flow. The message is stored as
 * CONSUMER_FORM in PENDING state, and the request built is an n_2 carrying the form's type and id.
 * The form's j() value serves as both brand id and conversation id.
 */
package app.commands;

import ce.f0_2;

import com.evdedex.infra.utils.EncryptionVersion;
import com.evdedex.infra.utils.z_2;
import com.evdedex.messaging.model.Form;
import com.evdedex.messaging.model.MessagingChatMessage;

import qe.n_2;

public class SendFormCommand extends SendMessageCommand {

    private String formType;
    private String formId;

    public SendFormCommand(Form form, z_2 messageInfo, f0_2 conversation) {
        super(conversation, form.j(), form.j(), messageInfo);
        this.brandId = form.j();
        this.conversationId = form.j();
        this.messageInfo = messageInfo;
        formId = form.k();
        formType = form.f();
    }

    @Override
    protected MessagingChatMessage createChatMessage(String dialogId, z_2 messageInfo) {
        // Uses the inherited consumerId as set by the parent flow at creation time. Unlike file
        // messages, it starts PENDING rather than QUEUED.
        return new MessagingChatMessage(
                consumerId,
                messageInfo.a(),
                System.currentTimeMillis(),
                dialogId,
                eventId,
                MessagingChatMessage.MessageType.CONSUMER_FORM,
                MessagingChatMessage.MessageState.PENDING, EncryptionVersion.NONE);
    }

    @Override
    protected n_2 createMessage(f0_2 conversation,
                                                       String brandId,
                                                       String conversationId,
                                                       String dialogId,
                                                       String consumerId,
                                                       String eventId) {
        // formType and formId were read from form.f() and form.k() at construction.
        n_2 form = new n_2(conversation, brandId, conversationId, dialogId, consumerId, eventId, formType, formId);
        return form;
    }
}

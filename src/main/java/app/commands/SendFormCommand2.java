/*
 * Sends a form using an event id given by the caller, and skips the local insert so it only
 * publishes through sendMessageIfDialogIsOpen.
 */
package app.commands;

import controller.FileSharingSender;

import com.evdedex.infra.utils.z_2;
import com.evdedex.messaging.model.Form;

public class SendFormCommand2 extends SendFormCommand {

    public SendFormCommand2(Form form, String eventId, z_2 messageInfo, FileSharingSender engine) {
        super(form, messageInfo, engine);
        this.eventId = eventId;
    }

    /**
     * The dialog id argument is ignored; sendMessageIfDialogIsOpen uses the current dialog's id
     * instead.
     */
    @Override
    protected void addMessageToDBAndSend(String inDialogId, z_2 messageInfo) {
        sendMessageIfDialogIsOpen();
    }
}

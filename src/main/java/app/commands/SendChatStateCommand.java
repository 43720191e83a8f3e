/*
 * Sends the given chat state for the current dialog, only when a dialog exists and is OPEN. In
 * every other case execute does nothing and reports nothing.
 */
package app.commands;

import com.evdedex.api.response.types.DialogState;
import com.evdedex.infra.model.types.ChatState;

import ne.h3_2;
import ne.y0_2;

public class SendChatStateCommand implements com.evdedex.infra.b_2 {

    private String conversationId;
    private ChatState chatState;
    private final y0_2 conversations;

    public SendChatStateCommand(y0_2 conversations, String conversationId, ChatState chatState) {
        this.conversations = conversations;
        this.conversationId = conversationId;
        this.chatState = chatState;
    }

    @Override
    public void execute() {
        h3_2 dialog = conversations.e0();

        if(dialog != null && dialog.o() == DialogState.OPEN) {
            // The request carries the dialog's own id and e() value, not values given to this
            // command.
            pc.o_2.c().j(
                    new qe.c_2(
                            conversationId,
                            dialog.g(),
                            dialog.e(),
                            chatState
                    )
            );
        }
    }
}

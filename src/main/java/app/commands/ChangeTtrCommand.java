/*
 * Queues a request to change the conversation's TTR type, but only when o0 reports the
 * conversation as open. The consumer id comes from the stored conversation record.
 */
package app.commands;

import com.evdedex.api.response.types.TTRType;

import ne.a0_2;
import ne.y2_2;

public class ChangeTtrCommand implements com.evdedex.infra.b_2 {
    private TTRType ttrType;
    private final a0_2 conversations;
    private String conversationId;
    private String chatId;

    public ChangeTtrCommand(a0_2 conversations, String conversationId, String chatId, TTRType ttrType) {
        this.conversations = conversations;
        this.conversationId = conversationId;
        this.chatId = chatId;
        this.ttrType = ttrType;
    }

    @Override
    public void execute() {
        //Find out if we have an open conversation
        if (!conversations.o0(conversationId)) {
            ub.b_2.a.r("ChangeConversationTTRCommand", "No open conversation found. aborting changing ttr type command");
            return;
        }

        // b0 is used without a null check, relying on o0 having just reported the same id as open.
        y2_2 conversation = conversations.b0(conversationId);

        String consumerId = conversation.c();
        // The trailing 0 is passed as is, together with the chat id rather than the conversation
        // id.
        qe.b_2 request = new qe.b_2(chatId, consumerId, ttrType, 0);
        pc.o_2.c().j(request);
    }
}

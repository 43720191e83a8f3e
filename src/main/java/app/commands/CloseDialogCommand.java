/*
 * Closes the consumer's current dialog. execute looks up the active dialog and, only if its id
 * matches dialogId, queues a close request with the reason "Closed by Consumer". With no dialog or
 * a different one, it only logs an error.
 */
package app.commands;

import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.f_2;

import ne.h3_2;
import ne.y0_2;

public class CloseDialogCommand implements com.evdedex.infra.b_2 {
    private final y0_2 conversations;
    private String dialogId;
    private String conversationId;
    private qe.d_2 closeRequest;
    private f_2 callback;

    public CloseDialogCommand(y0_2 conversations, String dialogId, String conversationId) {
        this.conversations = conversations;
        this.conversationId = conversationId;
        this.dialogId = dialogId;
    }

    /**
     * The callback can be set before or after execute: an existing request gets it at once,
     * otherwise execute attaches it when building the request.
     */
    public void setCallback(f_2 callback) {
        this.callback = callback;
        if (closeRequest != null) {
            closeRequest.l(callback);
        }
    }

    @Override
    public void execute() {
        h3_2 dialog = conversations.e0();
        if (dialog != null) {
            String destDialogId = dialog.g();
            // The match ignores case, so "ABC" and "abc" name the same dialog.
            if (destDialogId.equalsIgnoreCase(dialogId)) {
                closeRequest =
                        new qe.d_2(conversationId,
                                destDialogId,
                                dialog.e(),
                                "Closed by Consumer");
                closeRequest.l(callback);

                pc.o_2.c().j(closeRequest);
            } else {
                ub.b_2.a.d("CloseDialogCommand", ErrorCode.ERR_000000E3, "The dialog with this ID (" + dialogId+ ") is not an active dialog");
            }
        } else {
            ub.b_2.a.d("CloseDialogCommand", ErrorCode.ERR_000000E4, "No open dialog found. Aborting resolve conversation command.");
        }
    }

}

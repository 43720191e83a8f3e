/*
 * Reports a delivery status for one or more message sequence ids by queueing a qe.f_2 request. The
 * status is either given to a constructor or chosen in execute. Nothing is sent while the history
 * display state is CLOSE.
 */
package app.commands;

import com.evdedex.api.response.types.DeliveryStatus;
import com.evdedex.infra.LPConversationsHistoryStateToDisplay;

import java.util.Arrays;
import java.util.List;

import qe.f_2;

public class DeliveryStatusCommand implements com.evdedex.infra.b_2 {

    private com.evdedex.api.response.model.g_2 messageMeta;
    private DeliveryStatus status;
    private String conversationId;
    private String consumerId;
    private String dialogId;
    private String eventId;
    /**
     * Sequence numbers sent in one request; the single-id constructors wrap their id, so 42
     * becomes [42].
     */
    private List sequenceIds;

    public DeliveryStatusCommand(String conversationId, String consumerId, String dialogId, String eventId, List ids) {
        this.conversationId = conversationId;
        this.consumerId = consumerId;
        this.dialogId = dialogId;
        this.eventId = eventId;
        this.sequenceIds = ids;
    }

    /**
     * A constructor to use when you already know the status to set for this message.
     */
    public DeliveryStatusCommand(String conversationId, String consumerId, String dialogId, String eventId, int sequenceId, DeliveryStatus status) {
        this(conversationId, consumerId, dialogId, eventId, Arrays.asList(sequenceId));
        this.status = status;
    }

    /**
     * A constructor to use when you already know the status to set for this message.
     * @param metadata sent along with the status update.
     */
    public DeliveryStatusCommand(String conversationId, String consumerId, String dialogId, String eventId, int sequenceId, DeliveryStatus status, com.evdedex.api.response.model.g_2 metadata) {
        this(conversationId, consumerId, dialogId, eventId, sequenceId, status);
        messageMeta = metadata;
    }

    @Override
    public void execute() {
        if (ce.i0_2.b().a().B().d() == LPConversationsHistoryStateToDisplay.CLOSE) {
            return;
        }

        // Only the first constructor leaves status null. A null consumer id, or one failing d_2's
        // e check, gives ACCEPT, and a passing one gives READ. The result stays in the field, so a
        // second execute reuses it.
        if (status == null) {
            if (consumerId == null || com.evdedex.infra.d_2.b().e(consumerId) == false) {
                status = DeliveryStatus.ACCEPT;
            } else {
                status = DeliveryStatus.READ;
            }
        }

        f_2 request = new f_2(conversationId, dialogId, eventId, status, sequenceIds);
        // messageMeta is null unless the metadata constructor was used.
        request.k(messageMeta);
        ub.b_2.a.b("DeliveryStatusUpdateCommand", String.format("Sending status update request to the agent. Sequence: %s, Status: %s", sequenceIds, status));
        pc.o_2.c().j(request);
    }
}

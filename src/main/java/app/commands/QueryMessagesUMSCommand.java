/*
 * Sends a query-messages request starting at a given sequence and turns the matching broadcast
 * into a success or error call on the SocketTaskListener. setHandler stores the handler, builds
 * the k_2 receiver on first use (keyed by d_2.c.b() plus tag), and calls receiver.e() on every
 * call. The receiver is created only in setHandler, so setHandler must come before execute() for
 * the result to reach the handler. onMessageEvent calls receiver.f() first, then uses a boolean
 * extra to choose the path, and the handler call runs through AsyncRunner.
 */
package app.commands;

import android.content.Context;
import android.content.Intent;

import controller.FileSharingSender;

import com.evdedex.infra.k_2;
import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.commands.tasks.d_2;

import app.task.SocketTaskListener;

import threading.AsyncRunner;

import logging.Logger2;

public class QueryMessagesUMSCommand extends AbstractSendCommand {

    private static final String TAG = "QueryMessagesUMSCommand";

    private int sequence;
    private k_2 receiver;

    public QueryMessagesUMSCommand(FileSharingSender inEngine, String authId, String keyType, String dialogId, int sequence, boolean bForgiveTTL) {
        super(inEngine, authId, keyType, dialogId, bForgiveTTL);
        this.sequence = sequence;
    }

    private void onMessageEvent(Context context, Intent inIntent){
        receiver.f();

        Logger2.logger.debug(TAG, "Got Message Event notification for dialog id: " + tag + " conversation ID: " + secondaryId + ". Sending callback finished successfully");

        // The default is false, so an intent without this extra takes the error path.
        if (inIntent.getBooleanExtra(d_2.c.c(), false)) {
            AsyncRunner.run(this::notifySuccess);
        } else {
            AsyncRunner.run(() -> notifyError(inIntent));
        }
    }

    private void notifySuccess(){
        handler.onComplete();
    }

    private void notifyError(Intent inIntent){
        // If the extra is absent, the message is null and the Exception carries no text.
        String errorMessage = inIntent.getStringExtra(d_2.f());
        Exception ex = new Exception(errorMessage);
        // The error is always reported as QUERY_MESSAGES, whatever the request's outcome details.
        handler.onError(SocketTaskType.QUERY_MESSAGES, ex);
    }

    @Override
    public void setHandler(SocketTaskListener handler) {
        super.setHandler(handler);

        // Building the receiver only once keeps repeated setHandler calls from creating more
        // receivers, but e() is still called again each time.
        if (receiver == null) {
            receiver = new k_2.b_2()
                                                   .b(d_2.c.b() + tag)
                                                   .c(this::onMessageEvent);
        }
        receiver.e();
    }

    @Override
    public void execute() {
        Logger2.logger.debug(TAG, "Sending query messages from sequence " + sequence);
        conversation.getMessagesManager().queryMessages(conversation, primaryId, secondaryId, tag, sequence, flag);
    }

}

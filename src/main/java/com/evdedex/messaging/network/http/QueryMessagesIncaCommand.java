/*
 * Downloads a conversation's message history from the history service, splits the parsed records
 * by dialog id, stores each group, and then reports one overall result to the task handler.
 * execute locks the conversation before it sends the request. The request-failure path, the
 * empty-reply path, the malformed-reply path and the finished-store path each end in notifySuccess
 * or notifyFailure, and both of those unlock the conversation first. Storing makes one
 * asynchronous addMessages call per dialog, and a ResultsAggregator gathers their boolean outcomes
 * for onDialogsStored. Lock and unlock do nothing when secondaryId is empty.
 */
package com.evdedex.messaging.network.http;

import android.net.Uri;
import android.text.TextUtils;

import core.FileSharingSender;

import com.evdedex.infra.ResultCallback;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.log.FlowTags;
import com.evdedex.infra.network.http.request.HttpGetRequest;
import com.evdedex.infra.network.http.request.HttpRequest;
import com.evdedex.infra.utils.ResultsAggregator;
import com.evdedex.messaging.SocketTaskType;

import app.commands.AbstractSendCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import logging.Logger2;
import model.AuthState;
import model.StoreResult;
import network.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import protocol.MessageRecordsParser;
import records.MessageRecord;
import threading.MainThread;

public class QueryMessagesIncaCommand extends AbstractSendCommand {

    private static final String TAG = "QueryMessagesINCACommand";


    public QueryMessagesIncaCommand(FileSharingSender conversation, String brandId, String convId, String origin, boolean writable) {
        super(conversation, brandId, convId, origin, writable);
    }

    private final void reportError(Exception exception) {
        this.handler.onTaskError(SocketTaskType.QUERY_MESSAGES, exception);
    }

    private final void reportSuccess() {
        this.handler.onTaskSuccess();
    }

    /**
     * Combines the per-dialog store results with AND and skips null entries. For example, [true,
     * null, true] counts as success, while [true, false] counts as failure and is reported through
     * notifyFailure(null).
     */
    private final void onDialogsStored(ArrayList listBool) {
        boolean success = true;
        for (Boolean bool : (ArrayList<Boolean>) listBool) {
            if (bool != null) {
                success &= bool.booleanValue();
            }
        }

        if (success) {
            notifySuccess();
        } else {
            notifyFailure(null);
        }
    }

    private void notifyFailure(Exception exception) {
        // Unlocking comes before the handler check, so the conversation is released even when no
        // handler is set.
        unlockConversation();

        if (handler != null) {
            // A null cause, as from a failed store or an empty reply, is replaced by a generic
            // exception, so the handler is never given null.
            Exception realException = exception != null ? exception : new Exception("unexpected QueryMessages");
            MainThread.post((() -> reportError(realException)));
        }
    }

    private void notifySuccess() {
        unlockConversation();

        if (handler != null) {
            MainThread.post((() -> reportSuccess()));

        }
    }

    private void unlockConversation() {
        if (!TextUtils.isEmpty(this.secondaryId)) {
            conversation.conversationsController.unlock(secondaryId);
        }
    }

    private void lockConversation() {
        if (!TextUtils.isEmpty(this.secondaryId)) {
            conversation.conversationsController.lock(secondaryId);
        }
    }

    private void storeMessages(ArrayList messages) {
        Map<String, ArrayList> dialogIdToMessages = new HashMap<>();

        //make sure we include the original dialogId when experiencing an empty history.
        dialogIdToMessages.put(tag, new ArrayList());

        // Example: with tag "T", secondaryId "S", and records whose dialog ids are "B" and empty,
        // the map ends as T:[], B:[first], S:[second]. That gives three addMessages calls, and the
        // one for T gets an empty list.
        for (MessageRecord message : (ArrayList<MessageRecord>) messages) {
            if (TextUtils.isEmpty(message.dialogId)) {
                Logger2.INSTANCE.flowError(TAG, FlowTags.DIALOGS, ErrorCode.ERR_000000CD, "Dialog ID of message is empty after fetching from INCA");
                // fall back to the queried conversation id
                message.dialogId = secondaryId;
            }

            if (!dialogIdToMessages.containsKey(message.dialogId)) {
                dialogIdToMessages.put(message.dialogId, new ArrayList());
            }

            dialogIdToMessages.get(message.dialogId).add(message);
        }

        // onDialogsStored receives the values that the completions were completed with and decides
        // the overall result from them.
        ResultsAggregator asyncTasks = new ResultsAggregator(resultsList -> onDialogsStored(resultsList));

        for (Map.Entry<String, ArrayList> entry : dialogIdToMessages.entrySet()) {
            // Each dialog gets its own completion, and that dialog's store callback completes it
            // with true or false.
            ResultsAggregator.Completion completion = asyncTasks.createCompletion();

            // Only the seeded tag entry can be empty, because every other key is created for a
            // record that is added right away. It stays empty unless some record's dialog id, or
            // the fallback secondaryId, equals tag.
            if (entry.getValue().isEmpty()){
                Logger2.INSTANCE.flowError(TAG, FlowTags.DIALOGS, ErrorCode.ERR_000000CE, "Received empty messages list.");
            }

            // Only whether each store succeeded matters here; the StoreResult returned on success
            // is never read.
            conversation.messagesController.addMessages(entry.getKey(), entry.getValue(), true, writable, new ResultCallback() {
                @Override
                public void onError(Throwable exception) {
                    handleFailure((Exception) exception);
                }

                @Override
                public void onSuccess(Object obj) {
                    handleSuccess((StoreResult) obj);
                }

                public void handleFailure(Exception exception) {
                    completion.complete(false);
                }

                public void handleSuccess(StoreResult response) {
                    completion.complete(true);
                }

            });

        }


    }

    @Override
    public void execute() {
        // When the account has no "msgHist" domain, nothing is locked, sent or reported.
        String domain = conversation.accountsController.getServiceDomain(primaryId, "msgHist");
        if (!TextUtils.isEmpty(domain)) {
            // The last path segment is the fixed word search. The conversation id and the source
            // go into the query string, where Uri.Builder encodes them.
            Uri mIncaUri = Uri.parse(String.format("https://%s/messaging_history/api/account/%s/conversations/conversation/content/%s",
                    domain,
                    primaryId,
                    "search"))
                    .buildUpon()
                    .appendQueryParameter("conversationId", secondaryId)
                    .appendQueryParameter("source", "SDK_Android_History")
                    .build();

            Logger2.INSTANCE.debug(TAG, "Getting inca messages url " + mIncaUri.toString());

            HttpRequest mIncaHttpRequest = new HttpGetRequest(mIncaUri.toString());

            AuthState authParams = conversation.accountsController.getAuthState(primaryId);

            // As in the file URL request, a missing auth state still sends the request, with an
            // empty bearer token.
            String authorization = authParams == null ? "" : authParams.getToken();
            mIncaHttpRequest.addHeader("Authorization", "Bearer " + authorization);

            mIncaHttpRequest.setHeaders(conversation.accountsController.getHeaders(primaryId));
            mIncaHttpRequest.setTimeout(30 * 1000);


            mIncaHttpRequest.setCallback(new ResultCallback() {
                @Override
                public void onError(Throwable exception) {
                    handleFailure((Exception) exception);
                }

                @Override
                public void onSuccess(Object response) {
                    handleSuccess((String) response);
                }

                public void handleFailure(Exception exception) {
                    Logger2.INSTANCE.exception(TAG, ErrorCode.ERR_000000CC, "Exception", exception);
                    notifyFailure(exception);
                }

                public void handleSuccess(String response) {
                    Logger2.INSTANCE.debug(TAG, "onSuccess with INCA history response details " + response);

                    if (TextUtils.isEmpty(response)) {
                        // An empty body counts as a failure. An empty record list does not: it
                        // still goes through storeMessages and its seeded entry.
                        notifyFailure(null);
                        return;
                    }

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // optJSONArray returns null instead of throwing when messageEventRecords
                        // is missing or is not an array.
                        JSONArray messageEventRecords = jsonObject.optJSONArray("messageEventRecords");
                        MessageRecordsParser parser = new MessageRecordsParser(messageEventRecords);
                        ArrayList messages = parser.parse();
                        storeMessages(messages);
                    } catch (JSONException e) {
                        Logger2.INSTANCE.exception(TAG, ErrorCode.ERR_000000CB, "JSONException while parsing " + response, e);
                        notifyFailure(e);
                    }
                }


            });

            // Locking right before execute holds the lock across the whole request and store; it
            // is released only in notifySuccess or notifyFailure.
            lockConversation();
            HttpHandler.execute(mIncaHttpRequest);
        }
    }

}

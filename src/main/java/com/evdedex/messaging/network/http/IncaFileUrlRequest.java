/*
 * Fetches the download URL of one shared file in a conversation from the message history service
 * and hands it to the caller's callback as a Uri. execute builds the request URL from the
 * account's "msgHist" service domain, adds a bearer token and the account headers, and sends the
 * request through HttpHandler. The anonymous callback then parses the JSON reply. Transport errors
 * and JSON parse errors both reach the same caller callback through onError.
 */
package com.evdedex.messaging.network.http;

import android.net.Uri;
import android.text.TextUtils;

import core.FileSharingSender;

import com.evdedex.infra.Command;
import com.evdedex.infra.ResultCallback;
import com.evdedex.infra.errors.ErrorCode;
import com.evdedex.infra.network.http.request.HttpGetRequest;
import com.evdedex.infra.network.http.request.HttpRequest;

import logging.Logger2;
import model.AuthState;
import network.HttpHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class IncaFileUrlRequest implements Command {

    private static final String TAG = "IncaGetFileUrlRequest";
    /**
     * String.format fills the placeholders in this order: service domain, account id, conversation
     * id, file id. The query string already holds two parameters, and the source parameter is
     * appended after them by Uri.Builder.
     */
    private static final String GET_INCA_TEMPLATE_URL = "https://%s/messaging_history/api/account/%s/conversations/consumer/file-sharing?conversationId=%s&fileId=%s";
    private static final int TIMEOUT_MS = 30 * 1000;

    private final FileSharingSender engine;
    private final String accountId;
    private final String conversationId;
    private final String fileId;
    private final ResultCallback callback;

    public IncaFileUrlRequest(FileSharingSender engine, String accountId, String conversationId, String fileId, ResultCallback callback) {
        this.engine = engine;
        this.accountId = accountId;
        this.conversationId = conversationId;
        this.fileId = fileId;
        this.callback = callback;

    }


    @Override
    public void execute() {
        final Uri getIncaFile = Uri.parse(String.format(GET_INCA_TEMPLATE_URL,
                engine.accountsController.getServiceDomain(accountId, "msgHist"),
                accountId,
                conversationId,
                fileId
        )).buildUpon()
                .appendQueryParameter("source", "SDK_Android_History")
                .build();

        Logger2.INSTANCE.debug(TAG, "Getting inca messages url " + getIncaFile.toString());

        AuthState authParams = engine.accountsController.getAuthState(accountId);

        // With no auth state the token is empty, so the header is just "Bearer " and the request
        // is still sent.
        String authorization = authParams == null ? "" : authParams.getToken();

        HttpRequest getIncaFileUrlRequest = new HttpGetRequest(getIncaFile.toString());
        getIncaFileUrlRequest.addHeader("Authorization", "Bearer " + authorization);
        getIncaFileUrlRequest.setHeaders(engine.accountsController.getHeaders(accountId));
        getIncaFileUrlRequest.setTimeout(TIMEOUT_MS);

        getIncaFileUrlRequest.setCallback(new ResultCallback() {
            @Override
            public void onError(Throwable exception) {
                handleError((Exception) exception);
            }

            @Override
            public void onSuccess(Object response) {
                handleSuccess((String) response);
            }

            public void handleError(Exception exception) {
                Logger2.INSTANCE.exception(TAG, ErrorCode.ERR_000000CF, "Exception", exception);
                callback.onError(exception);
            }

            public void handleSuccess(String response) {
                Logger2.INSTANCE.debug(TAG, "onSuccess with INCA file response details " + response);

                if (TextUtils.isEmpty(response)) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString returns an empty string when the key is absent, so a reply without
                    // urlForDownload still reaches onSuccess, as an empty Uri, rather than
                    // onError.
                    String urlForDownload = jsonObject.optString("urlForDownload");
                    Uri fileUri = Uri.parse(urlForDownload);
                    callback.onSuccess(fileUri);
                } catch (JSONException e) {
                    callback.onError(e);
                }

            }

        });

        HttpHandler.execute(getIncaFileUrlRequest);
    }
}

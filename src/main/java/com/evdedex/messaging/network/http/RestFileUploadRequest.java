/*
 * Posts a file-sharing message as JSON to the messaging REST endpoint of one consumer, using the
 * host, ids and headers held in a FileUploadParams. The body is produced from the wrapped request
 * by the inherited serialize method. The server reply is only logged.
 */
package com.evdedex.messaging.network.http;

import android.net.Uri;

import body.StringBody;

import com.evdedex.infra.Command;
import com.evdedex.infra.ResultCallback;
import com.evdedex.infra.network.http.request.HttpPostRequest;

import logging.Logger2;
import network.HttpHandler;
import protocol.SerializableRequest;
import requests.FileSharingMessage;
import serialization.RequestSerializer;

public class RestFileUploadRequest extends RequestSerializer implements Command {
    private final FileUploadParams params;
    private final SerializableRequest serializer;

    /**
     * The FileSharingMessage is kept under its SerializableRequest type, which is what serialize
     * is given later.
     */
    public RestFileUploadRequest(FileUploadParams params, FileSharingMessage serializer) {
        this.params = params;
        this.serializer = serializer;
    }

    @Override
    public void execute() {
        final Uri.Builder uriBuilder = new Uri.Builder();
        // Positional placeholders: 1 is the account id, 2 the consumer id.
        uriBuilder.scheme("https").authority(params.host).path(String.format("/rest_api/account/%1$s/messaging/consumer/%2$s", params.accountId, params.consumerId));

        StringBody requestBody = new StringBody() {
            @Override
            public String get() {
                // Serialization runs inside get, each time the body is requested, rather than once
                // when execute builds the request.
                return serialize(serializer);
            }

            @Override
            public String getContentType() {
                return "application/json";
            }
        };

        HttpPostRequest request = new HttpPostRequest(uriBuilder.build().toString());
        request.setBody(requestBody);

        // Only params.headers go out with the request; no Authorization header is added here, so
        // any token must already be in that list.
        request.setHeaders(params.headers);
        request.setTimeout(30000);

        Logger2.INSTANCE.debug("SendFileRequestRest", "Sending upload file to swift: ");
        final ResultCallback callback = new ResultCallback() {
            public void handleFailure(Exception exception) {
            }

            @Override
            public void onError(Throwable exception) {
                handleFailure((Exception) exception);
            }

            @Override
            public void onSuccess(Object responseBody) {
                // The response body is only logged; no result leaves this command.
                handleSuccess((String) responseBody);
            }

            public void handleSuccess(String responseBody) {
                Logger2.INSTANCE.debug("SendFileRequestRest", "Rest response: " + responseBody);
            }
        };

        request.setCallback(callback);


        HttpHandler.execute(request);
    }
}

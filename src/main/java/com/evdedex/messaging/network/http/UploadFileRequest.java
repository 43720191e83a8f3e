/*
 * Sends a byte array as a text/plain upload request and forwards the outcome to the caller's
 * ResultCallback. The URL starts with the https scheme and the joined base path and path, and
 * QueryParams.addTo completes it before the request is built. The timeout is 30000 ms unless the
 * constructor receives a non-null value.
 */
package com.evdedex.messaging.network.http;

import android.net.Uri;

import body.ByteArrayBody;

import com.evdedex.api.response.model.QueryParams;
import com.evdedex.infra.Command;
import com.evdedex.infra.ResultCallback;
import com.evdedex.infra.network.http.request.HttpUploadRequest;

import java.util.List;

import logging.Logger2;
import network.HttpHandler;

public class UploadFileRequest implements Command {

    private String basePath, path;
    private QueryParams requestSigner;
    private ResultCallback callback;
    private List headers;
    private byte[] body;
    private int timeoutMs = 30000;

    public UploadFileRequest(String basePath, String path, QueryParams requestSigner, List headers, ResultCallback callback, byte[] body, Integer timeoutMs) {
        this.basePath = basePath;
        this.path = path;
        this.requestSigner = requestSigner;
        this.headers = headers;
        this.callback = callback;
        this.body = body;

        // Passing null keeps the 30000 ms default; passing 60000, for example, replaces it with
        // one minute.
        if (timeoutMs != null) {
            this.timeoutMs = timeoutMs.intValue();
        }
    }

    @Override
    public void execute() {
        final Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme("https");
        // basePath and path are joined as plain strings, so any separator between them must
        // already be part of one of them. No host is set on the builder at this point.
        uriBuilder.path(basePath + path);
        requestSigner.addTo(uriBuilder);


        ByteArrayBody requestBody = new ByteArrayBody() {
            @Override
            public byte[] get() {
                return body;
            }

            @Override
            public String getContentType() {
                return "text/plain";
            }
        };

        HttpUploadRequest request = new HttpUploadRequest(uriBuilder.build().toString());
        request.setBody(requestBody);

        request.setHeaders(headers);
        request.setTimeout(timeoutMs);

        Logger2.INSTANCE.debug("UploadFileRequest", "Sending upload file to swift with timeout: " + timeoutMs);

        // This local variable shadows the callback field. That is why the handlers reach the
        // caller's callback through UploadFileRequest.this.callback.
        final ResultCallback callback = new ResultCallback() {
            public void handleFailure(Exception exception) {
                UploadFileRequest.this.callback.onError(exception);
            }

            @Override
            public void onError(Throwable exception) {
                handleFailure((Exception) exception);
            }

            @Override
            public void onSuccess(Object responseBody) {
                // The response is cast to String before it is forwarded, so the caller's onSuccess
                // always receives a String body.
                handleSuccess((String) responseBody);
            }

            public void handleSuccess(String responseBody) {
                UploadFileRequest.this.callback.onSuccess(responseBody);
            }
        };

        request.setCallback(callback);


        HttpHandler.execute(request);
    }
}

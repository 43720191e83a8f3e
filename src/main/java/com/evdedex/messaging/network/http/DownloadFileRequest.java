/*
 * Command that downloads a file over HTTPS into memory and passes its bytes to the given callback.
 * execute builds the URI and sends a raw GET with a 30-second timeout. The response handler copies
 * the body into a byte array before calling onSuccess, and both read failures and request failures
 * end in onError.
 */
package com.evdedex.messaging.network.http;

import android.net.Uri;

import com.evdedex.api.response.model.UrlParamsAppender;
import com.evdedex.infra.ResultCallback;
import com.evdedex.infra.network.http.request.HttpRequest;

import httpclient.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import logging.Logger2;

import okhttp3.Response;

import request.RawGetRequest;

public class DownloadFileRequest implements com.evdedex.infra.Command {

    private String fileName;
    private UrlParamsAppender urlParamsAppender;
    private ResultCallback callback;
    private String pathPrefix;
    private List headers;

    public DownloadFileRequest(String pathPrefix, String fileName, UrlParamsAppender urlParamsAppender, List headers, ResultCallback callback) {
        this.fileName = fileName;
        this.urlParamsAppender = urlParamsAppender;
        this.callback = callback;
        this.pathPrefix = pathPrefix;
        this.headers = headers;
    }

    @Override
    public void execute() {
        Uri.Builder uri = new Uri.Builder();
        uri.scheme("https");
        // pathPrefix and fileName are joined as they are, with no separator added, and then the
        // builder is handed to urlParamsAppender to extend.
        uri.path(pathPrefix+fileName);
        urlParamsAppender.append(uri);

        final HttpRequest httpRequest = new RawGetRequest(uri.build().toString());
        httpRequest.setTimeout(30000);
        // The list held in headers is passed as the certificate pinning keys.
        httpRequest.setCertificatePinningKeys(headers);
        Logger2.logger.debug("DownloadFileRequest", "Downloading file from swift...");

        httpRequest.setCallback(new ResultCallback() {
            public void handleResponse(Response data) {
                InputStream mInputStream = data.body().byteStream();
                try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
                    Logger2.logger.debug("DownloadFileRequest", "Downloading file from swift....  ");
                    // The body is copied in 16 KB chunks until read returns -1, and the whole file
                    // ends up in one byte array, so its size is bounded by available memory.
                    byte[] buffer = new byte[16384]; //16k pack
                    int len;
                    while ((len = mInputStream.read(buffer, 0, buffer.length)) != -1) {
                        baos.write(buffer, 0, len);
                    }
                    baos.flush();
                    byte[] byteArray = baos.toByteArray();
                    Logger2.logger.debug("DownloadFileRequest", "Downloading file from swift - byteArray.length  = " + byteArray.length);
                    callback.onSuccess(byteArray);
                } catch (IOException e) {
                    callback.onError(e);
                }
            }

            public void handleError(Exception e) {
                callback.onError(e);
            }

            @Override
            public void onError(Throwable e) {
                handleError((Exception) e);
            }

            @Override
            public void onSuccess(Object o) {
                handleResponse((Response) o);
            }
        });

        HttpHandler.execute(httpRequest);
    }
}

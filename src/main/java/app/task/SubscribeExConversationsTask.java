/*
 * Sends a subscribe request over the socket for the brand's conversations and reports the outcome
 * to the socket listener. execute needs a non-empty JWT; without one nothing is sent and the
 * listener is never called. Any successful response completes the task whatever its content, and a
 * failure reports SocketTaskType.SUBSCRIBE.
 */
package app.task;

import android.text.TextUtils;

import com.evdedex.messaging.SocketTaskType;
import logging.Logger2;

import responses.SubscribeResponse;

import socket.ResponseCallback;
import socket.SocketManager;
import socket.SocketRequest;

import socketrequests.SubscribeExConversationsRequest;
import sdk.FileSharingSender;

public class SubscribeExConversationsTask extends SocketTask {

    protected final FileSharingSender repository;

    public SubscribeExConversationsTask(FileSharingSender repository) {
        this.repository = repository;
    }

    @Override
    public void execute() {

        Logger2.INSTANCE.info("SubscribeExConversationsTask", "Running SubscribeExConversation task...");
        String jwt = repository.getJwt(brandId);
        if (!TextUtils.isEmpty(jwt)) {
            long fromDate = repository.messagingController.j(brandId);
            long toDate = repository.messagingController.h(brandId);

            // The offset stays 0 when the value from j is 0; otherwise it is j minus h. Example:
            // 5000 and 2000 give 3000.
            long timeOffset = 0;
            if (fromDate != 0) {
                timeOffset = fromDate - toDate;
            }

            String container = repository.accountsController.g(brandId);

            SocketRequest request = new SubscribeExConversationsRequest(repository.messagingController, timeOffset, brandId, container, jwt);
            request.setResponseCallback(new ResponseCallback<SubscribeResponse.Result>() {
                @Override
                public void onSuccess(SubscribeResponse.Result data) {
                    handleResponse(data);
                }

                @Override
                public void onError() {
                    socketListener.onError(SocketTaskType.SUBSCRIBE, new Exception("SubscribeExConversationsTask"));
                }

                // The response content is ignored; receiving it is enough to complete.
                private void handleResponse(SubscribeResponse.Result response) {
                    socketListener.onComplete();
                }
            });

            SocketManager.getInstance().send(request);
        }

    }
}

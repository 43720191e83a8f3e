/*
 * Closes the brand's socket and tells the task listener once the socket has actually reached a
 * final state. execute reads the socket's current state from SocketManager, keyed by the string
 * controller.g returns for the brand. If the socket is connecting, closing or open, a one-shot
 * state listener is registered and then disconnect is requested, and that listener completes or
 * fails the task. Any other state completes the task at once.
 */
package app.task;

import com.evdedex.infra.network.socket.SocketState;
import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;
import logging.Logger2;

import core.TaskEvents;
import socket.SocketManager;
import socketstate.SocketStateListener;

public class CloseConnectionTask extends ListenerTask {

    private com.evdedex.messaging.controller.a_2 controller;
    public CloseConnectionTask(com.evdedex.messaging.controller.a_2 controller) {
        this.controller = controller;
    }

    @Override
    public String getTaskName() {
        return "CloseConnectionTask";
    }

    @Override
    public void execute() {

        Logger2.INSTANCE.debug("CloseConnectionTask", "Running close socket task...");

        TaskEvents.closeConnectionStarted();

        String url = controller.g(brandId);
        SocketState socketState = SocketManager.getInstance().getState(url);
        Logger2.INSTANCE.info("CloseConnectionTask", "Current socket state: " + socketState);
        switch (socketState) {
            case CONNECTING:
            case CLOSING:
            case OPEN:
                // The listener is registered before disconnect is called, so a state change raised
                // while disconnecting still reaches it.
                closeSocket(url);
                SocketManager.getInstance().disconnect(url);
                break;
            // Any other state, for example CLOSED or ERROR, needs no closing, so the task
            // completes immediately without the finished event.
            default:
                listener.onComplete();
        }
    }

    private void closeSocket(final String url) {
        SocketManager.getInstance().registerStateListener(url, new SocketStateListener() {
            @Override
            public void onStateChanged(SocketState state) {
                Logger2.INSTANCE.info("CloseConnectionTask", "new socket state:" + state.name());

                switch (state) {
                    // CLOSING is an intermediate state, so the listener stays registered and waits
                    // for the next change.
                    case CLOSING: break;
                    case CLOSED:
                    case ERROR:
                        // Unregistering before notifying keeps this listener from firing again on
                        // later state changes for the same URL.
                        SocketManager.getInstance().unregisterStateListener(url, this);

                        TaskEvents.closeConnectionFinished();
                        listener.onComplete();
                        break;
                    // Any other new state, such as OPEN or CONNECTING, means the close did not
                    // happen, so the task fails with a socket error.
                    default:
                        SocketManager.getInstance().unregisterStateListener(url, this);
                        listener.onError(TaskType.CLOSING_SOCKET, LpError.SOCKET, new Exception("Failed to close socket. Current status: " + state.name()));
                }

            }
        });
    }
}

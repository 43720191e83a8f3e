/*
 * Opens the brand's socket connection and marks itself as a socket-requiring task. execute gathers
 * the socket URL, CSDS URLs, JWT and client properties through the controller, then builds
 * connection parameters with Authorization and Client-Properties headers and asks SocketManager to
 * connect. execute never notifies the listener itself; it only passes the listener to
 * socketController.y(brandId).c before connecting.
 */
package app.task;

import com.evdedex.messaging.controller.ClientProperties;
import logging.Logger2;

import java.util.List;

import core.TaskEvents;
import model.SocketConnectionParams;
import socket.SocketManager;

public class OpenSocketTask extends ListenerTask {

    private final com.evdedex.messaging.controller.a_2 controller;
    private final com.evdedex.messaging.controller.e_2 socketController;

    public OpenSocketTask(com.evdedex.messaging.controller.a_2 controller,
                          com.evdedex.messaging.controller.e_2 socketController) {
        this.controller = controller;
        this.socketController = socketController;
    }

    @Override
    public String getTaskName() {
        return "OpenSocketTask";
    }

    @Override
    public boolean requiresSocket() {
        return true;
    }

    @Override
    public void execute() {
        TaskEvents.openSocketStarted();

        String socketUrl = controller.g(brandId);
        List<String> csdsUrls = controller.d(brandId);
        // The token is wrapped in an Object[] so that String.format treats it as the single %1$s
        // argument, giving "jwt <token>".
        Object[] jwtArgs = {controller.k(brandId)};
        ClientProperties clientProperties = controller.e();

        Logger2.INSTANCE.debug("OpenSocketTask", "Running open socket task. url = " + socketUrl);

        // This must happen before connect, so the listener is already handed over when connection
        // results arrive.
        socketController.y(brandId).c(listener);
        SocketConnectionParams socketParams = new SocketConnectionParams(socketUrl, 30000, csdsUrls);
        socketParams.addHeader("Authorization", String.format("jwt %1$s", jwtArgs));
        socketParams.addHeader("Client-Properties", clientProperties.c(controller.p(brandId)));
        Logger2.INSTANCE.debug("OpenSocketTask", "execute: connectionParams headers are set");
        SocketManager.getInstance().connect(socketParams);
    }
}

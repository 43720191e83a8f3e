/*
 * Calls y0 on the messaging instance for one conversation synchronously, wrapped in start and
 * finish events, then completes the listener on the calling thread.
 */
package app.task;

import core.TaskEvents;
import sdk.SdkInstanceProvider;

public class RemoveOlderImagesTask extends ListenerTask {

    private String conversationId;

    public RemoveOlderImagesTask(String conversationId) {
        this.conversationId = conversationId;
    }

    @Override
    public String getTaskName() {
        return "RemoveOlderImagesTask";
    }

    @Override
    public void execute() {
        TaskEvents.removeOlderImagesStarted();
        SdkInstanceProvider.getInstance().getMessaging().y0(conversationId);
        TaskEvents.removeOlderImagesFinished();
        listener.onComplete();
    }
}

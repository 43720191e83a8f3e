/*
 * Base for tasks that report through a TaskListener. It adds a task name, a socket-requirement
 * flag that defaults to false, and a static cache shared by every task instance.
 */
package app.task;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ListenerTask extends BrandTask {

    // shared by all tasks
    protected static Map<String, Object> cache = new ConcurrentHashMap<>();
    protected TaskListener listener; // the external listener that receives notifications

    public abstract String getTaskName();

    public boolean requiresSocket() {
        return false;
    }

    /**
     * The cache is static, so this empties it for all tasks, not just this one.
     */
    public void clearCache() {
        cache.clear();
    }

    public BrandTask setListener(TaskListener listener) {
        this.listener = listener;
        return this;
    }

    public TaskListener getListener() {
        return this.listener;
    }

    /**
     * Status changes are dropped while no listener is set.
     */
    public void notifyStatus(boolean isApiAvailable) {
        if (listener != null) {
            listener.onStatusChanged(isApiAvailable);
        }
    }

}

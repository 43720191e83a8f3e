/*
 * Callbacks a ListenerTask uses to report completion, an error with or without TaskError detail,
 * and API availability.
 */
package app.task;

import com.evdedex.messaging.LpError;
import com.evdedex.messaging.TaskType;

import errors.TaskError;

public interface TaskListener {

    void onComplete();

    void onError(TaskType taskType, LpError lpError, Exception exception);

    void onErrorDetailed(TaskType taskType, LpError lpError, TaskError error, Exception exception);

    void onStatusChanged(boolean isApiAvailable);
}

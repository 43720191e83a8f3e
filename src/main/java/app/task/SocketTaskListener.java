/*
 * Completion and typed-error callback used by socket tasks.
 */
package app.task;

import com.evdedex.messaging.SocketTaskType;

public interface SocketTaskListener {

    void onComplete();

    void onError(SocketTaskType task, Throwable e);

}

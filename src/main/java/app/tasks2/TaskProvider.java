/*
 * Supplies Play services Task objects, through createTask with an optional force flag or through
 * getId.
 */
package app.tasks2;

import com.google.android.gms.tasks.Task;

public interface TaskProvider {
    Task createTask(boolean forceCreate);

    Task getId();
}

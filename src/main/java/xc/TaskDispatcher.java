/*
 * Declares a contract that enqueues a Task2 and returns a TaskQueue.
 */
package xc;

import app.request2.Task2;

public interface TaskDispatcher {
  void enqueue(Task2 task2);

  TaskQueue getQueue();
}

/*
 * Declares scheduling, cancelling and posting of work, plus an initialization check and shutdown.
 */
package xc;

import app.request2.Task2;

public interface TaskExecutor {
  boolean isInitialized();

  Runnable schedule(Task2 task2, long delayMillis);

  void cancel(Task2 task2);

  void shutdown();

  void post(Runnable runnable);
}

/*
 * Four independent boolean queries: loading, valid, finished and visible.
 */
package app.auth.flags;

public interface StateFlags {
    boolean isLoading();

    boolean isValid();

    boolean isFinished();

    boolean isVisible();
}

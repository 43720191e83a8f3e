/*
 * Success takes no value; failure receives the exception that stopped the shutdown.
 */
package callbacks;

/**
 * Result of shutting the conversation engine down.
 */
public interface ShutdownCallback {
    void onShutdownSucceed();

    void onShutdownFailed(Exception exception);
}

/*
 * Success takes no value; failure carries the exception.
 */
package callbacks;

/**
 * Result of initialising the messaging SDK.
 */
public interface ChatInitCallback {
    void onInitSucceed();

    void onInitFailed(Exception exception);
}

/*
 * One abstract method, so a lambda can implement it; it receives both the error type and the
 * exception.
 */
package callbacks;

import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType;

/**
 * How an engagement monitoring request reports that it failed.
 */
public interface ErrorCallback {
    void onError(MonitoringErrorType errorType, Exception exception);
}

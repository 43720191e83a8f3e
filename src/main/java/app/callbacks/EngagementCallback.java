/*
 * Extends ErrorCallback with a success path that carries an EngagementResponse and a
 * thrown-request path tagged with a MonitoringErrorType.
 */
package app.callbacks;

import callbacks.ErrorCallback;

import response.EngagementResponse;

/**
 * Answer of a get-engagement request.
 */
public interface EngagementCallback extends ErrorCallback {
    void onSuccess(EngagementResponse engagementResponse);

    /**
     * A request that threw; it counts as a failure of the given type.
     */
    void onException(com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType errorType, Throwable exception);
}

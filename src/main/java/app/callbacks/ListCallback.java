/*
 * Has the same shape as EngagementCallback, except that the thrown-request path is named
 * onFailure; success also carries an EngagementResponse.
 */
package app.callbacks;

import callbacks.ErrorCallback;

import response.EngagementResponse;

/**
 * Answer of a send-SDE request.
 */
public interface ListCallback extends ErrorCallback {
    void onSuccess(EngagementResponse engagementResponse);

    /**
     * A request that threw; it counts as a failure of the given type.
     */
    void onFailure(com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType errorType, Throwable throwable);
}

/*
 * Lists the reasons a monitoring request can fail; the constants carry no extra data.
 */
package com.evdedex.monitoring.sdk.callbacks

/**
 * Why an engagement monitoring request failed.
 */
enum class MonitoringErrorType {
    NOT_INITIALIZED,
    PARAMETER_MISSING,
    NO_NETWORK,
    CSDS_ERROR,
    ACCDN_ERROR,
    IDP_ERROR,
    REQUEST_ERROR,
}

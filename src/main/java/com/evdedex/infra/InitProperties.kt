/*
 * Start parameters for the SDK. isValid requires a non-null object with non-empty account and app
 * ids and a callback, while the monitoring params and the domain may be absent.
 */
package com.evdedex.infra

import callbacks.ChatInitCallback

/**
 * What the SDK starts with: the brand's account, this app's id, engagement monitoring settings
 * (monitoring runs when they are given) and the callback that hears the result.
 */
class InitProperties @JvmOverloads constructor(
    val accountId: String?,
    val appId: String?,
    val monitoringParams: MonitoringInitParams? = null,
    var initCallback: ChatInitCallback? = null,
) {
    /** Options the host passed in; none are supported. */
    fun getOptions(): Map<String, Any> = emptyMap()

    /** Where the chat platform's domain lookup answers, from the host's settings. */
    var domain: String? = null

    /**
     * Any non-null params count, even ones whose installation id is null.
     */
    fun isMonitoringEnabled(): Boolean = monitoringParams != null

    companion object {
        /**
         * JvmStatic lets Java call InitProperties.isValid directly.
         */
        @JvmStatic
        fun isValid(properties: InitProperties?): Boolean =
            properties != null && !properties.accountId.isNullOrEmpty() && !properties.appId.isNullOrEmpty() &&
                properties.initCallback != null
    }
}

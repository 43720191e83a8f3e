package monitoring

import android.content.Context
import auth.AuthParams
import app.callbacks.EngagementCallback
import app.callbacks.ListCallback
import app.config.Configuration2
import app.config.MonitoringInitParams
import app.engagement.EngagementSpec

/**
 * Entry point that forwards all Monitoring calls to a single [MonitoringController].
 */
internal object MonitoringFacade {

    /**
     * One controller per process. Its state lives as long as this object and is shared by every
     * caller.
     */
    val controller = MonitoringController()

    /**
     * This method initializes Monitoring with the given configuration parameters.
     * For more information about the configuration params see [MonitoringInitParams].
     *
     * @param monitoringInternalInitParams - [MonitoringInitParams] object containing configuration parameters
     * @return True if the initialization succeed, false otherwise.
     *
     * @see MonitoringInitParams
     */
    fun init(monitoringInternalInitParams: MonitoringInitParams): Boolean {
        // Returns false for an empty brandId. Calling it again replaces the brand settings and the
        // request sender.
        return controller.init(monitoringInternalInitParams)
    }

    /**
     * This method check if the Monitoring is already initialized.
     *
     * @return True if the Monitoring is initialized, False otherwise.
     */
    fun isInitialized(): Boolean {
        // Becomes false again after logout.
        return controller.isInitialized()
    }

    /**
     * This method uploads the SDE.
     * If the request cannot be made, the [ListCallback.onError] callback is called.
     *
     * @param context - application context
     * @param engagementSpecList - list of [EngagementSpec] objects
     * @param configuration - [Configuration2] object containing SDE data
     * @param callback - callback [ListCallback] object
     */
    fun sendSde(context: Context,
                engagementSpecList: List<EngagementSpec>?,
                configuration: Configuration2?,
                callback: ListCallback) {

        // Failures such as not initialized, missing specs or no network arrive through
        // callback.onError, not as exceptions.
        controller.sendSde(context, engagementSpecList, configuration, callback)
    }

    /**
     * This method gets the engagement.
     * If the request cannot be made, the [EngagementCallback.onError] callback is called.
     *
     * @param context - application context
     * @param engagementSpecs - list of [EngagementSpec] objects
     * @param configuration - [Configuration2] object containing SDE data
     * @param authParams - [AuthParams] object containing authentication data
     * @param callback - callback [EngagementCallback] object
     */
    fun getEngagement(context: Context,
                      engagementSpecs: List<EngagementSpec>?,
                      configuration: Configuration2?,
                      authParams: AuthParams?,
                      callback: EngagementCallback) {

        // A null or empty engagementSpecs list is not rejected before forwarding.
        controller.getEngagement(context, engagementSpecs, configuration, authParams, callback)
    }

    /**
     * Sign-out from Monitoring SDK
     *
     * @return True if the SDK sign-out success, False otherwise.
     */
    fun logout(): Boolean {
        // The controller returns true in every case, including when it was never initialized.
        return controller.logout()
    }

}

/*
 * Wires the network layer: ApiServiceFactory builds the service with interceptors made from the
 * device details and the optional testing headers, and the result is wrapped together with the
 * token container in a MobileAPIClient.
 */
package uk.co.alviro.android

import okhttp3.Authenticator
import uk.co.alviro.android.mobile_api.MobileAPIClient
import uk.co.alviro.auth.DeviceDetails
import uk.co.alviro.auth.HttpClientFactory
import uk.co.alviro.auth.TokenContainer

object MobileAPIClientFactory {

    /**
     * Builds the Retrofit service for baseUrl with the device headers, the optional testing
     * headers and logging, and wraps it in a MobileAPIClient.
     */
    fun createApiClient(
        baseUrl: String,
        authenticator: Authenticator?,
        deviceDetails: DeviceDetails,
        tokenContainer: TokenContainer,
        testingHeaders: Map<String, String>?
    ): MobileAPIClient {
        // The authenticator may be null and is passed on unchanged.
        val apiService = ApiServiceFactory.createService(
            baseUrl,
            authenticator,
            HttpClientFactory.buildInterceptors(deviceDetails, testingHeaders)
        )
        return MobileAPIClient(apiService, tokenContainer)
    }
}

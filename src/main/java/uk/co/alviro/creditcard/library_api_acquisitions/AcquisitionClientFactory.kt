/*
 * Builds acquisition API clients. createClient wraps a Retrofit service from
 * RetrofitServiceFactory in an AcquisitionAPIClient, while createUnavailableClient yields null.
 */
package uk.co.alviro.creditcard.library_api_acquisitions

import okhttp3.Authenticator
import uk.co.alviro.auth.DeviceDetails
import uk.co.alviro.auth.HttpClientFactory

object AcquisitionClientFactory {

    fun createClient(baseUrl: String, authenticator: Authenticator?, deviceDetails: DeviceDetails, debugConfig: Map<String, Any?>?): AcquisitionAPIClient {
        // The interceptors come from the device details, with null as the second argument; the
        // authenticator, if one is given, goes on the same OkHttp client.
        val service = RetrofitServiceFactory.createService(baseUrl, authenticator, HttpClientFactory.buildInterceptors(deviceDetails, null))
        return AcquisitionAPIClient(service)
    }

    // Never builds a client; callers always receive null.
    fun createUnavailableClient(baseUrl: String, authenticator: Authenticator?, deviceDetails: DeviceDetails, debugConfig: Map<String, Any?>?): AcquisitionAPIClient? {
        return null
    }
}

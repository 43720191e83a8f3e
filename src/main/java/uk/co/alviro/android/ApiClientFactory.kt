/*
 * Builds MobileAPIClient instances whose requests carry device identification headers.
 * createClient turns DeviceDetails into one header interceptor. It passes that interceptor, the
 * base URL and the authenticator to ApiServiceFactory, then wraps the resulting service together
 * with the token container.
 */
package uk.co.alviro.android

import java.lang.reflect.Type
import java.util.Locale
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.Response
import uk.co.alviro.android.mobile_api.MobileAPIClient
import uk.co.alviro.auth.DeviceDetails
import uk.co.alviro.auth.TokenContainer

object ApiClientFactory {

  private fun createInterceptors(
    deviceDetails: DeviceDetails
  ): MutableList<Interceptor> {
    val interceptors = arrayListOf<Interceptor>()
    // The interceptor runs for each request sent through the service, so every call gets the
    // headers.
    interceptors.add(
      Interceptor { chain ->
          addHeaders(deviceDetails, chain)
      }
    )
    return interceptors
  }

  /**
   * Rebuilds the outgoing request with the headers added and forwards the copy down the chain. The
   * original request is left unchanged.
   */
  private fun addHeaders(
    deviceDetails: DeviceDetails,
    chain: Interceptor.Chain
  ): Response {
    val builder = chain.request().newBuilder()
    builder.addHeader("Content-Type", "application/json")
    builder.addHeader("X-App-Version", deviceDetails.appBuildVersion)
    builder.addHeader("X-App-DeviceModel", deviceDetails.deviceModel)
    builder.addHeader("X-App-DeviceVersion", deviceDetails.osVersion)
    builder.addHeader("X-App-DeviceId", deviceDetails.deviceId)
    // Lowercasing with a fixed locale keeps the brand value the same whatever locale the device
    // uses.
    builder.addHeader("X-App-Brand", deviceDetails.brand.lowercase(Locale.UK))

    return chain.proceed(
      builder
        .build()
    )
  }

  fun createClient(
    baseUrl: String,
    authenticator: Authenticator,
    deviceDetails: DeviceDetails,
    tokenContainer: TokenContainer,
    typeAdapterFactories: Map<Type, Any?>?
  ): MobileAPIClient {
    val apiService =
        ApiServiceFactory.createService(
            baseUrl,
            authenticator,
          createInterceptors(deviceDetails)
        )

    return MobileAPIClient(apiService, tokenContainer)
  }

  fun createNullClient(
    baseUrl: String,
    authenticator: Authenticator,
    deviceDetails: DeviceDetails,
    tokenContainer: TokenContainer,
    typeAdapterFactories: Map<Type, Any?>?
  ): MobileAPIClient? {
    return null
  }
}

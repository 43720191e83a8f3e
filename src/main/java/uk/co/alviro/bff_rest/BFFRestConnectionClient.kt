/*
 * Implements BffRestApi by delegating to a BFFRestAPIClient obtained from BffClientFactory, adding
 * the device details, the lowercased brand, the tenant and the current authorization header from
 * mapiClient to the calls. addHeaders replaces that client as a whole, so later calls use the new
 * headers and URL.
 */
package uk.co.alviro.bff_rest

import android.content.Context
import api.BffClientFactory
import uk.co.alviro.android.ApiService
import uk.co.alviro.auth.DeviceInfo
import uk.co.alviro.bff_rest.dataclasses.IntegrityRequestData
import java.util.UUID

class BFFRestConnectionClient(
    baseUrl: String,
    context : Context,
    brand : String,
    versionName : String,
    versionCode : Int,
    private val tenant : String,
    private val mapiClient : ApiService,
    headers : Map<String,String>?
) : BffRestApi {
    private val clientBrand : String = brand.lowercase()
    private var integrityRequestId = ""
    /**
     * Device details are read once, at construction, so the deviceId and appBuildVersion sent
     * later stay the same for this instance.
     */
    private val deviceInfo = DeviceInfo(context, clientBrand, versionName, versionCode).getDetails()
    private var apiClient : BFFRestAPIClient = BffClientFactory.createClient(headers, baseUrl)

    init {
        clearIntegrity()
    }

    override suspend fun fetchNonce(nonce: String): Any? {
        // An empty authorization header is sent when there is no session
        return apiClient.getDocumentAttachment(nonce,mapiClient.getDeviceStatus()?.authorizationHeader ?: "")
    }

    override fun addHeaders(headers : Map<String,String>?, newBffRestUrl: String) {
        // Later calls go to the new URL
        apiClient = BffClientFactory.createClient(headers, newBffRestUrl)
    }

    override suspend fun getChallenge(): Any? {
        // The device status is fetched fresh on each call and passed whole, possibly null, leaving
        // its use to the client.
        return apiClient.getFeatures(deviceInfo.appBuildVersion,
            clientBrand, "Android",
            deviceInfo.deviceId, tenant,
            mapiClient.getDeviceStatus()
        )
    }

    override suspend fun submitIntegrity(map: IntegrityRequestData): Any? {
        return apiClient.getAppIntegrity(map, mapiClient.getDeviceStatus()?.authorizationHeader ?: "")
    }

    override fun clearIntegrity() {
        // Each call, including the one from init, stores a new random UUID, so every reset gets a
        // different id.
        integrityRequestId = UUID.randomUUID().toString()
    }
}

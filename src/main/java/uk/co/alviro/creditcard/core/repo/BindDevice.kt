/*
 * Binds the device by passing the given device name and the device-info entries to the
 * repository's connection client, returning the result as an APIResponse.
 */
package uk.co.alviro.creditcard.core.repo

import uk.co.alviro.android.dataclasses.BindDeviceInfo
import uk.co.alviro.android.dataclasses.BindDevicePair
import uk.co.alviro.auth.APIResponse

suspend fun bindDevice(deviceInfo: HashMap<String, String>, deviceName: String,repo : AuthRepositoryImp): APIResponse {

    val pairs = deviceInfo.entries.map { (key, value) -> BindDevicePair(key, value) }

    val bindDeviceInfo = BindDeviceInfo(

        description = deviceName,

        deviceInfo =pairs
    )
    // The constructor copies every entry of deviceInfo into a new map typed HashMap<String, Any>.
    return repo.getConnectionClient().bindDevice(bindDeviceInfo.description, HashMap<String, Any>(deviceInfo)) as APIResponse
}

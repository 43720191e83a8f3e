package uk.co.alviro.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * appVersionName and appVersionCode are serialized as appBuildVersion and appReleaseVersion.
 */
@JsonClass(generateAdapter = true)
data class DeviceDetails(
    val deviceId: String,
    val hardwareId: String,
    val osVariant: String,
    val osVersion: String,
    @Json(name = "appBuildVersion")
    var appVersionName: String,
    @Json(name = "appReleaseVersion")
    val appVersionCode: String,
    val deviceModel: String,
    val display: String,
    val brand: String,
    val screenWidth: Int,
    val screenHeight: Int,
)

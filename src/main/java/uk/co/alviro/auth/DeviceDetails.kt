package uk.co.alviro.auth

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * appBuildVersion carries the app version name and appReleaseVersion the build number.
 */
@JsonClass(generateAdapter = true)
data class DeviceDetails(
    val deviceId: String,
    val hardwareId: String,
    val osVariant: String,
    val osVersion: String,
    @Json(name = "appBuildVersion")
    var appBuildVersion: String,
    @Json(name = "appReleaseVersion")
    val appReleaseVersion: String,
    val deviceModel: String,
    val display: String,
    val brand: String,
    val screenWidth: Int,
    val screenHeight: Int,
)

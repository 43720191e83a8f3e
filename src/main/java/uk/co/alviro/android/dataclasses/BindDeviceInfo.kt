package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

/**
 * Class that describes device binding details
 */
@JsonClass(generateAdapter = true)
data class BindDeviceInfo(
    val description: String,
    val deviceInfo: List<BindDevicePair>,
    val clientId: String = "CLIENT_ID",
    val clientSecret: String = "CLIENT_SECRET",
)

/*
 * Request body with a unique id; client id and secret default to fixed strings.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceValidateData(
    val uniqueId: String,
    val clientId: String = "CLIENT_ID",
    val clientSecret: String = "CLIENT_SECRET"
)

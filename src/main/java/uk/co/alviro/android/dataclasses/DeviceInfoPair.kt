/*
 * A required string key and value, read and written by Moshi's generated adapter.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceInfoPair(
    val key: String,
    val value: String
)

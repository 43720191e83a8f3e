/*
 * Latitude and longitude held as nullable strings, Java-Serializable and mapped by Moshi.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Coordinates(
    @Json(name = "latitude") val latitude: String?,
    @Json(name = "longitude") val longitude: String?
) : Serializable

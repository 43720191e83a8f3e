/*
 * A postal address whose every part may be null; Serializable lets it pass through Java
 * serialization.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Address(
    val line1: String?,
    val city: String?,
    val countryCode: String?,
    val state: String?,
    val postalCode: String?,
    val description: String?
) : Serializable

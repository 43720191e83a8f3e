/*
 * Holds a status string and a list of GenericError values, both required and non-null when read
 * from JSON.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse (
    val status: String,
    val errors: List<GenericError>
)

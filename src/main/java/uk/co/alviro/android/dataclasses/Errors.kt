/*
 * Pairs a required type and message string, and only type can be reassigned.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Errors (
    var type: String,
    val message: String
)

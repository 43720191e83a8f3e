/*
 * Holds an optional remainingAttempts count, where a JSON null or an absent key gives null.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponseData (
    val remainingAttempts: Int?,
)

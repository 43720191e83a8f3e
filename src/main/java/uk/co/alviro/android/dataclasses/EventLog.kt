/*
 * Holds one log entry's date, operation and message, and localOnly defaults to false when it is
 * not given.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventLog (
    val logDate: String,
    val operation: String,
    val message: String,
    val localOnly: Boolean = false
)

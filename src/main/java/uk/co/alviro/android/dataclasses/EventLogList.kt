/*
 * Wraps a list of EventLog entries under the JSON key list.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventLogList (
        val list: List<EventLog>
)

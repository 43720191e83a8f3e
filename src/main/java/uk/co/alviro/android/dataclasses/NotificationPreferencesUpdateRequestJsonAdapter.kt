/*
 * Converts NotificationPreferencesUpdateRequest to and from JSON with Moshi. The customerNumber
 * string and the events list are handled by adapters taken from the Moshi instance at
 * construction. fromJson accepts the two fields in any order and skips unknown ones, but it throws
 * when either field is null or absent. toJson writes both fields every time, customerNumber first.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as JsonErrors

class NotificationPreferencesUpdateRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<NotificationPreferencesUpdateRequest>() {
    /**
     * The order of these names fixes the indices that selectName returns: 0 for customerNumber and
     * 1 for events.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("customerNumber", "events")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "customerNumber")

    /**
     * Built as a parameterized List<MarketingPreferenceRequestEvent> type so that Moshi supplies
     * an adapter for the list's elements.
     */
    private val listOfMarketingPreferenceRequestEventAdapter: JsonAdapter<List<MarketingPreferenceRequestEvent>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            MarketingPreferenceRequestEvent::class.java), emptySet(), "events")

    override fun toString(): String = buildString(58) {
        append("GeneratedJsonAdapter(").append("NotificationPreferencesUpdateRequest").append(')')
    }

    override fun fromJson(reader: JsonReader): NotificationPreferencesUpdateRequest {
        // Both variables start as null so that, after the loop, a field that never appeared can be
        // detected and reported as missing.
        var customerNumber: String? = null
        var events: List<MarketingPreferenceRequestEvent>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // index of the matched field name in options, -1 for an unknown name
            when (reader.selectName(options)) {
                -1 -> {
                    // unknown field: skip its name and value
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null is rejected at once, separately from the missing-field
                // check after the loop. If a name appears twice, the later value overwrites the
                // earlier one.
                0 -> customerNumber = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull(
                        "customerNumber", "customerNumber", reader)
                1 -> events = listOfMarketingPreferenceRequestEventAdapter.fromJson(reader) ?:
                        throw JsonErrors.unexpectedNull("events", "events", reader)
            }
        }
        reader.endObject()
        // Reaching this point with either variable still null means the field never appeared in
        // the object, so missingProperty is thrown instead of building the request.
        return NotificationPreferencesUpdateRequest(
                customerNumber = customerNumber ?: throw JsonErrors.missingProperty("customerNumber",
            "customerNumber", reader),
                events = events ?: throw JsonErrors.missingProperty("events", "events", reader)
                )
    }

    /**
     * A null request cannot be written as a JSON null here, so callers must pass a non-null value
     * or use a nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, request: NotificationPreferencesUpdateRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("customerNumber")
        stringAdapter.toJson(writer, request.customerNumber)
        writer.name("events")
        listOfMarketingPreferenceRequestEventAdapter.toJson(writer, request.events)
        writer.endObject()
    }
}

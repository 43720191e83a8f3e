/*
 * Converts MarketingPreferencesResponse to and from a JSON object whose only key, events, holds an
 * array. Each element is handled by a List adapter that Moshi builds for the parameterized type
 * List<MarketingPreferenceEvent>. That List adapter hands each array element to whatever adapter
 * Moshi has for the element type. Any other key is skipped on reading.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class MarketingPreferencesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MarketingPreferencesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("events")

    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would lose
     * to erasure; Moshi needs it to know how to read each element.
     */
    private val listOfMarketingPreferenceEventAdapter:
            JsonAdapter<List<MarketingPreferenceEvent>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            MarketingPreferenceEvent::class.java), emptySet(), "events")

    override fun fromJson(reader: JsonReader): MarketingPreferencesResponse {
        reader.beginObject()
        var events: List<MarketingPreferenceEvent>? = null
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A null events value throws here, while an empty array gives an empty list and
                // succeeds.
                0 -> events = listOfMarketingPreferenceEventAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("events", "events", reader)
            }
        }
        reader.endObject()
        // If the events key never appeared, a missing-property error is thrown rather than an
        // empty list being built.
        return MarketingPreferencesResponse(
                events =  events ?: throw Util.missingProperty("events", "events",
                reader)
        )
    }
    override fun toJson(writer: JsonWriter, value: MarketingPreferencesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("events")
        listOfMarketingPreferenceEventAdapter.toJson(writer,
                value.events)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MarketingPreferencesResponse)"
    }
}

/*
 * Writes a single name-value pair, event holding value.event as a string, into an object that the
 * caller opens and closes. Reading always throws IllegalStateException, because the type is only
 * written.
 */
package app.alverio2

import app.credit.types.AnalyticsEventName
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the InteractionInput of the userInteraction mutation; input types are only written.
 */
object AlveRioUpdateInputAdapter : Adapter<AnalyticsEventName> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AnalyticsEventName =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AnalyticsEventName) {
        writer.name("event")
        StringAdapter.toJson(writer, customScalarAdapters, value.event)
    }
}

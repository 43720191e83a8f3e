/*
 * Converts the GraphQL DateTime scalar between a JSON string and a kotlinx-datetime Instant.
 */
package scalars

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import kotlinx.datetime.Instant

/**
 * The GraphQL DateTime scalar: an ISO-8601 instant such as "2024-01-31T10:15:30Z".
 */
object DateTimeAdapter : Adapter<Instant> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Instant =
        Instant.parse(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Instant) {
        // Writes in UTC with a Z suffix, so "2024-01-31T11:15:30+01:00" is read and then written
        // back as "2024-01-31T10:15:30Z".
        writer.value(value.toString())
    }
}

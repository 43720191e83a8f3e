/*
 * Converts the GraphQL Date scalar between a JSON string and a kotlinx-datetime LocalDate, through
 * the ISO form in both directions.
 */
package scalars

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import kotlinx.datetime.LocalDate

/**
 * The GraphQL Date scalar: an ISO-8601 calendar date such as "2024-01-31".
 */
object DateAdapter : Adapter<LocalDate> {
    /**
     * Throws if the JSON value is null or is not a valid ISO date, for example "2024-02-30".
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalDate =
        LocalDate.parse(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalDate) {
        writer.value(value.toString())
    }
}

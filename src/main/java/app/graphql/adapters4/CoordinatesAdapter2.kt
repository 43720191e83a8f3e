/*
 * Reads and writes the Coordinates2 type of GetMostRecentTransactionsQuery, a latitude and
 * longitude pair used by MerchantAdapter2. Both values are kept as nullable strings, with no
 * conversion to numbers here.
 */
package app.graphql.adapters4

import com.apollographql.apollo3.api.json.JsonWriter
import app.statement4.GetMostRecentTransactionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object CoordinatesAdapter2 : Adapter<GetMostRecentTransactionsQuery.Coordinates2> {
    private val RESPONSE_NAMES = listOf("latitude", "longitude")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMostRecentTransactionsQuery.Coordinates2 {
        var latitude: String? = null
        var longitude: String? = null

        // Each coordinate is optional: {"longitude":"1.5"} gives selectName index 1 only, so
        // latitude stays null in the result.
        loop@while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> latitude = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> longitude = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return GetMostRecentTransactionsQuery.Coordinates2(
                latitude = latitude,
                longitude = longitude
        )
    }

    /**
     * Latitude is always written before longitude, and a null coordinate becomes an explicit JSON
     * null rather than a missing key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMostRecentTransactionsQuery.Coordinates2) {
        writer.name("latitude")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.latitude)
        writer.name("longitude")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.longitude)
    }
}

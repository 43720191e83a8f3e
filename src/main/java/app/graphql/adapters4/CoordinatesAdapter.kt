/*
 * Maps a latitude and longitude pair between JSON and GetAllStatementsQuery.Coordinates2, keeping
 * both as nullable strings rather than numbers. fromJson reads keys in any order until selectName
 * returns an index outside RESPONSE_NAMES, and either coordinate may be absent or null. toJson
 * writes the two names in a fixed order, leaving the enclosing braces to the obj() wrapper used by
 * MerchantAdapter.
 */
package app.graphql.adapters4

import app.statement4.GetAllStatementsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CoordinatesAdapter : Adapter<GetAllStatementsQuery.Coordinates2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllStatementsQuery.Coordinates2 {
        var latitude: String? = null
        var longitude: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> latitude = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> longitude = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetAllStatementsQuery.Coordinates2(
            latitude = latitude,
            longitude = longitude
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllStatementsQuery.Coordinates2) {

        writer.name("latitude")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.latitude)

        writer.name("longitude")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.longitude)

    }

    /**
     * Latitude is index 0 and longitude is index 1, matching the when branches in fromJson.
     */
    val RESPONSE_NAMES = listOf("latitude", "longitude")
}

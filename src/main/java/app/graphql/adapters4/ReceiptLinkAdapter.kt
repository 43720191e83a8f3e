/*
 * Maps a receipt link between JSON and GetAllStatementsQuery.Receipt2, holding a url string and an
 * expires value. fromJson reads keys in any order until selectName gives an index outside
 * RESPONSE_NAMES, and both fields may be missing or null. toJson writes url and then expires.
 */
package app.graphql.adapters4

import app.statement4.GetAllStatementsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReceiptLinkAdapter : Adapter<GetAllStatementsQuery.Receipt2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllStatementsQuery.Receipt2 {
        var url: String? = null
        var expires: Any? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // NullableAnyAdapter keeps expires as whatever JSON value arrives, such as a
                // string, number, map or list, without converting it to one fixed type.
                1 -> expires = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetAllStatementsQuery.Receipt2(
            url = url,
            expires = expires
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllStatementsQuery.Receipt2) {

        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

        writer.name("expires")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.expires)

    }

    val RESPONSE_NAMES = listOf("url", "expires")
}

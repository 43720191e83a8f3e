/*
 * Converts the Receipt2 type of GetMostRecentTransactionsQuery, a receipt link and its expiry,
 * between JSON and objects for CardReceiptAdapter. The url is a nullable string, while expires is
 * read untyped.
 */
package app.graphql.adapters4

import com.apollographql.apollo3.api.json.JsonWriter
import app.statement4.GetMostRecentTransactionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object ExpiringUrlAdapter : Adapter<GetMostRecentTransactionsQuery.Receipt2> {
    private val RESPONSE_NAMES = listOf("url", "expires")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMostRecentTransactionsQuery.Receipt2 {
        var url: String? = null
        var expires: Any? = null

        loop@while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // NullableAnyAdapter keeps whatever JSON value expires holds, whether a string,
                // number, boolean, list, map or null, as Any?, so callers must check its type
                // before use.
                1 -> expires = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return GetMostRecentTransactionsQuery.Receipt2(
                url = url,
                expires = expires
        )
    }

    /**
     * Both keys are always written, and expires goes back through NullableAnyAdapter, which writes
     * it in the same untyped way it was read.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMostRecentTransactionsQuery.Receipt2) {
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("expires")
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.expires)
    }
}

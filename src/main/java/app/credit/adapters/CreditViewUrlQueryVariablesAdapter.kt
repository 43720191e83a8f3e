/*
 * Serialises the query's variables into the request JSON; it only ever writes and never reads.
 */
package app.credit.adapters

import app.alverio.CreditViewUrlQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the $page variable of CreditViewUrlQuery.
 */
object CreditViewUrlQueryVariablesAdapter : Adapter<CreditViewUrlQuery> {
    /**
     * Variables are sent and never received, so reading them back always throws.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreditViewUrlQuery =
        throw IllegalStateException("Input type used in output position")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreditViewUrlQuery) {
        // Writes the object entry page: value.page; StringAdapter writes it as a JSON string and
        // expects it non-null.
        writer.name("page")
        StringAdapter.toJson(writer, customScalarAdapters, value.page)
    }
}

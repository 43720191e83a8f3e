/*
 * Converts TransactionCategory to and from its raw JSON string.
 */
package app.graphql.categories

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import uk.co.alviro.creditcard.graphql.transactions.type.TransactionCategory

object TransactionCategoryAdapter : Adapter<TransactionCategory> {
    /**
     * The !! turns a JSON null into a NullPointerException before safeValueOf is reached.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): TransactionCategory =
        TransactionCategory.safeValueOf(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: TransactionCategory) {
        // rawValue is written as a bare string.
        writer.value(value.rawValue)
    }
}

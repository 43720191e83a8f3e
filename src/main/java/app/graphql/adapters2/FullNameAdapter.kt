/*
 * Reads and writes the account holder's name object, which ProductDataAdapter nests under
 * accountHolder. It has two optional string fields, fullName and firstName, and either one may be
 * null.
 */
package app.graphql.adapters2

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import operations.ProductData.FullNameData

object FullNameAdapter : Adapter<FullNameData> {
    /**
     * selectName returns an index into this list, so 0 means fullName and 1 means firstName,
     * matching the branches below.
     */
    private val RESPONSE_NAMES = listOf("fullName", "firstName")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FullNameData {
        var fullName: String? = null
        var firstName: String? = null

        // Fields may arrive in either order. An absent or null field leaves its variable null, and
        // the loop returns once no listed name remains.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> fullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> return FullNameData(fullName = fullName, firstName = firstName)
            }
        }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullNameData) {
        writeData(writer, customScalarAdapters, value)
    }

    /**
     * Both names are always written, with JSON null for missing values, so an absent field comes
     * back out as an explicit null.
     */
    fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FullNameData) {
        writer.name("fullName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.fullName)
        writer.name("firstName")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
    }
}

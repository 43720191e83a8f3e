/*
 * Reads and writes the Address2 type of GetMostRecentTransactionsQuery as a flat JSON object of
 * six nullable strings. It works on the fields of an object whose braces the caller has already
 * opened, as MerchantAdapter2 does through obj(), so it never calls beginObject or endObject
 * itself.
 */
package app.graphql.adapters4

import com.apollographql.apollo3.api.json.JsonWriter
import app.statement4.GetMostRecentTransactionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object AddressAdapter2 : Adapter<GetMostRecentTransactionsQuery.Address2> {
    /**
     * Order matters: selectName returns a key's index in this list, and the when branches below
     * rely on that index, so for example "state" must stay at index 3.
     */
    private val RESPONSE_NAMES = listOf("line1", "city", "countryCode", "state", "postalCode", "description")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMostRecentTransactionsQuery.Address2 {
        var line1: String? = null
        var city: String? = null
        var countryCode: String? = null
        var state: String? = null
        var postalCode: String? = null
        var description: String? = null

        // Keys may come in any order: {"city":"X","line1":null} makes selectName return 1 and then
        // 0, leaving the four unseen fields null. The loop ends on the first result that is not a
        // listed index.
        loop@while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> line1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> countryCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> postalCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return GetMostRecentTransactionsQuery.Address2(
                line1 = line1,
                city = city,
                countryCode = countryCode,
                state = state,
                postalCode = postalCode,
                description = description
        )
    }

    /**
     * Every key is written in list order even when its value is null, so a field that was absent
     * on input comes back out as an explicit JSON null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMostRecentTransactionsQuery.Address2) {
        writer.name("line1")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.line1)
        writer.name("city")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)
        writer.name("countryCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.countryCode)
        writer.name("state")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
        writer.name("postalCode")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.postalCode)
        writer.name("description")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    }
}

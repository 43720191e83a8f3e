/*
 * Maps a merchant address between JSON and GetAllStatementsQuery.Address2, treating all six fields
 * as optional strings. fromJson loops over the keys and stores each value in the variable chosen
 * by its index in RESPONSE_NAMES. A key that never arrives just stays null, so no field is
 * required. toJson writes the same six names in a fixed order without surrounding braces, which
 * MerchantAdapter supplies by wrapping this adapter with obj().
 */
package app.graphql.adapters4

import app.statement4.GetAllStatementsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object AddressAdapter : Adapter<GetAllStatementsQuery.Address2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllStatementsQuery.Address2 {
        var line1: String? = null
        var city: String? = null
        var countryCode: String? = null
        var state: String? = null
        var postalCode: String? = null
        var description: String? = null
        while (true) {
            // Keys may arrive in any order. For example, "postalCode" yields index 4 and lands in
            // postalCode, while any result outside 0 to 5 ends the object.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> line1 = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> countryCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                4 -> postalCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                5 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetAllStatementsQuery.Address2(
            line1 = line1,
            city = city,
            countryCode = countryCode,
            state = state,
            postalCode = postalCode,
            description = description
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllStatementsQuery.Address2) {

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

    /**
     * Index positions here must match the when branches in fromJson; reordering this list without
     * them would put values into the wrong fields.
     */
    val RESPONSE_NAMES = listOf("line1", "city", "countryCode", "state", "postalCode", "description")
}

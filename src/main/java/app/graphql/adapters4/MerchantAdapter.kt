/*
 * Maps merchant details between JSON and GetAllStatementsQuery.Merchant2: three optional strings
 * plus nested address and coordinates objects. Nested values go through AddressAdapter and
 * CoordinatesAdapter wrapped with obj(), which reads or writes the braces, and with nullable(),
 * which turns a JSON null into a Kotlin null and back. fromJson collects fields by their
 * RESPONSE_NAMES index in any order and stops at the first index outside the table; no field is
 * required. PaymentCardAdapter calls this adapter for its merchant field.
 */
package app.graphql.adapters4

import app.statement4.GetAllStatementsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MerchantAdapter : Adapter<GetAllStatementsQuery.Merchant2> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetAllStatementsQuery.Merchant2 {
        var url: String? = null
        var name: String? = null
        var logoUrl: String? = null
        var address: GetAllStatementsQuery.Address2? = null
        var coordinates: GetAllStatementsQuery.Coordinates2? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> logoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                // The nullable() wrapper lets "address": null succeed without entering
                // AddressAdapter, and an absent key leaves address null just the same.
                3 -> address = AddressAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                4 -> coordinates = CoordinatesAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return GetAllStatementsQuery.Merchant2(
            url = url,
            name = name,
            logoUrl = logoUrl,
            address = address,
            coordinates = coordinates
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetAllStatementsQuery.Merchant2) {

        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("logoUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.logoUrl)

        writer.name("address")
        AddressAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.address)

        writer.name("coordinates")
        CoordinatesAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.coordinates)

    }

    /**
     * Indexes 0 to 4 here select the matching branches in fromJson, so this order must stay in
     * step with them.
     */
    val RESPONSE_NAMES = listOf("url", "name", "logoUrl", "address", "coordinates")
}

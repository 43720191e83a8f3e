/*
 * Maps the Merchant2 type of GetMostRecentTransactionsQuery between JSON and objects: three
 * nullable strings plus a nested address and coordinates. The nested parts go to AddressAdapter2
 * and CoordinatesAdapter2, each wrapped in obj() to open and close its JSON object and in
 * nullable() so that a JSON null becomes a Kotlin null. CardReceiptAdapter reaches this adapter
 * the same way, so one call on an enriched block runs down through all of these adapters.
 */
package app.graphql.adapters4

import com.apollographql.apollo3.api.json.JsonWriter
import app.statement4.GetMostRecentTransactionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object MerchantAdapter2 : Adapter<GetMostRecentTransactionsQuery.Merchant2> {
    /**
     * Indices 0 to 4 of this list are the branch numbers below, so reordering the list without
     * reordering the branches would, for example, put a logo link into name.
     */
    private val RESPONSE_NAMES = listOf("url", "name", "logoUrl", "address", "coordinates")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetMostRecentTransactionsQuery.Merchant2 {
        var url: String? = null
        var name: String? = null
        var logoUrl: String? = null
        var address: GetMostRecentTransactionsQuery.Address2? = null
        var coordinates: GetMostRecentTransactionsQuery.Coordinates2? = null

        loop@while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
                0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                2 -> logoUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                3 -> address = AddressAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                4 -> coordinates = CoordinatesAdapter2.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return GetMostRecentTransactionsQuery.Merchant2(
                url = url,
                name = name,
                logoUrl = logoUrl,
                address = address,
                coordinates = coordinates
        )
    }

    /**
     * All five keys are written in list order, so an absent address or coordinates appears as an
     * explicit null rather than being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetMostRecentTransactionsQuery.Merchant2) {
        writer.name("url")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("logoUrl")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.logoUrl)
        writer.name("address")
        AddressAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.address)
        writer.name("coordinates")
        CoordinatesAdapter2.obj().nullable().toJson(writer, customScalarAdapters, value.coordinates)
    }
}

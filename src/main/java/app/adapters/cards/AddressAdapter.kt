/*
 * Converts the customer service address in the card query result between JSON and its Kotlin
 * model, with four required string fields. Reading accepts the fields in any order and matches
 * each name against a fixed list; writing always emits them in list order. Each value is handled
 * by StringAdapter, and the surrounding object braces are left to the obj() wrapper used by
 * callers such as CardOptionsAdapter.
 */
package app.adapters.cards

import com.apollographql.apollo3.api.json.JsonWriter
import app.operation.MyCardQuery.CustomerServiceAddress
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader

object AddressAdapter : Adapter<CustomerServiceAddress> {
    /**
     * selectName returns an index into this list, so the order here must match the when branches
     * below. For example, "city" gives 2, which fills city.
     */
    private val FIELD_NAMES = listOf(
      "line1",
      "line2",
      "city",
      "postCode"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CustomerServiceAddress {
        var line1: String? = null
        var line2: String? = null
        var city: String? = null
        var postCode: String? = null

        // The loop runs until selectName returns anything other than 0 to 3, so field order in the
        // JSON does not matter.
        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                0 -> line1 = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> line2 = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> city = StringAdapter.fromJson(reader, customScalarAdapters)
                3 -> postCode = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A field that never appeared is still null here, and its !! throws, so all four fields
        // are effectively required.
        return CustomerServiceAddress(
            line1=line1!!,
            line2=line2!!,
            city=city!!,
            postCode=postCode!!
        )
    }

    /**
     * Only name and value pairs are written here, without opening or closing an object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomerServiceAddress) {
        writer.name("line1")
        StringAdapter.toJson(writer, customScalarAdapters, value.line1)

        writer.name("line2")
        StringAdapter.toJson(writer, customScalarAdapters, value.line2)

        writer.name("city")
        StringAdapter.toJson(writer, customScalarAdapters, value.city)

        writer.name("postCode")
        StringAdapter.toJson(writer, customScalarAdapters, value.postCode)
    }

}

/*
 * Converts the name options block of the card query between JSON and NameOptions2. Reading matches
 * each incoming name to an index in FIELD_NAMES and fills the matching local, so fields may arrive
 * in any order. Writing emits the five fields in list order. Nested values are handled by other
 * adapters: a list of NameOptionAdapter objects, a NameOptionKey from NameOptionKeyAdapter, and
 * the address from AddressAdapter, each wrapped with obj() where it is a JSON object.
 */
package app.adapters.cards

import com.apollographql.apollo3.api.json.JsonWriter
import app.operation.MyCardQuery.CustomerServiceAddress
import app.operation.MyCardQuery.NameOptions as NameOptions2
import app.operation.MyCardQuery.Option as Option2
import app.type.adapter.NameOptionKeyAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj
import uk.co.alviro.creditcard.graphql.mycard.type.NameOptionKey

object CardOptionsAdapter: Adapter<NameOptions2> {
    /**
     * Indices 0 to 4 returned by selectName follow this order and must stay aligned with the when
     * branches and with toJson.
     */
    private val FIELD_NAMES = listOf(
        "options",
        "selectedOption",
        "shouldShowTitle",
        "title",
        "customerServiceAddress"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NameOptions2 {
        var options: List<Option2>? = null
        var selectedOption: NameOptionKey? = null
        var shouldShowTitle: Boolean? = null
        var title: String? = null
        var customerServiceAddress: CustomerServiceAddress? = null

        while(true) {
            when (reader.selectName(FIELD_NAMES)) {
                // obj().list() reads a JSON array, turning each element object into an Option2
                // through NameOptionAdapter.
                0 -> options = NameOptionAdapter.obj().list().fromJson(reader, customScalarAdapters)
                // The selected key goes through the same NameOptionKeyAdapter as each option's id,
                // so both use one conversion.
                1 -> selectedOption = NameOptionKeyAdapter.fromJson(reader, customScalarAdapters)
                2 -> shouldShowTitle = BooleanAdapter.fromJson(reader, customScalarAdapters)
                3 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                4 -> customerServiceAddress = AddressAdapter.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Every field is required, and a missing one leaves its local null, so the matching !!
        // throws.
        return NameOptions2(
            options=options!!,
            selectedOption=selectedOption!!,
            shouldShowTitle = shouldShowTitle!!,
            title = title!!,
            customerServiceAddress= customerServiceAddress!!
        )
    }

    /**
     * The enclosing object is opened and closed by the caller, and only the five name and value
     * pairs are written here.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NameOptions2) {
        writer.name("options")
        NameOptionAdapter.obj().list().toJson(writer, customScalarAdapters, value.options)

        writer.name("selectedOption")
        NameOptionKeyAdapter.toJson(writer, customScalarAdapters, value.selectedOption)

        writer.name("shouldShowTitle")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldShowTitle)

        writer.name("title")
        StringAdapter.toJson(writer, customScalarAdapters, value.title)

        writer.name("customerServiceAddress")
        AddressAdapter.obj().toJson(writer, customScalarAdapters, value.customerServiceAddress)
    }

}

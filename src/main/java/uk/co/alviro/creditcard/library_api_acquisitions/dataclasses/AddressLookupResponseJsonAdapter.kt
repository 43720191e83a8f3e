/*
 * Converts AddressLookupResponse to and from JSON, handing each field to its own Moshi adapter: an
 * enum adapter for state, a nullable String adapter for subState, and a List adapter for
 * addresses. fromJson accepts the keys in any order. It then requires state and addresses but lets
 * subState stay null. toJson writes the three fields in declaration order.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class AddressLookupResponseJsonAdapter(moshi: Moshi): JsonAdapter<AddressLookupResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("state", "subState", "addresses")
    private val addressLookupStateAdapter = moshi.adapter<AddressLookupState>(AddressLookupState::class.java, emptySet(), "state")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "subState")
    /**
     * Types.newParameterizedType builds the List<AddressSummary> type, so Moshi returns a list
     * adapter whose elements go through the AddressSummary adapter.
     */
    private val listOfAddressSummaryAdapter: JsonAdapter<List<AddressSummary>> = moshi.adapter(Types.newParameterizedType(List::class.java, AddressSummary::class.java), emptySet(), "addresses")

    override fun fromJson(reader: JsonReader): AddressLookupResponse? = reader.run {
        var state: AddressLookupState? = null
        var subState: String? = null
        var addresses: List<AddressSummary>? = null
        beginObject()
        while(reader.hasNext()) {
            when (selectName(options)) {
                0 -> state = addressLookupStateAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("state", "state", reader)
                // There is no null check here: subState is null both when the key is absent and
                // when its value is JSON null.
                1 -> subState = nullableStringAdapter.fromJson(reader)
                2 -> addresses = listOfAddressSummaryAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("addresses", "addresses", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        endObject()
        // When both required fields are missing, state is checked first and is the one reported;
        // otherwise the absent field is named.
        return state?.let {
            addresses?.let {
                AddressLookupResponse(state, subState, addresses)
            }
        } ?: throw when (state) {
            null -> Util.missingProperty("state", "state", reader)
            else -> Util.missingProperty("addresses", "addresses", reader)
        }

    }

    override fun toJson(writer: JsonWriter, response: AddressLookupResponse?) {
        // A null response is rejected rather than written as JSON null.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.run {
            this.beginObject()
            name("state")
            addressLookupStateAdapter.toJson(writer, response.state)
            name("subState")
            nullableStringAdapter.toJson(writer, response.subState)
            name("addresses")
            listOfAddressSummaryAdapter.toJson(writer, response.addresses)
            endObject()
        }
    }

    override fun toString(): String = StringBuilder(43).run {
        append("GeneratedJsonAdapter(")
        append("AddressLookupResponse")
        append(')')
        toString()
    }
}

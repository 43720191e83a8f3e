/*
 * Moshi adapter that converts between a JSON object and GetAddressResponse, reading eleven named
 * fields in any order and writing them back in a fixed order. fromJson collects each field into a
 * local, skips unknown names, and tracks in a bitmask whether country arrived. That mask picks
 * between the plain constructor and a default-argument constructor found by reflection, which is
 * cached in a shared volatile field. state and country reject JSON null; the other nine strings
 * accept it.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

@Suppress("unused")
class GetAddressResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetAddressResponse>() {

    /**
     * selectName returns the index of a name in this list, so the when branches in fromJson depend
     * on this exact order; a new field must be appended here and given a matching branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "state", "subState", "county", "district", "flatNumber", "houseName", "houseNumber",
        "postcode", "street", "town", "country"
    )

    private val getAddressResponseStateAdapter: JsonAdapter<GetAddressResponseState> =
        moshi.adapter(GetAddressResponseState::class.java, emptySet(), "state")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "subState")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "country")

    /**
     * Concurrent first calls may each look the constructor up; whichever write lands last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<GetAddressResponse>? = null

    override fun fromJson(reader: JsonReader): GetAddressResponse {
        var state: GetAddressResponseState? = null
        var subState: String? = null
        var county: String? = null
        var district: String? = null
        var flatNumber: String? = null
        var houseName: String? = null
        var houseNumber: String? = null
        var postcode: String? = null
        var street: String? = null
        var town: String? = null
        var country: String? = null
        // Kotlin default-argument mask that starts with every bit set; only reading country clears
        // a bit (bit 10, 0x400), so it ends as either -1 or -1025.
        var mask1 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // A name seen twice overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    // The value of an unknown name is skipped so the reader stays lined up with
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    state = getAddressResponseStateAdapter.fromJson(reader)
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }
                1 -> {
                    subState = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    county = nullableStringAdapter.fromJson(reader)
                }
                3 -> {
                    district = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    flatNumber = nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    houseName = nullableStringAdapter.fromJson(reader)
                }
                6 -> {
                    houseNumber = nullableStringAdapter.fromJson(reader)
                }
                7 -> {
                    postcode = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    street = nullableStringAdapter.fromJson(reader)
                }
                9 -> {
                    town = nullableStringAdapter.fromJson(reader)
                }
                10 -> {
                    country = stringAdapter.fromJson(reader)
                    if (country == null) throw Util.unexpectedNull("country", "country", reader)
                    // Worked example: -1 and the inverse of 0x400 gives -1025, which is every bit
                    // set except bit 10.
                    mask1 = mask1 and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // -1025 means "country" was read; otherwise the default-arguments constructor fills it in
        return if (mask1 == -1025) {
            if (state != null) {
                GetAddressResponse(
                    state, subState, county, district, flatNumber, houseName, houseNumber,
                    postcode, street, town, country as String
                )
            } else {
                // A document without state fails here even when every other field was present.
                throw Util.missingProperty("state", "state", reader)
            }
        } else {
            var localConstructor = constructorRef
            if (localConstructor == null) {
                localConstructor = GetAddressResponse::class.java.getDeclaredConstructor(
                    GetAddressResponseState::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = localConstructor
            }
            // Eleven property values, then the mask at index 11 and a null for the marker
            // parameter at index 12, matching the thirteen parameter types looked up above.
            val array = arrayOfNulls<Any?>(13)
            if (state == null) {
                throw Util.missingProperty("state", "state", reader)
            }
            array[0] = state
            array[1] = subState
            array[2] = county
            array[3] = district
            array[4] = flatNumber
            array[5] = houseName
            array[6] = houseNumber
            array[7] = postcode
            array[8] = street
            array[9] = town
            array[10] = country
            array[11] = mask1
            array[12] = null
            // The mask passed here is always -1, because only an input without country reaches
            // this branch.
            localConstructor!!.newInstance(*array)
        }
    }

    /**
     * Writes all eleven names in declaration order, whatever order they were read in.
     */
    override fun toJson(writer: JsonWriter, value_: GetAddressResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()

        writer.name("state")
        getAddressResponseStateAdapter.toJson(writer, value_.state)

        writer.name("subState")
        nullableStringAdapter.toJson(writer, value_.subState)

        writer.name("county")
        nullableStringAdapter.toJson(writer, value_.county)

        writer.name("district")
        nullableStringAdapter.toJson(writer, value_.district)

        writer.name("flatNumber")
        nullableStringAdapter.toJson(writer, value_.flatNumber)

        writer.name("houseName")
        nullableStringAdapter.toJson(writer, value_.houseName)

        writer.name("houseNumber")
        nullableStringAdapter.toJson(writer, value_.houseNumber)

        writer.name("postcode")
        nullableStringAdapter.toJson(writer, value_.postcode)

        writer.name("street")
        nullableStringAdapter.toJson(writer, value_.street)

        writer.name("town")
        nullableStringAdapter.toJson(writer, value_.town)

        writer.name("country")
        stringAdapter.toJson(writer, value_.country)

        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 40 equals the 21 + 18 + 1 characters appended.
        val sb = StringBuilder(40)
        sb.append("GeneratedJsonAdapter(")
        sb.append("GetAddressResponse")
        return sb.append(')').toString()
    }
}

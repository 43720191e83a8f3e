/*
 * Converts AddressWithHistory to and from a JSON object with ten keys, handing each value to a
 * per-type adapter obtained from Moshi. Reading gathers keys into locals and uses a bitmask to
 * record whether country was seen. If it was, the object is built with the plain constructor; if
 * not, a reflected constructor takes the mask and fills in country's default. Writing emits all
 * ten keys in a fixed order, and the reflected constructor is the only state kept between calls.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonSupport

@Suppress("unused", "WARNINGS")
class AddressWithHistoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AddressWithHistory>() {

    /**
     * selectName returns a key's position in this list, and the when branches in fromJson are
     * numbered to match, so inserting or reordering a name shifts every branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("county", "district",
            "flatNumber", "houseName", "houseNumber", "postcode", "street", "town",
            "occupancyMonths", "country")

    /**
     * One instance serves all eight nullable string keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "county")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "occupancyMonths")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "country")

    /**
     * Set on the first read that lacks country and reused afterwards; volatile so other threads
     * see the stored reference, and a concurrent first read only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AddressWithHistory>? = null

    override fun fromJson(
      reader: JsonReader
    ): AddressWithHistory {
        var county: String? = null
        var district: String? = null
        var flatNumber: String? = null
        var houseName: String? = null
        var houseNumber: String? = null
        var postcode: String? = null
        var street: String? = null
        var town: String? = null
        var occupancyMonths: Int? = null
        var country: String? = null
        // Bit 9 is cleared once "country" has been read; otherwise the default constructor fills it in
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values, so extra fields are
            // ignored; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> county = nullableStringAdapter.fromJson(reader)
                1 -> district = nullableStringAdapter.fromJson(reader)
                2 -> flatNumber = nullableStringAdapter.fromJson(reader)
                3 -> houseName = nullableStringAdapter.fromJson(reader)
                4 -> houseNumber = nullableStringAdapter.fromJson(reader)
                5 -> postcode = nullableStringAdapter.fromJson(reader)
                6 -> street = nullableStringAdapter.fromJson(reader)
                7 -> town = nullableStringAdapter.fromJson(reader)
                // An explicit null fails here with unexpectedNull, while a missing key is reported
                // later as missingProperty in either constructor branch.
                8 -> {
                    occupancyMonths = intAdapter.fromJson(reader)
                            ?: throw JsonSupport.unexpectedNull("occupancyMonths",
                                    "occupancyMonths", reader)
                }
                9 -> {
                    country = stringAdapter.fromJson(reader)
                            ?: throw JsonSupport.unexpectedNull("country", "country",
                            reader)
                    // Example: -1 and not 0x200 gives -513, the value tested after the loop.
                    mask0 = mask0 and 0x200.inv()
                }
            }
        }
        reader.endObject()
        // The mask equals -513 only when branch 9 ran, and that branch assigns a non-null string,
        // so the cast below cannot fail and no default is needed.
        if (mask0 == -513) {
            return AddressWithHistory(county, district, flatNumber, houseName, houseNumber, postcode, street, town,
                    occupancyMonths ?: throw JsonSupport.missingProperty("occupancyMonths", "occupancyMonths", reader),
                    country as String)
        } else {
            // The signature looked up is the ten field types, then an Int mask, then the library's
            // marker type; newInstance passes mask0 with bit 9 still set and null for the marker,
            // so the constructor uses country's default.
            val localConstructor: Constructor<AddressWithHistory> = this.constructorRef ?:
                    AddressWithHistory::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.java,
                    String::class.java, Int::class.java,
                    JsonSupport.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            return localConstructor.newInstance(county, district, flatNumber, houseName, houseNumber,
                    postcode, street, town, occupancyMonths ?:
                    throw JsonSupport.missingProperty("occupancyMonths", "occupancyMonths", reader),
                    country, mask0, null)
        }
    }

    override fun toJson(
      writer: JsonWriter,
            value_: AddressWithHistory?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("county")
        // A null string is written through nullValue, so whether the key appears in the output
        // follows the writer's serializeNulls setting.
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
        writer.name("occupancyMonths")
        intAdapter.toJson(writer, value_.occupancyMonths)
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 40 is the exact length: 21 characters for the prefix, 18 for the name and 1 for
        // the parenthesis.
        return buildString(40) {
            append("GeneratedJsonAdapter(").append("AddressWithHistory").append(')')
        }
    }
}

/*
 * Converts the JSON object for an ApplicationAddress to and from the Kotlin value. It matches
 * member names against one shared options table and uses two String adapters taken from the Moshi
 * instance passed to the constructor. Reading collects each known member into a local variable and
 * skips unknown members. It builds the object only after the closing brace, so the order of
 * members in the input does not matter. Of the ten properties only postcode and timeAtAddress are
 * required; the other eight may be absent or null. Writing emits all ten names in a fixed order.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import uk.co.alviro.bff_rest.dataclasses.ApplicationDataClasses.ApplicationAddress

/**
 * Moshi adapter for application address
 */
public class ApplicationDataClasses_ApplicationAddressJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApplicationAddress>() {
    /**
     * A repeated member overwrites the earlier value, so {"town":"A","town":"B"} reads as town B.
     * A member that never appears leaves its local at null.
     */
    public override fun fromJson(reader: JsonReader): ApplicationAddress {
        var flatNumber: String? = null
        var houseName: String? = null
        var houseNumber: String? = null
        var street: String? = null
        var district: String? = null
        var town: String? = null
        var postcode: String? = null
        var country: String? = null
        var county: String? = null
        var timeAtAddress: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the position of the matching name in options, so the branch
            // numbers must stay in step with that list: "postcode" is the seventh entry and lands
            // in branch 6.
            when (reader.selectName(options)) {
                0 -> flatNumber = nullableStringAdapter.fromJson(reader)
                1 -> houseName = nullableStringAdapter.fromJson(reader)
                2 -> houseNumber = nullableStringAdapter.fromJson(reader)
                3 -> street = nullableStringAdapter.fromJson(reader)
                4 -> district = nullableStringAdapter.fromJson(reader)
                5 -> town = nullableStringAdapter.fromJson(reader)
                // A JSON null here ends the read with an exception naming postcode and the reader
                // path, rather than storing null.
                6 -> postcode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postcode", "postcode", reader)
                7 -> country = nullableStringAdapter.fromJson(reader)
                8 -> county = nullableStringAdapter.fromJson(reader)
                9 -> timeAtAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeAtAddress", "timeAtAddress", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The name is consumed first so that skipValue passes over the whole value,
                    // including any nested object or array, and the loop resumes at the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required local that is still null was never seen in the input, so missingProperty
        // raises an exception instead of building a partial address.
        return ApplicationAddress(
            flatNumber = flatNumber,
            houseName = houseName,
            houseNumber = houseNumber,
            street = street,
            district = district,
            town = town,
            postcode = postcode ?: throw Util.missingProperty("postcode", "postcode", reader),
            country = country,
            county = county,
            timeAtAddress = timeAtAddress ?: throw Util.missingProperty("timeAtAddress", "timeAtAddress", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: ApplicationAddress?): Unit {
        if (value_ == null) {
            // A null address is refused here; callers holding nullable values need the nullSafe
            // wrapper, which deals with null before this method runs.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, including null ones; the writer's serializeNulls setting
        // decides whether a null member appears in the output.
        writer.beginObject()
        writer.name("flatNumber")
        nullableStringAdapter.toJson(writer, value_.flatNumber)
        writer.name("houseName")
        nullableStringAdapter.toJson(writer, value_.houseName)
        writer.name("houseNumber")
        nullableStringAdapter.toJson(writer, value_.houseNumber)
        writer.name("street")
        nullableStringAdapter.toJson(writer, value_.street)
        writer.name("district")
        nullableStringAdapter.toJson(writer, value_.district)
        writer.name("town")
        nullableStringAdapter.toJson(writer, value_.town)
        writer.name("postcode")
        stringAdapter.toJson(writer, value_.postcode)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("county")
        nullableStringAdapter.toJson(writer, value_.county)
        writer.name("timeAtAddress")
        stringAdapter.toJson(writer, value_.timeAtAddress)
        writer.endObject()
    }

    /**
     * Order is significant: the when branches in fromJson use these positions, so inserting a name
     * shifts every later index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("flatNumber", "houseName", "houseNumber", "street",
            "district", "town", "postcode", "country", "county", "timeAtAddress")

    /**
     * The eight optional strings share this adapter. The required ones use stringAdapter, whose
     * declared non-null type lets fromJson treat a null result as an error. The last argument
     * names the first property that uses it.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet(), "flatNumber")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
            "postcode")

    /**
     * 63 is the exact length of the result: 21 characters for the prefix, 41 for the class name
     * and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(63) {
            append("GeneratedJsonAdapter(").append("ApplicationDataClasses.ApplicationAddress").append(')')
        }
}

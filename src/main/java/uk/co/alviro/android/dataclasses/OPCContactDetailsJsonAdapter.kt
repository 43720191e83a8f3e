/*
 * Reads and writes OPCContactDetails as a flat JSON object of eight optional string keys, all
 * going through one nullable String adapter. Because every property accepts null, a key that is
 * absent, null or unknown never raises an error, and reading just leaves the matching local at
 * null. Writing visits the eight properties in the same order as the options table.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OPCContactDetailsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OPCContactDetails>() {
    /**
     * The index of each name here is its branch number in fromJson, so reordering this list means
     * renumbering the when cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "phoneNumber",
        "address1",
        "address2",
        "countryCode",
        "locality",
        "administrativeArea",
        "postalCode"
    )

    /**
     * One adapter serves all eight properties, and "name" is only a label that Moshi uses in its
     * lookup error messages.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "name"
    )

    override fun fromJson(reader: JsonReader): OPCContactDetails {
        var name: String? = null
        var phoneNumber: String? = null
        var address1: String? = null
        var address2: String? = null
        var countryCode: String? = null
        var locality: String? = null
        var administrativeArea: String? = null
        var postalCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Duplicate keys keep the last value, so {"name":"A","name":null} ends with name set
            // to null.
            when (reader.selectName(options)) {
                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> phoneNumber = nullableStringAdapter.fromJson(reader)
                2 -> address1 = nullableStringAdapter.fromJson(reader)
                3 -> address2 = nullableStringAdapter.fromJson(reader)
                4 -> countryCode = nullableStringAdapter.fromJson(reader)
                5 -> locality = nullableStringAdapter.fromJson(reader)
                6 -> administrativeArea = nullableStringAdapter.fromJson(reader)
                7 -> postalCode = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return OPCContactDetails(
            name = name,
            phoneNumber = phoneNumber,
            address1 = address1,
            address2 = address2,
            countryCode = countryCode,
            locality = locality,
            administrativeArea = administrativeArea,
            postalCode = postalCode
        )
    }

    override fun toJson(writer: JsonWriter, value_: OPCContactDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        // A null property is written as a JSON null, and the writer's serializeNulls setting
        // decides whether the name and null stay in the output.
        nullableStringAdapter.toJson(writer, value_.name)

        writer.name("phoneNumber")
        nullableStringAdapter.toJson(writer, value_.phoneNumber)

        writer.name("address1")
        nullableStringAdapter.toJson(writer, value_.address1)

        writer.name("address2")
        nullableStringAdapter.toJson(writer, value_.address2)

        writer.name("countryCode")
        nullableStringAdapter.toJson(writer, value_.countryCode)

        writer.name("locality")
        nullableStringAdapter.toJson(writer, value_.locality)

        writer.name("administrativeArea")
        nullableStringAdapter.toJson(writer, value_.administrativeArea)

        writer.name("postalCode")
        nullableStringAdapter.toJson(writer, value_.postalCode)
        writer.endObject()
    }

    /**
     * 39 is the exact length of the result: 21 + 17 + 1 characters.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(")
        append("OPCContactDetails")
        append(')')
    }
}

/*
 * Converts ApplicantAddress to and from JSON objects for Moshi. Reading matches each key against a
 * fixed options table. The eight address strings go through one nullable String adapter and
 * country through a non-null one, while unknown keys are skipped. A bitmask records whether
 * country was seen: if it was, the primary constructor is called directly, otherwise a
 * reflectively found synthetic constructor fills in the declared default, and that constructor is
 * looked up once and cached in a field shared by all calls. Writing emits all nine keys in a fixed
 * order.
 */
package uk.co.alviro.creditcard.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonUtil

public class ApplicantAddressJsonAdapter(moshi: Moshi) : JsonAdapter<ApplicantAddress>() {
    /**
     * Key order fixes the indexes selectName returns: county is 0 and country is 8, matching the
     * when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("county", "district", "flatNumber",
            "houseName", "houseNumber", "postcode", "street", "town", "country")

    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "county")

    /**
     * Non-null adapter for country, so a JSON null there is rejected rather than stored.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "country")

    /**
     * Cached synthetic constructor; volatile so a lookup made on one thread is seen by others, and
     * a race between threads only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApplicantAddress>? = null

    public override fun fromJson(reader: JsonReader): ApplicantAddress {
        var county: String? = null
        var district: String? = null
        var flatNumber: String? = null
        var houseName: String? = null
        var houseNumber: String? = null
        var postcode: String? = null
        var street: String? = null
        var town: String? = null
        var country: String? = null
        // All bits start set and only bit 8, for country, is ever cleared, so a value of -1 at the
        // end means country was absent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> county = nullableStringAdapter.fromJson(reader)
                1 -> district = nullableStringAdapter.fromJson(reader)
                2 -> flatNumber = nullableStringAdapter.fromJson(reader)
                3 -> houseName = nullableStringAdapter.fromJson(reader)
                4 -> houseNumber = nullableStringAdapter.fromJson(reader)
                5 -> postcode = nullableStringAdapter.fromJson(reader)
                6 -> street = nullableStringAdapter.fromJson(reader)
                7 -> town = nullableStringAdapter.fromJson(reader)
                8 -> {
                    // An explicit null for country throws here; only a missing key falls back to
                    // "GBR".
                    country = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("country",
                            "country", reader)
                    // Clear bit 8: country was given, its default is not needed.
                    mask0 = mask0 and (1 shl 8).inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // When country was present exactly bit 8 is cleared, giving -257, so the primary
        // constructor receives the parsed value.
        if (mask0 == (1 shl 8).inv()) {
            return ApplicantAddress(
                    county = county,
                    district = district,
                    flatNumber = flatNumber,
                    houseName = houseName,
                    houseNumber = houseNumber,
                    postcode = postcode,
                    street = street,
                    town = town,
                    country = country as String
            )
        } else {
            // Missing values use the synthetic constructor that fills in the defaults.
            val localConstructor: Constructor<ApplicantAddress> = this.constructorRef
                    ?: ApplicantAddress::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, Int::class.javaPrimitiveType,
                            JsonUtil.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The mask, still -1 here, has bit 8 set, which tells the synthetic constructor to
            // substitute the default, so the result has country "GBR".
            return localConstructor.newInstance(
                    county,
                    district,
                    flatNumber,
                    houseName,
                    houseNumber,
                    postcode,
                    street,
                    town,
                    country,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Every key is written even when its value is null; whether those nulls reach the output
     * depends on the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: ApplicantAddress?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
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

    /**
     * Capacity 38 is the exact length of "GeneratedJsonAdapter(ApplicantAddress)": 21 + 16 + 1.
     */
    public override fun toString(): String = buildString(38) {
            append("GeneratedJsonAdapter(").append("ApplicantAddress").append(')')
        }
}

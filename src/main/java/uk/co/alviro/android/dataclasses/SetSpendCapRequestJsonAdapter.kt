/*
 * Maps SetSpendCapRequest to and from a JSON object with the keys capAmount, typeOfCap and
 * typeofAlert, and all three are required and non-null. One Int adapter serves both integer
 * fields, and one String adapter serves typeOfCap. fromJson fills local nullables as keys arrive
 * in any order, then builds the object and throws on the first missing field in constructor order.
 * toJson writes the keys in declaration order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SetSpendCapRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SetSpendCapRequest>() {
    /**
     * The keys differ in case ("typeOfCap" versus "typeofAlert") and must match the JSON exactly.
     * Their positions give the indices 0, 1 and 2 used in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("capAmount", "typeOfCap", "typeofAlert")

    /**
     * This adapter is shared by capAmount and typeofAlert, although only capAmount is named in the
     * lookup.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(),
        "capAmount")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(),
        "typeOfCap")

    override fun fromJson(reader: JsonReader): SetSpendCapRequest {
        var capAmount: Int? = null
        var typeOfCap: String? = null
        var typeofAlert: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> capAmount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("capAmount", "capAmount",
                        reader)
                1 -> typeOfCap = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeOfCap",
                        "typeOfCap", reader)
                2 -> typeofAlert = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeofAlert",
                        "typeofAlert", reader)
            }
        }
        reader.endObject()
        // For example, {"capAmount":50,"typeOfCap":"x"} gets through the loop but throws
        // missingProperty for typeofAlert here.
        return SetSpendCapRequest(
                capAmount = capAmount ?: throw Util.missingProperty("capAmount", "capAmount", reader),
                typeOfCap = typeOfCap ?: throw Util.missingProperty("typeOfCap", "typeOfCap", reader),
                typeofAlert = typeofAlert ?: throw Util.missingProperty("typeofAlert", "typeofAlert", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: SetSpendCapRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("capAmount")
        intAdapter.toJson(writer, value_.capAmount)
        writer.name("typeOfCap")
        stringAdapter.toJson(writer, value_.typeOfCap)
        writer.name("typeofAlert")
        intAdapter.toJson(writer, value_.typeofAlert)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("SetSpendCapRequest").append(')') }
}

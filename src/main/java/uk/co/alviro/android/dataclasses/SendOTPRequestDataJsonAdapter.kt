/*
 * Reads and writes SendOTPRequestData as a JSON object with the single key phoneNumberType, whose
 * value goes through Moshi's adapter for PhoneType. fromJson scans the keys, skips any it does not
 * know, and requires phoneNumberType to be present and non-null. toJson writes that one key.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class SendOTPRequestDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SendOTPRequestData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("phoneNumberType")

    private val phoneTypeAdapter: JsonAdapter<PhoneType> = moshi.adapter<PhoneType>(PhoneType::class.java,
        emptySet(), "phoneNumberType")

    override fun fromJson(reader: JsonReader): SendOTPRequestData {
        var phoneNumberType: PhoneType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Besides -1, only index 0 can occur, because options lists a single name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null for this key throws unexpectedNull at once, while an
                // absent key is caught after the loop by missingProperty.
                0 -> phoneNumberType = phoneTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneNumberType",
                        "phoneNumberType", reader)
            }
        }
        reader.endObject()
        return SendOTPRequestData(
                phoneNumberType = phoneNumberType ?: throw Util.missingProperty("phoneNumberType",
                        "phoneNumberType", reader))
    }

    override fun toJson(writer: JsonWriter, value_: SendOTPRequestData?) {
        // A null object is refused rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("phoneNumberType")
        phoneTypeAdapter.toJson(writer, value_.phoneNumberType)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("SendOTPRequestData").append(')') }
}

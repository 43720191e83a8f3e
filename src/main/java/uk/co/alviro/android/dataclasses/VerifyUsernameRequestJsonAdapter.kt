/*
 * Moshi adapter that converts a VerifyUsernameRequest to and from a JSON object with four string
 * fields. fromJson collects the fields in any order into nullable locals and builds the request
 * only once the object has closed. toJson writes the fields in a fixed order. Both directions
 * reuse one String adapter obtained from Moshi at construction.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifyUsernameRequestJsonAdapter(
        moshi: Moshi
) : JsonAdapter<VerifyUsernameRequest>() {
    /**
     * Positions in this list are the indexes that selectName returns, so branches 0 to 3 below
     * depend on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("username",
            "brand",
            "deviceId",
            "deviceInfo")

    /**
     * One String adapter, looked up once, serves all four fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "username")

    override fun fromJson(reader: JsonReader): VerifyUsernameRequest {
        var username: String? = null
        var brand: String? = null
        var deviceId: String? = null
        var deviceInfo: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null throws here at once, while an absent key is caught only
                // after endObject.
                0 -> username = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("username", "username", reader)
                1 -> brand = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("brand", "brand", reader)
                2 -> deviceId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceId", "deviceId", reader)
                3 -> deviceInfo = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceInfo", "deviceInfo", reader)
            }
        }
        reader.endObject()
        // A field that never appeared is still null and raises a missing-property error; a key
        // repeated in the input keeps its last value.
        return VerifyUsernameRequest(
                username = username ?: throw Util.missingProperty("username", "username", reader),
                brand = brand ?: throw Util.missingProperty("brand", "brand", reader),
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
                deviceInfo = deviceInfo ?: throw Util.missingProperty("deviceInfo", "deviceInfo",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VerifyUsernameRequest?) {
        @Suppress("LocalVariableName")
        val value_ = value_
                ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value_.username)
        writer.name("brand")
        stringAdapter.toJson(writer, value_.brand)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value_.deviceId)
        writer.name("deviceInfo")
        stringAdapter.toJson(writer, value_.deviceInfo)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("VerifyUsernameRequest").append(')')
    }
}

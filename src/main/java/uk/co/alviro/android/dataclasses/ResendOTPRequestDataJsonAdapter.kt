/*
 * Reads and writes ResendOTPRequestData as a JSON object with three string fields. fromJson
 * matches key names against options by index and records in a bitmask which of clientId and
 * clientSecret were present. It then builds the object through the plain constructor, or, when
 * either is absent, through Kotlin's synthetic default-argument constructor, which is looked up
 * once and cached in constructorRef. toJson always writes all three fields.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonAdapterUtil

class ResendOTPRequestDataJsonAdapter(moshi: Moshi) : JsonAdapter<ResendOTPRequestData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("sessionData", "clientId", "clientSecret")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sessionData")

    /**
     * Cached reflective constructor. It is volatile so other threads see it once it is set, and a
     * race only repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ResendOTPRequestData>? = null

    override fun fromJson(reader: JsonReader): ResendOTPRequestData {
        var sessionData: String? = null
        var clientId: String? = null
        var clientSecret: String? = null
        // Starts with all bits set. Clearing bit 1 (value 2) marks clientId as read and clearing
        // bit 2 (value 4) marks clientSecret as read. sessionData has no bit because it is
        // required.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    sessionData = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull(
                        "sessionData", "sessionData", reader)
                }
                1 -> {
                    clientId = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull(
                        "clientId", "clientId", reader)
                    mask = mask and (2.inv())
                }
                2 -> {
                    clientSecret = stringAdapter.fromJson(reader) ?: throw JsonAdapterUtil.unexpectedNull(
                        "clientSecret", "clientSecret", reader)
                    mask = mask and (4.inv())
                }
            }
        }
        reader.endObject()
        // -1 and ~2 and ~4 gives -7, so this branch means both optional fields arrived and no
        // defaults are needed.
        return if (mask == -7) {
            ResendOTPRequestData(sessionData ?: throw JsonAdapterUtil.missingProperty("sessionData", "sessionData", reader),
                clientId as String, clientSecret as String)
        } else {
            val localConstructor: Constructor<ResendOTPRequestData> = this.constructorRef ?: ResendOTPRequestData::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, JsonAdapterUtil.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }
            // Each bit still set in mask tells the constructor to use that parameter's default.
            // For example, mask -3 (only clientId read) makes clientSecret take its default. The
            // trailing null fills the marker argument.
            localConstructor.newInstance(sessionData ?: throw JsonAdapterUtil.missingProperty("sessionData", "sessionData", reader), clientId, clientSecret, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, data: ResendOTPRequestData?) {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sessionData")
        stringAdapter.toJson(writer, data.sessionData)
        writer.name("clientId")
        stringAdapter.toJson(writer, data.clientId)
        writer.name("clientSecret")
        stringAdapter.toJson(writer, data.clientSecret)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ResendOTPRequestData)"
}

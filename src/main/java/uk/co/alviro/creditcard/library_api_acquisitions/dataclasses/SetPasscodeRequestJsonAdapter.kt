/*
 * Reads and writes SetPasscodeRequest as a JSON object with keys userId and passCode, both through
 * the String adapter Moshi supplies. Only passCode is checked, so it must be present and non-null
 * while userId may be absent or null. Keys may come in any order, unknown keys are skipped, and
 * the request is built only once the object has been fully read.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetPasscodeRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SetPasscodeRequest>() {
    /**
     * Positions here are the indexes selectName returns: userId 0, passCode 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("userId", "passCode")
    /**
     * Both lookups get the same String adapter from Moshi; the nullable and non-null declared
     * types differ only in how fromJson treats the result.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "userId")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "passCode")

    override fun fromJson(reader: JsonReader): SetPasscodeRequest {
        reader.beginObject()
        var userId: String? = null
        var passCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    userId = nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    passCode = stringAdapter.fromJson(reader)
                    // A JSON null comes back from the String adapter as null, so this check is
                    // what rejects an explicit null passCode.
                    if (passCode == null) {
                        throw Util.unexpectedNull("passCode", "passCode", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Example: an object holding only passCode "1234" yields userId null and passCode "1234";
        // with no passCode key the missing-property error is thrown instead.
        return SetPasscodeRequest(
            userId = userId,
            passCode = passCode ?: throw Util.missingProperty("passCode", "passCode", reader)
        )
    }

    override fun toJson(writer: JsonWriter, request: SetPasscodeRequest?) {
        if (request == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userId")
        nullableStringAdapter.toJson(writer, request.userId)
        writer.name("passCode")
        stringAdapter.toJson(writer, request.passCode)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(40).append("GeneratedJsonAdapter(").append("SetPasscodeRequest").append(')').toString()
    }
}

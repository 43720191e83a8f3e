/*
 * Converts PennyDropBusinessErrorData to and from a JSON object holding status, errorCode and
 * errorMessage, all required and none nullable. Reading fills one nullable local per key as names
 * arrive in any order, ignores unknown keys, and constructs the result after the closing brace.
 * Writing emits the three keys in declaration order. A string adapter covers status and
 * errorMessage and an Int adapter covers errorCode, both resolved from Moshi once.
 */
package uk.co.alviro.creditcard.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PennyDropBusinessErrorDataJsonAdapter(moshi: Moshi) : JsonAdapter<PennyDropBusinessErrorData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("status", "errorCode", "errorMessage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "status")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "errorCode")

    override fun toString() = "GeneratedJsonAdapter(${"PennyDropBusinessErrorData"})"

    override fun fromJson(reader: JsonReader): PennyDropBusinessErrorData {

        var status: String? = null

        var errorCode: Int? = null

        var errorMessage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName yields 0, 1 or 2 by position in options, or -1 for a name not listed. On
            // -1 the code skips both the name and its whole value, nested objects included.
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                1 -> errorCode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorCode", "errorCode", reader)
                2 -> errorMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("errorMessage", "errorMessage", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"status":"FAILED","errorCode":7} passes the loop but throws
        // missingProperty for errorMessage here.
        return PennyDropBusinessErrorData(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                errorCode = errorCode ?: throw Util.missingProperty("errorCode", "errorCode", reader),
                errorMessage = errorMessage ?: throw Util.missingProperty("errorMessage", "errorMessage", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PennyDropBusinessErrorData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("errorCode")
        intAdapter.toJson(writer, value_.errorCode)
        writer.name("errorMessage")
        stringAdapter.toJson(writer, value_.errorMessage)
        writer.endObject()
    }
}

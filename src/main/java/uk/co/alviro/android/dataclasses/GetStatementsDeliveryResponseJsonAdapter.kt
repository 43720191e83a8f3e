/*
 * Reads and writes GetStatementsDeliveryResponse as a JSON object with required status and data
 * keys. status goes through a string adapter, and data goes through Moshi's adapter for Any, so
 * its content is untyped. Keys may come in any order, and unknown keys are skipped. The response
 * is built only once endObject has confirmed the object is finished.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetStatementsDeliveryResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetStatementsDeliveryResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "status"
    )

    /**
     * Moshi's adapter for Any reads objects as maps, arrays as lists and numbers as doubles, so
     * {"count":2} comes back as a map holding 2.0. When writing, it picks the output form from the
     * runtime type of the value.
     */
    private val anyAdapter: JsonAdapter<Any> = moshi.adapter(
        Any::class.java,
        emptySet(),
        "data"
    )

    override fun fromJson(reader: JsonReader): GetStatementsDeliveryResponse {
        var _status: String? = null
        var _data: Any? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    _status = stringAdapter.fromJson(reader)
                    if (_status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                1 -> {
                    _data = anyAdapter.fromJson(reader)
                    // A JSON null is rejected even though the field type is Any, because the
                    // constructor takes a non-null value.
                    if (_data == null) {
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (_status == null) {
            throw Util.missingProperty("status", "status", reader)
        }
        if (_data == null) {
            throw Util.missingProperty("data_", "data", reader)
        }

        return GetStatementsDeliveryResponse(status = _status, data = _data)
    }

    override fun toJson(writer: JsonWriter, response: GetStatementsDeliveryResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, response.status)
        writer.name("data")
        anyAdapter.toJson(writer, response.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(")
        append("GetStatementsDeliveryResponse")
        append(')')
    }
}

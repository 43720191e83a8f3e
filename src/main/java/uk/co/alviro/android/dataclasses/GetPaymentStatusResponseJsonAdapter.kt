/*
 * Reads and writes GetPaymentStatusResponse as a JSON object with two required keys, status and
 * data. Each key goes to its own delegate: a string adapter for status, and whatever adapter the
 * Moshi instance supplies for GetPaymentStatusData. Both values are gathered in locals while the
 * object is walked, and the response is built only after endObject. A missing or null key
 * therefore fails before construction.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetPaymentStatusResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetPaymentStatusResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "status"
    )

    private val getPaymentStatusDataAdapter: JsonAdapter<GetPaymentStatusData> =
        moshi.adapter(
            GetPaymentStatusData::class.java,
            emptySet(),
            "data"
        )

    override fun fromJson(reader: JsonReader): GetPaymentStatusResponse {
        var status: String? = null
        var data: GetPaymentStatusData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys may arrive in any order. A repeated key overwrites the earlier value, and an
            // unknown key is skipped along with its whole value.
            when (reader.selectName(options)) {
                0 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) throw Util.unexpectedNull("status", "status", reader)
                }
                1 -> {
                    data = getPaymentStatusDataAdapter.fromJson(reader)
                    if (data == null) throw Util.unexpectedNull("data_", "data", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked only after endObject, so {"status":"ok"} throws here for data
        // once the whole object has been read.
        if (status == null) throw Util.missingProperty("status", "status", reader)
        if (data == null) throw Util.missingProperty("data_", "data", reader)
        return GetPaymentStatusResponse(status, data)
    }

    override fun toJson(writer: JsonWriter, response: GetPaymentStatusResponse?) {
        if (response == null)
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, response.status)
        writer.name("data")
        getPaymentStatusDataAdapter.toJson(writer, response.data)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(")
        append("GetPaymentStatusResponse")
        append(')')
    }
}

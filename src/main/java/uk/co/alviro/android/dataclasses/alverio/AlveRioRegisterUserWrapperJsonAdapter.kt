/*
 * Converts between AlveRioRegisterUserWrapper values and JSON objects with the keys status and
 * data, using Moshi's streaming reader and writer. When reading, both keys are required and must
 * not be null. The data object is handed to the AlveRioRegisterUserResponse adapter, and status
 * goes through a String adapter. The key table in options and both delegate adapters are built
 * once in the constructor and reused by every fromJson and toJson call.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class AlveRioRegisterUserWrapperJsonAdapter(moshi: Moshi) :
        JsonAdapter<AlveRioRegisterUserWrapper>() {
    /**
     * The order of names here sets the when branches in fromJson: 0 is status and 1 is data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "status")

    private
    val alveRioRegisterUserResponseAdapter: JsonAdapter<AlveRioRegisterUserResponse> =
            moshi.adapter<AlveRioRegisterUserResponse>(AlveRioRegisterUserResponse::class.java,
                    emptySet(), "data")

    public override fun fromJson(reader: JsonReader): AlveRioRegisterUserWrapper {
        reader.beginObject()
        var status: String? = null
        var data: AlveRioRegisterUserResponse? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, and such keys and their values are
            // skipped, so extra fields are ignored. If a key appears twice, the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                        "status", reader)
                1 -> data = alveRioRegisterUserResponseAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are only detected here, after the whole object has been consumed. A missing
        // data key raises an error that names the property as data_ and the JSON key as data.
        return AlveRioRegisterUserWrapper(
                status = status ?: throw Util.missingProperty("status", "status", reader),
                data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: AlveRioRegisterUserWrapper?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("data")
        alveRioRegisterUserResponseAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    public override fun toString(): String {
        val str = StringBuilder(52)
        str.append("GeneratedJsonAdapter(").append("AlveRioRegisterUserWrapper").append(')')
        return str.toString()
    }
}

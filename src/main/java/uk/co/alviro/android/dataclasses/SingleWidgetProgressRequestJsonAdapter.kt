/*
 * Maps SingleWidgetProgressRequest to and from a JSON object with "type", a SingleWidget value,
 * and "completed", a boolean. Both values go through adapters looked up from Moshi at
 * construction. fromJson reads keys in any order, skips others, and throws on a null or missing
 * field. toJson writes "type" then "completed".
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as ReaderUtil

class SingleWidgetProgressRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SingleWidgetProgressRequest>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "completed")

    /**
     * Moshi's enum adapter reads and writes the constant name, so {"type":"DirectDebit"} selects
     * SingleWidget.DirectDebit.
     */
    private val singleWidgetAdapter: JsonAdapter<SingleWidget> = moshi.adapter(
        SingleWidget::class.java,
        emptySet(),
        "type"
    )
    /**
     * The primitive boolean class is requested, so the adapter works with JSON true and false. The
     * !! cannot fail, because Boolean always has a primitive type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "completed"
    )

    override fun fromJson(reader: JsonReader): SingleWidgetProgressRequest {
        var type: SingleWidget? = null
        // A boxed nullable Boolean lets the later check tell a missing "completed" from false, so
        // {"type":"CardActivation"} alone throws missingProperty.
        var completed: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = singleWidgetAdapter.fromJson(reader)
                    ?: throw ReaderUtil.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                1 -> completed = booleanAdapter.fromJson(reader)
                    ?: throw ReaderUtil.unexpectedNull(
                        "completed",
                        "completed",
                        reader
                    )
                else -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unknown keys are consumed name and value together, so the loop resumes at
                    // the next name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        @Suppress("SENSELESS_COMPARISON")
        if (type == null) {
            throw ReaderUtil.missingProperty("type", "type", reader)
        } else {
            if (completed == null) {
                throw ReaderUtil.missingProperty("completed", "completed", reader)
            } else {
                return SingleWidgetProgressRequest(
                    type,
                    completed
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: SingleWidgetProgressRequest?) {
        if (value == null) {
            // A null request is rejected; nullSafe() must wrap this adapter wherever null has to
            // be written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("type")
            singleWidgetAdapter.toJson(writer, value.type)
            writer.name("completed")
            booleanAdapter.toJson(writer, value.completed)
            writer.endObject()
        }
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(SingleWidgetProgressRequest)"
    }
}

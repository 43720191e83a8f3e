/*
 * Reads and writes CreateDeviceData as a JSON object with one boolean key, isSuccessful, and
 * ignores any other keys on read. The flag is required: a missing key or a null value fails the
 * read, and a null object fails the write.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateDeviceDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateDeviceData>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isSuccessful",
    )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSuccessful")

    override fun fromJson(reader: JsonReader): CreateDeviceData = reader.run {
        var isSuccessful: Boolean? = null

        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched key unread, so skipName and skipValue
                    // together drop the whole unknown entry.
                    skipName()
                    skipValue()
                }
                0 -> {
                    isSuccessful = booleanAdapter.fromJson(this@run) ?: throw Util.unexpectedNull(
                        "isSuccessful", "isSuccessful", this@run
                    )
                }
            }
        }
        endObject()

        // This runs only after the closing brace, so {} arrives here with isSuccessful still null
        // and fails as a missing property.
        return CreateDeviceData(
            isSuccessful = isSuccessful ?: throw Util.missingProperty(
                "isSuccessful", "isSuccessful", this@run
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        data: CreateDeviceData?
    ): Unit = writer.run {
        if (data == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        beginObject()
        name("isSuccessful")
        booleanAdapter.toJson(this, data.isSuccessful)
        endObject()
    }

    /**
     * 38 is the exact length: 21 for the prefix, 16 for the type name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CreateDeviceData").append(')')
    }
}

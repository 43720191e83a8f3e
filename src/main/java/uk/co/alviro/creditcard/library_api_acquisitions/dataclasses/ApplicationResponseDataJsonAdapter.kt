/*
 * Reads and writes ApplicationResponseData as a JSON object keyed state, subState, applicationRef,
 * creditLimit and apr. One string adapter serves both required text fields and one float adapter
 * serves both numbers, while a separate nullable string adapter handles subState. fromJson
 * collects values into local nullables while it walks the keys. It builds the object only after
 * endObject, so missing required fields are checked once, at the end.
 */
package uk.co.alviro.creditcard.library_api_acquisitions.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ApplicationResponseDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApplicationResponseData>() {

    /**
     * Indexes 0 to 4 follow this order; for example, the key apr makes selectName return 4.
     * Reordering this list without changing the when branches would send values to the wrong
     * fields.
     */
    private val options: Options = Options.of(
        "state", "subState",
        "applicationRef", "creditLimit", "apr"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, kotlin.collections.emptySet(),
        "state"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, kotlin.collections.emptySet(),
        "subState"
    )

    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(
        Float::class.javaPrimitiveType!!, kotlin.collections.emptySet(),
        "creditLimit"
    )

    override fun fromJson(reader: JsonReader): ApplicationResponseData {
        reader.beginObject()
        var state: String? = null
        var subState: String? = null
        var applicationRef: String? = null
        var creditLimit: Float? = null
        var apr: Float? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> state = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "state", "state", reader
                    )

                // There is no null check here: subState stays null whether the key is absent or
                // holds JSON null, and it is the only field with no missingProperty check below.
                1 -> subState = nullableStringAdapter.fromJson(reader)
                2 -> applicationRef = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("applicationRef",
                        "applicationRef", reader)

                // A JSON null for creditLimit or apr throws instead of leaving the field unset,
                // and a missing key throws at construction.
                3 -> creditLimit = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("creditLimit",
                        "creditLimit", reader)

                4 -> apr = floatAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("apr", "apr",
                        reader)

                -1 -> {
                    // Unrecognised keys such as extra server fields are consumed whole, so the
                    // reader stays positioned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApplicationResponseData(
            state = state ?: throw Util.missingProperty("state", "state", reader),
            subState = subState,
            applicationRef =
            applicationRef ?: throw Util.missingProperty(
                "applicationRef",
                "applicationRef", reader
            ),
            creditLimit =
            creditLimit ?: throw Util.missingProperty("creditLimit", "creditLimit",
                reader),
            apr = apr ?: throw Util.missingProperty("apr", "apr", reader)
        )
    }

    /**
     * A capacity of 45 matches GeneratedJsonAdapter(ApplicationResponseData), which is 21 + 23 + 1
     * characters.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("ApplicationResponseData").append(')')
    }

    override fun toJson(writer: JsonWriter, value_: ApplicationResponseData?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        // A null subState is written through the nullable adapter, and the writer's serializeNulls
        // setting decides whether the key appears as null or is dropped.
        writer.name("subState")
        nullableStringAdapter.toJson(writer, value_.subState)
        writer.name("applicationRef")
        stringAdapter.toJson(writer, value_.applicationRef)
        writer.name("creditLimit")
        floatAdapter.toJson(writer, value_.creditLimit)
        writer.name("apr")
        floatAdapter.toJson(writer, value_.apr)
        writer.endObject()
    }
}

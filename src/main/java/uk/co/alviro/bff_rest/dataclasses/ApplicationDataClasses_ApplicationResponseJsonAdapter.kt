/*
 * Converts ApplicationDataClasses.ApplicationResponse to and from a JSON object with the keys id,
 * customerRef and modifiedDate. fromJson matches each key against a prebuilt option table and
 * keeps each value in a local variable. It builds the object only after the closing brace, so the
 * order of keys in the input does not matter. toJson writes the three keys in a fixed order, using
 * the same string adapters that were taken from the Moshi instance at construction.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as AdapterUtils

class ApplicationDataClasses_ApplicationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApplicationDataClasses.ApplicationResponse>() {
    /**
     * selectName returns the index of a key in this list, so the when branches in fromJson depend
     * on this exact order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "customerRef", "modifiedDate")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Shared by customerRef and modifiedDate; unlike stringAdapter, its result may be null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(
            String::class.java,
            emptySet(),
            "customerRef",
        )

    override fun toString(): String =
        buildString(64) {
            append("GeneratedJsonAdapter(")
            append("ApplicationDataClasses.ApplicationResponse")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ApplicationDataClasses.ApplicationResponse {
        var id: String? = null
        var customerRef: String? = null
        var modifiedDate: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys that are not in options are skipped rather than rejected, together with
                    // their values of any shape.
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null for id fails here, while a missing id fails only after the
                // object ends; a repeated key keeps its last value.
                0 ->
                    id =
                        stringAdapter.fromJson(reader)
                            ?: throw AdapterUtils.unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )

                1 ->
                    customerRef =
                        nullableStringAdapter.fromJson(reader)

                2 ->
                    modifiedDate =
                        nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // For {"customerRef":"c"}, id is still null here and missingProperty reports the reader's
        // location, while the two nullable fields simply stay null when absent.
        return ApplicationDataClasses.ApplicationResponse(
            id =
                id
                    ?: throw AdapterUtils.missingProperty(
                        "id",
                        "id",
                        reader,
                    ),
            customerRef = customerRef,
            modifiedDate = modifiedDate,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ApplicationDataClasses.ApplicationResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("customerRef")
        // Whether a null customerRef or modifiedDate keeps its key in the output depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.customerRef)
        writer.name("modifiedDate")
        nullableStringAdapter.toJson(writer, value_.modifiedDate)
        writer.endObject()
    }
}

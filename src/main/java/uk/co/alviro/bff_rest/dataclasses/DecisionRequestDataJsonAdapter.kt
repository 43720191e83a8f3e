/*
 * Reads and writes DecisionRequestData as a JSON object with the keys verificationId and ucli,
 * both required. fromJson gathers each value into a nullable local. It rejects explicit nulls on
 * the spot and absent keys only after the object closes, just before the constructor is called.
 * toJson writes both keys in the same fixed order that the options list uses.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as AdapterUtils

class DecisionRequestDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DecisionRequestData>() {
    /**
     * Index 0 is verificationId and index 1 is ucli; the when branches in fromJson follow this
     * order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("verificationId", "ucli")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(
            String::class.java,
            emptySet(),
            "verificationId",
        )

    /**
     * Requested for the primitive boolean type; its result is held in the nullable local ucli
     * until all keys have been read.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType!!,
            emptySet(),
            "ucli",
        )

    override fun toString(): String =
        buildString(41) {
            append("GeneratedJsonAdapter(")
            append("DecisionRequestData")
            append(')')
        }

    override fun fromJson(reader: JsonReader): DecisionRequestData {
        var verificationId: String? = null
        var ucli: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys are skipped; only the indices 0 and 1 have branches.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null here throws unexpectedNull at once instead of waiting for the end of
                // the object; a repeated key keeps its last value.
                0 ->
                    verificationId =
                        stringAdapter.fromJson(reader)
                            ?: throw AdapterUtils.unexpectedNull(
                                "verificationId",
                                "verificationId",
                                reader,
                            )

                1 ->
                    ucli =
                        booleanAdapter.fromJson(reader)
                            ?: throw AdapterUtils.unexpectedNull(
                                "ucli",
                                "ucli",
                                reader,
                            )
            }
        }
        reader.endObject()
        // For {"verificationId":"v"}, ucli is still null here, so missingProperty is thrown for
        // ucli with the reader's location.
        return DecisionRequestData(
            verificationId =
                verificationId
                    ?: throw AdapterUtils.missingProperty(
                        "verificationId",
                        "verificationId",
                        reader,
                    ),
            ucli =
                ucli
                    ?: throw AdapterUtils.missingProperty(
                        "ucli",
                        "ucli",
                        reader,
                    ),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DecisionRequestData?,
    ) {
        // Null input is refused; callers with a nullable value must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        // The output never omits a key, since both properties are non-null.
        writer.beginObject()
        writer.name("verificationId")
        stringAdapter.toJson(writer, value_.verificationId)
        writer.name("ucli")
        booleanAdapter.toJson(writer, value_.ucli)
        writer.endObject()
    }
}

/*
 * Converts SmartPaymentList to and from a JSON object whose only known key is list. Each element
 * is handled by a List<SmartPayment> adapter that Moshi resolves, which in turn uses the
 * SmartPayment adapter. Unknown keys are skipped, and a null or missing list throws.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SmartPaymentListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SmartPaymentList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("list")

    /**
     * Types.newParameterizedType builds List<SmartPayment> at runtime, because a Kotlin class
     * literal cannot carry the element type.
     */
    private val listOfSmartPaymentAdapter: JsonAdapter<List<SmartPayment>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, SmartPayment::class.java),
            emptySet(), "list")

    override fun fromJson(reader: JsonReader): SmartPaymentList {
        var list: List<SmartPayment>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A repeated list key replaces the earlier list; an explicit JSON null throws.
                    list = listOfSmartPaymentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list",
                            "list", reader)
                }
            }
        }
        reader.endObject()
        // list has no default, so a missing key throws here after the whole object has been read;
        // an empty JSON array is accepted.
        return SmartPaymentList(
            list = list ?: throw Util.missingProperty("list", "list", reader)
        )
    }

    override fun toJson(writer: JsonWriter, SmartPaymentList: SmartPaymentList?) {
        if (SmartPaymentList == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfSmartPaymentAdapter.toJson(writer, SmartPaymentList.list)
        writer.endObject()
    }

    /**
     * The capacity 38 equals 21 for "GeneratedJsonAdapter(", 16 for "SmartPaymentList" and 1 for
     * ")".
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("SmartPaymentList").append(')')
    }
}

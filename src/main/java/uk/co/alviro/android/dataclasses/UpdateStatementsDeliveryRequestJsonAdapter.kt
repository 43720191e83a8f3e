/*
 * Converts UpdateStatementsDeliveryRequest to and from a JSON object with one key,
 * deliveryPreference, and hands that value to the adapter Moshi supplies for
 * EStatementsDeliveryPreference. Reading walks the object's keys and skips any it does not know,
 * then builds the request only if the key was present with a non-null value. Writing rejects a
 * null request and emits just that one key.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class UpdateStatementsDeliveryRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateStatementsDeliveryRequest>() {
    /**
     * selectName uses these options to map the name deliveryPreference to index 0, and any other
     * name to -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("deliveryPreference")
    private val eStatementsDeliveryPreferenceAdapter: JsonAdapter<EStatementsDeliveryPreference> =
        moshi.adapter(EStatementsDeliveryPreference::class.java, emptySet(),
            "deliveryPreference")

    override fun toString(): String {
        return buildString(53) {
            append("GeneratedJsonAdapter(").append("UpdateStatementsDeliveryRequest")
                .append(')')
        }
    }

    override fun fromJson(reader: JsonReader): UpdateStatementsDeliveryRequest {
        reader.beginObject()
        var deliveryPreference: EStatementsDeliveryPreference? = null
        while (reader.hasNext()) {
            // For {"x":1,"deliveryPreference":…}, the first pass returns -1 and skips both the
            // name and the value, and the second pass returns 0.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // If the key appears twice, the later value overwrites the earlier one. An
                    // explicit JSON null is rejected here rather than being treated as absent.
                    deliveryPreference =
                        eStatementsDeliveryPreferenceAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "deliveryPreference",
                            "deliveryPreference", reader)
                    continue
                }
            }
        }
        reader.endObject()
        // The null check here only catches a key that never appeared, because a null value was
        // already rejected inside the loop.
        return UpdateStatementsDeliveryRequest(
            deliveryPreference = deliveryPreference ?: throw missingProperty("deliveryPreference",
                "deliveryPreference", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateStatementsDeliveryRequest?) {
        // A null request is never written as JSON null. Callers that need that must use the
        // nullSafe wrapper instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deliveryPreference")
        eStatementsDeliveryPreferenceAdapter.toJson(writer, value.deliveryPreference)
        writer.endObject()
    }
}

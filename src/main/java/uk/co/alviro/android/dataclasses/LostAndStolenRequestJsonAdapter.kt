/*
 * Converts LostAndStolenRequest to and from a three-key JSON object, taking one adapter per value
 * type from the Moshi instance passed in. Reading gathers the keys in any order into nullable
 * locals and skips unknown keys. It builds the object only after the closing brace, so a missing
 * or null key throws. Writing emits the three keys in a fixed order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LostAndStolenRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<LostAndStolenRequest>() {
  /**
   * Each name's position here is the index selectName returns, so the order must match the when
   * branches 0, 1 and 2 below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("selectedCardId",
      "isPinCompromised", "reasonForReplacingCard")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "selectedCardId")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isPinCompromised")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "reasonForReplacingCard")

  override fun fromJson(reader: JsonReader): LostAndStolenRequest {
    var selectedCardId: String? = null
    var isPinCompromised: Boolean? = null
    var reasonForReplacingCard: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for any key not in options. A repeated key simply overwrites the value
      // read earlier.
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here, which is separate from an absent key; that case
        // is caught after the loop.
        0 -> selectedCardId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selectedCardId",
            "selectedCardId", reader)
        1 -> isPinCompromised = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPinCompromised",
            "isPinCompromised", reader)
        2 -> reasonForReplacingCard = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("reasonForReplacingCard",
            "reasonForReplacingCard", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen leaves its local null and throws missingProperty, checked in argument
    // order. For example, {"selectedCardId":"a"} fails on isPinCompromised first.
    return LostAndStolenRequest(
        selectedCardId = selectedCardId ?: throw Util.missingProperty("selectedCardId", "selectedCardId", reader),
        isPinCompromised = isPinCompromised ?: throw Util.missingProperty("isPinCompromised", "isPinCompromised", reader),
        reasonForReplacingCard = reasonForReplacingCard ?: throw Util.missingProperty("reasonForReplacingCard", "reasonForReplacingCard", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LostAndStolenRequest?) {
    // Null is never written as JSON null. A caller that needs that must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("selectedCardId")
    stringAdapter.toJson(writer, value.selectedCardId)
    writer.name("isPinCompromised")
    booleanAdapter.toJson(writer, value.isPinCompromised)
    writer.name("reasonForReplacingCard")
    intAdapter.toJson(writer, value.reasonForReplacingCard)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("LostAndStolenRequest").append(')') }
}

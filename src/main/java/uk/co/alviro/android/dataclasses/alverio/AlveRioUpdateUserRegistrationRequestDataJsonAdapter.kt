/*
 * Reads and writes AlveRioUpdateUserRegistrationRequestData as a JSON object with the keys
 * consentGiven and accountNumber. consentGiven must appear with a boolean value. accountNumber may
 * be missing or null, and in both cases it stays null. Both directions use the same adapters,
 * which are taken from the Moshi instance at construction.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class AlveRioUpdateUserRegistrationRequestDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlveRioUpdateUserRegistrationRequestData>() {
  /**
   * Index 0 is consentGiven and index 1 is accountNumber, and the when branches in fromJson rely
   * on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("consentGiven", "accountNumber")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "consentGiven")

  private val nullableStringAdapter: JsonAdapter<String?>
      = moshi.adapter(String::class.java, emptySet(), "accountNumber")

  override fun fromJson(reader: JsonReader): AlveRioUpdateUserRegistrationRequestData {
    var consentGiven: Boolean? = null
    var accountNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            consentGiven = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                "consentGiven", "consentGiven", reader)
        }
        // There is no null check here, so {"consentGiven":true,"accountNumber":null} and
        // {"consentGiven":true} both give accountNumber = null.
        1 -> accountNumber = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only consentGiven is checked for absence, because its constructor parameter is a non-null
    // Boolean.
    return AlveRioUpdateUserRegistrationRequestData(
        consentGiven = consentGiven ?: throw Util.missingProperty("consentGiven", "consentGiven",
            reader),
        accountNumber = accountNumber
    )
  }

  override fun toJson(writer: JsonWriter, value: AlveRioUpdateUserRegistrationRequestData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("consentGiven")
    booleanAdapter.toJson(writer, value.consentGiven)
    writer.name("accountNumber")
    // A null accountNumber goes through the nullable adapter. Whether the key then appears with
    // null in the output depends on the writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.accountNumber)
    writer.endObject()
  }

  override fun toString(): String = buildString(66) {
    append("GeneratedJsonAdapter(").append("AlveRioUpdateUserRegistrationRequestData")
        .append(')')
  }
}

/*
 * Reads and writes AlveRioUpdateUserRegistrationResponse as a JSON object with one optional key,
 * consentGiven. No key is required, so an empty object {} gives consentGiven = null. Unknown keys
 * are skipped.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AlveRioUpdateUserRegistrationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AlveRioUpdateUserRegistrationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("consentGiven")

  /**
   * The boxed Boolean type is used so that a JSON null reads as null instead of failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?>
      = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "consentGiven")

  override fun fromJson(reader: JsonReader): AlveRioUpdateUserRegistrationResponse {
    var consentGiven: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier one, so the last value is kept.
        0 -> consentGiven = nullableBooleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AlveRioUpdateUserRegistrationResponse(
        consentGiven = consentGiven
    )
  }

  /**
   * A null value throws here instead of being written as JSON null; callers who want null written
   * wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: AlveRioUpdateUserRegistrationResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("consentGiven")
    nullableBooleanAdapter.toJson(writer, value.consentGiven)
    writer.endObject()
  }

  override fun toString(): String = buildString(63) {
    append("GeneratedJsonAdapter(").append("AlveRioUpdateUserRegistrationResponse").append(')')
  }
}

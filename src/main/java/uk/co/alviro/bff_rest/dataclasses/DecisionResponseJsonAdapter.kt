/*
 * Converts DecisionResponse to and from a JSON object with Moshi, using field adapters that are
 * taken from the supplied Moshi instance once, at construction. fromJson reads keys in any order
 * into local nullable variables, matches names through a precomputed options table, and skips
 * unknown keys together with their values. Only state is mandatory: an explicit null or an absent
 * key raises an error, while the other four fields stay null. toJson writes all five keys in a
 * fixed order and emits JSON null for empty optional fields.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DecisionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DecisionResponse>() {
  /**
   * selectName returns a name's index in this list, so this order must match the when branches in
   * fromJson (state is 0, creditLimit is 4).
   */
  private val options: JsonReader.Options = JsonReader.Options.of("state", "applicationRef",
      "customerRef", "apr", "creditLimit")

  private val decisionStateAdapter: JsonAdapter<DecisionState> =
      moshi.adapter(DecisionState::class.java, emptySet(), "state")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "applicationRef")

  /**
   * javaObjectType selects the boxed Double type so the adapter can be typed Double?; apr and
   * creditLimit share this one instance.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "apr")

  override fun fromJson(reader: JsonReader): DecisionResponse {
    var state: DecisionState? = null
    var applicationRef: String? = null
    var customerRef: String? = null
    var apr: Double? = null
    var creditLimit: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> state = decisionStateAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("state", "state", reader)
        1 -> applicationRef = nullableStringAdapter.fromJson(reader)
        2 -> customerRef = nullableStringAdapter.fromJson(reader)
        3 -> apr = nullableDoubleAdapter.fromJson(reader)
        4 -> creditLimit = nullableDoubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DecisionResponse(
        state = state ?: throw Util.missingProperty("state", "state", reader),
        applicationRef = applicationRef,
        customerRef = customerRef,
        apr = apr,
        creditLimit = creditLimit
    )
  }

  override fun toJson(writer: JsonWriter, value_: DecisionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    decisionStateAdapter.toJson(writer, value_.state)
    writer.name("applicationRef")
    nullableStringAdapter.toJson(writer, value_.applicationRef)
    writer.name("customerRef")
    nullableStringAdapter.toJson(writer, value_.customerRef)
    writer.name("apr")
    nullableDoubleAdapter.toJson(writer, value_.apr)
    writer.name("creditLimit")
    nullableDoubleAdapter.toJson(writer, value_.creditLimit)
    writer.endObject()
  }

  override fun toString(): String = buildString(38) {
    append("GeneratedJsonAdapter(").append("DecisionResponse").append(')')
  }
}

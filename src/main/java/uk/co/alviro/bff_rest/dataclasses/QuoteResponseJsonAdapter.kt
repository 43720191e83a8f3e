/*
 * Converts QuoteResponse objects to and from JSON with Moshi. When reading, each key is matched by
 * its index in a fixed options table, and its value is handed to an adapter for that field's type.
 * Unknown keys are skipped. The collected locals then build a QuoteResponse, which fails if state,
 * isApplicantOver75 or modifiedDate is absent or null. When writing, all seven keys are emitted in
 * a fixed order, and the optional fields go through the nullable adapters.
 */
package uk.co.alviro.bff_rest.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class QuoteResponseJsonAdapter(moshi: Moshi) : JsonAdapter<QuoteResponse>() {
  /**
   * The order here is the contract with fromJson, because selectName returns a key's position in
   * this list; for example "apr" yields 5 and is routed to the apr branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
        "state",
      "applicationRef",
    "customerRef",
      "isApplicantOver75",
      "creditLimit",
      "apr",
      "modifiedDate")

  private val quoteStateAdapter: JsonAdapter<QuoteState> = moshi.adapter(QuoteState::class.java,
      emptySet(), "state")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "applicationRef")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isApplicantOver75")

  /**
   * creditLimit and apr share this boxed Int adapter, so a JSON null becomes a null field instead
   * of an error.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "creditLimit")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "modifiedDate")

  override fun fromJson(reader: JsonReader): QuoteResponse {
    reader.beginObject()

    // Every local starts as null, so after the loop a null required field means its key never
    // appeared, which is reported by missingProperty below.
    var state: QuoteState? = null
    var applicationRef: String? = null
    var customerRef: String? = null
    var isApplicantOver75: Boolean? = null
    var creditLimit: Int? = null
    var apr: Int? = null
    var modifiedDate: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A key that is present with a null value fails here with unexpectedNull, which is a
          // different error from the missing-key case at construction.
          state = quoteStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("state",
              "state", reader)
        }
        // Optional strings end up null both when the JSON value is null and when the key is
        // absent, so the two cases cannot be told apart afterwards.
        1 -> applicationRef = nullableStringAdapter.fromJson(reader)
        2 -> customerRef = nullableStringAdapter.fromJson(reader)
        3 -> isApplicantOver75 = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isApplicantOver75", "isApplicantOver75", reader)
        4 -> creditLimit = nullableIntAdapter.fromJson(reader)
        5 -> apr = nullableIntAdapter.fromJson(reader)
        6 -> modifiedDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "modifiedDate", "modifiedDate", reader)
      }
    }
    reader.endObject()
    // A repeated key keeps its last value, because each branch overwrites the local.
    return QuoteResponse(
        state = state ?: throw Util.missingProperty("state", "state", reader),
        applicationRef = applicationRef,
        customerRef = customerRef,
        isApplicantOver75 = isApplicantOver75 ?: throw Util.missingProperty("isApplicantOver75",
            "isApplicantOver75", reader),
        creditLimit = creditLimit,
        apr = apr,
        modifiedDate = modifiedDate ?: throw Util.missingProperty("modifiedDate", "modifiedDate",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: QuoteResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("state")
    quoteStateAdapter.toJson(writer, value.state)
    writer.name("applicationRef")
    nullableStringAdapter.toJson(writer, value.applicationRef)
    writer.name("customerRef")
    nullableStringAdapter.toJson(writer, value.customerRef)
    writer.name("isApplicantOver75")
    booleanAdapter.toJson(writer, value.isApplicantOver75)
    writer.name("creditLimit")
    nullableIntAdapter.toJson(writer, value.creditLimit)
    writer.name("apr")
    nullableIntAdapter.toJson(writer, value.apr)
    writer.name("modifiedDate")
    stringAdapter.toJson(writer, value.modifiedDate)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("QuoteResponse").append(')')
    }
}

/*
 * Maps SetUpDirectDebitData to and from a JSON object with the keys bankAccountNumber, sortCode,
 * amountType and otherAmount. fromJson gathers the values into nullable locals in any key order
 * and builds the object only after the whole JSON object is read. toJson writes all four keys in
 * that fixed order through the same String, AmountType and Double adapters.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SetUpDirectDebitDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SetUpDirectDebitData>() {
  /**
   * Index order must match the when branches below: selectName gives 0 for bankAccountNumber
   * through 3 for otherAmount, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("bankAccountNumber", "sortCode",
      "amountType", "otherAmount")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "bankAccountNumber")

  private val amountTypeAdapter: JsonAdapter<AmountType> = moshi.adapter(AmountType::class.java,
      emptySet(), "amountType")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "otherAmount")

  override fun fromJson(reader: JsonReader): SetUpDirectDebitData {
    reader.beginObject()
    var bankAccountNumber: String? = null
    var sortCode: String? = null
    var amountType: AmountType? = null
    var otherAmount: Double? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null fails at once instead of reaching the missing-key check, and a repeated key
        // keeps its last value.
        0 -> bankAccountNumber = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("bankAccountNumber", "bankAccountNumber", reader)
        1 -> sortCode = stringAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("sortCode", "sortCode", reader)
        2 -> amountType = amountTypeAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("amountType", "amountType", reader)
        3 -> otherAmount = doubleAdapter.fromJson(reader)
                ?: throw Util.unexpectedNull("otherAmount", "otherAmount", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has consumed the key, so skipValue must drop its whole value, nested or not,
          // before the next hasNext.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key never seen fails here, checked in argument order; for example, {"sortCode":"x"}
    // reports bankAccountNumber as missing.
    return SetUpDirectDebitData(
        bankAccountNumber = bankAccountNumber ?: throw Util.missingProperty("bankAccountNumber",
            "bankAccountNumber", reader),
        sortCode = sortCode ?: throw Util.missingProperty("sortCode", "sortCode", reader),
        amountType = amountType ?: throw Util.missingProperty("amountType", "amountType", reader),
        otherAmount = otherAmount ?: throw Util.missingProperty("otherAmount", "otherAmount",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: SetUpDirectDebitData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("bankAccountNumber")
    stringAdapter.toJson(writer, value_.bankAccountNumber)
    writer.name("sortCode")
    stringAdapter.toJson(writer, value_.sortCode)
    writer.name("amountType")
    amountTypeAdapter.toJson(writer, value_.amountType)
    writer.name("otherAmount")
    doubleAdapter.toJson(writer, value_.otherAmount)
    writer.endObject()
  }

  /**
   * 42 is the exact length of the result: 21 for the prefix, 20 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("SetUpDirectDebitData").append(')') }
}

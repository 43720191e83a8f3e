/*
 * Converts between TransactionResponse and a JSON object holding a status string and a list of
 * transactions, using Moshi. Both keys are required and unknown keys are skipped. The list adapter
 * is built from a parameterized List<Transaction> type, so each element is decoded by the adapter
 * Moshi supplies for Transaction.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TransactionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "status")

  /**
   * Types.newParameterizedType keeps the Transaction element type, which a plain List class would
   * lose to erasure.
   */
  private val listOfTransactionAdapter: JsonAdapter<List<Transaction>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Transaction::class.java), emptySet(), "data")

  override fun fromJson(reader: JsonReader): TransactionResponse {
    reader.beginObject()

    var status: String? = null
    var data: List<Transaction>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
        }
        // Error messages name this property data_ although the JSON key is data. An explicit null
        // list throws here, while an absent key throws only after the object closes.
        1 -> {
          data = listOfTransactionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
              reader)
        }
      }
    }
    reader.endObject()
    return TransactionResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TransactionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("data")
    listOfTransactionAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * 41 = 21 + 19 + 1, the exact length of the string built below.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("TransactionResponse").append(')')
    }
}

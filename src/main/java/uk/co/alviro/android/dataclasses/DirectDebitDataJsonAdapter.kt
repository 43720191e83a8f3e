/*
 * Converts DirectDebitData to and from a JSON object with fourteen keys through Moshi. Delegate
 * adapters are fetched once from the given Moshi when the adapter is built, and both directions
 * reuse them. Reading matches each key against one options table, keeps each decoded value in a
 * local until the object closes, then checks that every required field was seen before building
 * the instance. accountNumber, sortCode and startDate may be null or absent; every other key must
 * be present and non-null. Writing emits all fourteen keys in the table's order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DirectDebitDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DirectDebitData>() {
  /**
   * The position of each name here is the index that selectName returns, so the when branches in
   * fromJson must keep this exact order; inserting a name shifts every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accountName", "accountNumber",
      "sortCode", "amountType", "otherAmount", "exists", "hasAuthorised", "hasPromoPlan",
      "startDate", "interimPayments", "paymentRequested", "dueDate", "balance", "issuedDate")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accountName")

  /**
   * This is fetched exactly like stringAdapter. Whether a JSON null is accepted is decided only at
   * each call site, by throwing or not.
   */
  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "accountNumber")

  private val amountTypeAdapter: JsonAdapter<AmountType> = moshi.adapter(AmountType::class.java,
      emptySet(), "amountType")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
      emptySet(), "otherAmount")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "exists")

  /**
   * 37 is the exact length of "GeneratedJsonAdapter(DirectDebitData)": 21 + 15 + 1.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("DirectDebitData").append(')')
  }

  override fun fromJson(reader: JsonReader): DirectDebitData {
    // Null here means "not seen yet", so for the required fields a missing key and a rejected null
    // are told apart by where the error is thrown.
    var accountName: String? = null
    var accountNumber: String? = null
    var sortCode: String? = null
    var amountType: AmountType? = null
    var otherAmount: Float? = null
    var exists: Boolean? = null
    var hasAuthorised: Boolean? = null
    var hasPromoPlan: Boolean? = null
    var startDate: String? = null
    var interimPayments: Boolean? = null
    var paymentRequested: Float? = null
    var dueDate: String? = null
    var balance: Float? = null
    var issuedDate: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A matched key yields its index from 0 to 13 and consumes the name; a key not in the table
      // yields -1 and leaves the name unread.
      when (reader.selectName(this.options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins. A JSON null on
        // a required key fails here with an error naming the property and the reader's path.
        0 -> accountName = this.stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("accountName", "accountName", reader)
        // A JSON null is stored as is, so "accountNumber": null and an absent key both end as
        // null.
        1 -> accountNumber = this.nullableStringAdapter.fromJson(reader)
        2 -> sortCode = this.nullableStringAdapter.fromJson(reader)
        3 -> amountType = this.amountTypeAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("amountType", "amountType", reader)
        4 -> otherAmount = this.floatAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("otherAmount", "otherAmount", reader)
        5 -> exists = this.booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("exists", "exists", reader)
        6 -> hasAuthorised = this.booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("hasAuthorised", "hasAuthorised", reader)
        7 -> hasPromoPlan = this.booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("hasPromoPlan", "hasPromoPlan", reader)
        8 -> startDate = this.nullableStringAdapter.fromJson(reader)
        9 -> interimPayments = this.booleanAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("interimPayments", "interimPayments", reader)
        10 -> paymentRequested = this.floatAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("paymentRequested", "paymentRequested", reader)
        11 -> dueDate = this.stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("dueDate", "dueDate", reader)
        12 -> balance = this.floatAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("balance", "balance", reader)
        13 -> issuedDate = this.stringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("issuedDate", "issuedDate", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The unread name and then its whole value, including any nested object or array, are
          // consumed so that the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after the whole object has been read. For example, an
    // object without "balance" parses fully and then fails here with a missing-property error.
    return DirectDebitData(
        accountName = accountName ?: throw Util.missingProperty("accountName", "accountName",
            reader),
        accountNumber = accountNumber,
        sortCode = sortCode,
        amountType = amountType ?: throw Util.missingProperty("amountType", "amountType", reader),
        otherAmount = otherAmount ?: throw Util.missingProperty("otherAmount", "otherAmount",
            reader),
        exists = exists ?: throw Util.missingProperty("exists", "exists", reader),
        hasAuthorised = hasAuthorised ?: throw Util.missingProperty("hasAuthorised",
            "hasAuthorised", reader),
        hasPromoPlan = hasPromoPlan ?: throw Util.missingProperty("hasPromoPlan", "hasPromoPlan",
            reader),
        startDate = startDate,
        interimPayments = interimPayments ?: throw Util.missingProperty("interimPayments",
            "interimPayments", reader),
        paymentRequested = paymentRequested ?: throw Util.missingProperty("paymentRequested",
            "paymentRequested", reader),
        dueDate = dueDate ?: throw Util.missingProperty("dueDate", "dueDate", reader),
        balance = balance ?: throw Util.missingProperty("balance", "balance", reader),
        issuedDate = issuedDate ?: throw Util.missingProperty("issuedDate", "issuedDate", reader)
    )
  }

  override fun toJson(writer: JsonWriter, data: DirectDebitData?) {
    // Only a non-null instance can be written; a nullable value needs the nullSafe() wrapper
    // around this adapter.
    if (data == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written, including nullable ones. Whether a null field actually appears in the
    // output depends on the writer's null-serialisation setting.
    writer.beginObject()
    writer.name("accountName")
    stringAdapter.toJson(writer, data.accountName)
    writer.name("accountNumber")
    nullableStringAdapter.toJson(writer, data.accountNumber)
    writer.name("sortCode")
    nullableStringAdapter.toJson(writer, data.sortCode)
    writer.name("amountType")
    amountTypeAdapter.toJson(writer, data.amountType)
    writer.name("otherAmount")
    floatAdapter.toJson(writer, data.otherAmount)
    writer.name("exists")
    booleanAdapter.toJson(writer, data.exists)
    writer.name("hasAuthorised")
    booleanAdapter.toJson(writer, data.hasAuthorised)
    writer.name("hasPromoPlan")
    booleanAdapter.toJson(writer, data.hasPromoPlan)
    writer.name("startDate")
    nullableStringAdapter.toJson(writer, data.startDate)
    writer.name("interimPayments")
    booleanAdapter.toJson(writer, data.interimPayments)
    writer.name("paymentRequested")
    floatAdapter.toJson(writer, data.paymentRequested)
    writer.name("dueDate")
    stringAdapter.toJson(writer, data.dueDate)
    writer.name("balance")
    floatAdapter.toJson(writer, data.balance)
    writer.name("issuedDate")
    stringAdapter.toJson(writer, data.issuedDate)
    writer.endObject()
  }
}

/*
 * Converts one transaction in the most-recent-transactions query response between JSON and the
 * Transaction2 model. fromJson accepts fields in any order: it matches each incoming name to its
 * index in RESPONSE_NAMES and hands the value to a scalar adapter, a custom scalar adapter or a
 * nested object adapter. toJson hands off to writeTransaction, which writes the same nine fields
 * in a fixed order. TransactionsAdapter uses this object for every element of its transactions
 * list.
 */
package app.graphql.adapters4

import kotlinx.datetime.LocalDate as Date2
import app.graphql.categories.TransactionCategoryAdapter
import scalars.DateAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import app.statement4.GetMostRecentTransactionsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import uk.co.alviro.creditcard.graphql.transactions.type.TransactionCategory

public object TransactionAdapter2 : Adapter<GetMostRecentTransactionsQuery.Transaction2> {
  /**
   * Each name's position is the branch number in fromJson's when. Reordering this list without
   * renumbering the branches would put values into the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("amount", "co2Kg", "description",
      "effectiveDate", "exchangeRate", "postDate", "referenceNumber", "transactionCategory",
      "enriched")

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetMostRecentTransactionsQuery.Transaction2,
  ) {
    writeTransaction(writer, customScalarAdapters, value)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      GetMostRecentTransactionsQuery.Transaction2 {
    // Every local starts as null, so a field missing from the JSON stays null. The required ones
    // are only checked when the model is built.
    var amount: Double? = null
    var co2Kg: Double? = null
    var description: String? = null
    var effectiveDate: Date2? = null
    var exchangeRate: Double? = null
    var postDate: Date2? = null
    var referenceNumber: String? = null
    var transactionCategory: TransactionCategory? = null
    var enriched: GetMostRecentTransactionsQuery.Enriched? = null
    // selectName returns the position of the next name in RESPONSE_NAMES. The loop ends at the
    // first result outside 0..8.
    while(true) {
      when(reader.selectName(RESPONSE_NAMES)) {
        0 -> amount = DoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> co2Kg = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        3 -> effectiveDate = DateAdapter.fromJson(reader, customScalarAdapters)
        4 -> exchangeRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        // Unlike effectiveDate, postDate goes through nullable(), so a JSON null is accepted for
        // it.
        5 -> postDate = DateAdapter.nullable().fromJson(reader, customScalarAdapters)
        6 -> referenceNumber = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        7 -> transactionCategory = TransactionCategoryAdapter.fromJson(reader, customScalarAdapters)
        // obj() reads enriched as a nested object through CardReceiptAdapter, and nullable() lets
        // it be absent as null.
        8 -> enriched = CardReceiptAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // amount, effectiveDate and transactionCategory must all have been read. If any is missing, !!
    // throws NullPointerException and no object is built.
    return GetMostRecentTransactionsQuery.Transaction2(amount!!, co2Kg, description,
        effectiveDate!!, exchangeRate, postDate, referenceNumber, transactionCategory!!, enriched)
  }

  /**
   * Writes only names and values, with no beginObject or endObject. The caller has to open and
   * close the object, as obj() does when TransactionsAdapter wraps this adapter.
   */
  public fun writeTransaction(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: GetMostRecentTransactionsQuery.Transaction2,
  ) {
    writer.name("amount")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
    writer.name("co2Kg")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.co2Kg)
    writer.name("description")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("effectiveDate")
    DateAdapter.toJson(writer, customScalarAdapters, value.effectiveDate)
    writer.name("exchangeRate")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.exchangeRate)
    writer.name("postDate")
    DateAdapter.nullable().toJson(writer, customScalarAdapters, value.postDate)
    writer.name("referenceNumber")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.referenceNumber)
    writer.name("transactionCategory")
    TransactionCategoryAdapter.toJson(writer, customScalarAdapters,
        value.transactionCategory)
    writer.name("enriched")
    CardReceiptAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.enriched)
  }
}

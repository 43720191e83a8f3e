/*
 * Converts StatementOverview to and from a JSON object whose keys match the property names,
 * sharing one adapter per value type. Reading collects values into nullable locals and records in
 * mask0 whether documentId appeared. That mask chooses between a direct constructor call and a
 * reflective call to the Kotlin defaults constructor, which is cached in constructorRef. Writing
 * emits all six keys in declaration order.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as MoshiUtil
import java.lang.reflect.Constructor

class StatementOverviewJsonAdapter(moshi: Moshi) : JsonAdapter<StatementOverview>() {

  /**
   * The order of these keys fixes the indexes returned by selectName, so it must stay in step with
   * the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("previousStatementBalance",
      "newTransactionsAndCharges", "paymentsAndCredits", "statementBalance", "hasPdfStatement",
      "documentId")

  /**
   * One Double adapter is shared by all four amount fields.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "previousStatementBalance")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "hasPdfStatement")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "documentId")

  @Volatile
  private var constructorRef: Constructor<StatementOverview>? = null

  override fun toString(): String = "GeneratedJsonAdapter(StatementOverview)"

  override fun fromJson(reader: JsonReader): StatementOverview {
    var previousStatementBalance: Double? = null
    var newTransactionsAndCharges: Double? = null
    var paymentsAndCredits: Double? = null
    var statementBalance: Double? = null
    var hasPdfStatement: Boolean? = null
    var _documentId: String? = null
    // Each set bit in mask0 marks a parameter that should take its default. Starting at -1 sets
    // every bit, and only bit 5 matters because documentId, the sixth parameter, is the only one
    // with a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> previousStatementBalance = doubleAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("previousStatementBalance", "previousStatementBalance", reader)
        1 -> newTransactionsAndCharges = doubleAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("newTransactionsAndCharges", "newTransactionsAndCharges", reader)
        2 -> paymentsAndCredits = doubleAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("paymentsAndCredits", "paymentsAndCredits", reader)
        3 -> statementBalance = doubleAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("statementBalance", "statementBalance", reader)
        4 -> hasPdfStatement = booleanAdapter.fromJson(reader) ?:
            throw MoshiUtil.unexpectedNull("hasPdfStatement", "hasPdfStatement", reader)
        5 -> {
          _documentId = nullableStringAdapter.fromJson(reader)
          // 0xffffffdf is -1 with bit 5 (0x20) cleared, which records that documentId was present
          // even when its value is JSON null.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // Example: input containing "documentId":"A1" leaves mask0 at 0xffffffdf and takes this direct
    // call, while input without the key leaves mask0 at -1 and goes to the reflective branch so
    // the declared default applies.
    return if (mask0 == 0xffffffdf.toInt()) {
      StatementOverview(
          previousStatementBalance = previousStatementBalance
              ?: throw MoshiUtil.missingProperty("previousStatementBalance", "previousStatementBalance", reader),
          newTransactionsAndCharges = newTransactionsAndCharges
              ?: throw MoshiUtil.missingProperty("newTransactionsAndCharges", "newTransactionsAndCharges", reader),
          paymentsAndCredits = paymentsAndCredits
              ?: throw MoshiUtil.missingProperty("paymentsAndCredits", "paymentsAndCredits", reader),
          statementBalance = statementBalance
              ?: throw MoshiUtil.missingProperty("statementBalance", "statementBalance", reader),
          hasPdfStatement = hasPdfStatement
              ?: throw MoshiUtil.missingProperty("hasPdfStatement", "hasPdfStatement", reader),
          documentId = _documentId
      )
    } else {
      // The defaults constructor takes the six values plus the int mask and a marker parameter,
      // for which null is passed; required fields are still checked for absence first.
      val localConstructor: Constructor<StatementOverview> = this.constructorRef ?:
          StatementOverview::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
              Double::class.javaPrimitiveType, Double::class.javaPrimitiveType,
              Double::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, String::class.java,
              Int::class.javaPrimitiveType, MoshiUtil.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      localConstructor.newInstance(
          previousStatementBalance ?: throw MoshiUtil.missingProperty("previousStatementBalance",
              "previousStatementBalance", reader),
          newTransactionsAndCharges ?: throw MoshiUtil.missingProperty("newTransactionsAndCharges",
              "newTransactionsAndCharges", reader),
          paymentsAndCredits ?: throw MoshiUtil.missingProperty("paymentsAndCredits", "paymentsAndCredits", reader),
          statementBalance ?: throw MoshiUtil.missingProperty("statementBalance", "statementBalance", reader),
          hasPdfStatement ?: throw MoshiUtil.missingProperty("hasPdfStatement", "hasPdfStatement", reader),
          _documentId, mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, statementOverview: StatementOverview?) {
    // A null value is rejected here; wrapping this adapter with nullSafe() lets it accept one.
    if (statementOverview == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("previousStatementBalance")
    doubleAdapter.toJson(writer, statementOverview.previousStatementBalance)
    writer.name("newTransactionsAndCharges")
    doubleAdapter.toJson(writer, statementOverview.newTransactionsAndCharges)
    writer.name("paymentsAndCredits")
    doubleAdapter.toJson(writer, statementOverview.paymentsAndCredits)
    writer.name("statementBalance")
    doubleAdapter.toJson(writer, statementOverview.statementBalance)
    writer.name("hasPdfStatement")
    booleanAdapter.toJson(writer, statementOverview.hasPdfStatement)
    // documentId may be null and goes through the nullable adapter, so it is written as JSON null,
    // or left out when the writer does not serialize nulls.
    writer.name("documentId")
    nullableStringAdapter.toJson(writer, statementOverview.documentId)
    writer.endObject()
  }
}

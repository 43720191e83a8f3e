/*
 * Maps JSON objects to Transaction values and back using Moshi. fromJson matches each key against
 * a fixed table of ten names and hands the value to a per-type adapter built in the constructor.
 * It also records in a bit mask whether the enriched key was seen. If enriched was seen, the plain
 * constructor builds the result. If not, a reflected constructor that fills in defaults is looked
 * up on first use, cached in constructorRef and reused. toJson writes all ten fields in the order
 * of the name table.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TransactionJsonAdapter(moshi: Moshi) : JsonAdapter<Transaction>() {
  /**
   * The position of each name here is the index that selectName returns, so the case numbers in
   * fromJson depend on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category", "description",
      "amount", "effectiveDate", "postDate", "referenceNbr", "co2Kg", "isClimatePositive",
      "exchangeRate", "enriched")

  private val transactionCategoryAdapter: JsonAdapter<TransactionCategory> =
      moshi.adapter(TransactionCategory::class.java, emptySet(), "category")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "description")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "amount")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "postDate")

  /**
   * The boxed Double type lets a JSON null decode to a Kotlin null, and this one adapter serves
   * both co2Kg and exchangeRate.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "co2Kg")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isClimatePositive")

  private val nullableEnrichedDataAdapter: JsonAdapter<EnrichedData?> = moshi.adapter(
      EnrichedData::class.java, emptySet(), "enriched")

  /**
   * The field is set after the first reflective lookup and read on later calls. Volatile makes the
   * stored reference visible across threads, and threads that race may each do the lookup and
   * store it.
   */
  @Volatile
  private var constructorRef: Constructor<Transaction>? = null

  override fun fromJson(reader: JsonReader): Transaction {
    reader.beginObject()

    // A cleared bit means the matching defaulted parameter was present in the JSON.
    var mask = -1
    var category: TransactionCategory? = null
    var description: String? = null
    var amount: Double? = null
    var effectiveDate: String? = null
    var postDate: String? = null
    var referenceNbr: String? = null
    var co2Kg: Double? = null
    var isClimatePositive: Boolean? = null
    var exchangeRate: Double? = null
    var enriched: EnrichedData? = null
    // Keys may arrive in any order. A repeated key overwrites the earlier value, and unknown keys
    // are skipped together with their values.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // The required fields (cases 0 to 3) reject an explicit JSON null at once. A missing
        // required field is caught only after the loop.
        0 -> {
          category = transactionCategoryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("category",
              "category", reader)
        }
        1 -> {
          description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        }
        2 -> {
          amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount", reader)
        }
        3 -> {
          effectiveDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("effectiveDate",
              "effectiveDate", reader)
        }
        // The optional fields (cases 4 to 8) treat null and absence alike and leave the mask
        // untouched, so an absent one is passed on as null.
        4 -> {
          postDate = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          referenceNbr = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          co2Kg = nullableDoubleAdapter.fromJson(reader)
        }
        7 -> {
          isClimatePositive = nullableBooleanAdapter.fromJson(reader)
        }
        8 -> {
          exchangeRate = nullableDoubleAdapter.fromJson(reader)
        }
        9 -> {
          enriched = nullableEnrichedDataAdapter.fromJson(reader)
          // 0x200 is bit 9, the position of enriched in the parameter list, so clearing it turns
          // -1 into -513. The bit is cleared even when the value is null, because an explicit null
          // still counts as supplied.
          mask = mask and 0x200.inv()
        }
      }
    }
    reader.endObject()
    // Only bit 9 is ever cleared, so the mask is either -513 (-1 and 0x200.inv(), meaning enriched
    // was present) or still -1 (meaning enriched was absent).
    if (mask == -513) {
      // Every defaulted parameter was supplied, so the primary constructor can be used.
      return Transaction(
          category = category ?: throw Util.missingProperty("category", "category", reader),
          description = description ?: throw Util.missingProperty("description", "description", reader),
          amount = amount ?: throw Util.missingProperty("amount", "amount", reader),
          effectiveDate = effectiveDate ?: throw Util.missingProperty("effectiveDate", "effectiveDate", reader),
          postDate = postDate,
          referenceNbr = referenceNbr,
          co2Kg = co2Kg,
          isClimatePositive = isClimatePositive,
          exchangeRate = exchangeRate,
          enriched = enriched
      )
    }
    // Use the synthetic defaults constructor so missing parameters get their default values.
    val localConstructor: Constructor<Transaction> = this.constructorRef
        ?: Transaction::class.java.getDeclaredConstructor(TransactionCategory::class.java,
            String::class.java, Double::class.javaPrimitiveType, String::class.java,
            String::class.java, String::class.java, Double::class.javaObjectType,
            Boolean::class.javaObjectType, Double::class.javaObjectType, EnrichedData::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // The mask tells the defaults constructor which parameters to replace with their declared
    // defaults. Here bit 9 is set, so enriched gets its default, and the trailing null fills the
    // marker parameter. Required fields are null-checked first, so a missing one throws before
    // reflection runs.
    return localConstructor.newInstance(
        category ?: throw Util.missingProperty("category", "category", reader),
        description ?: throw Util.missingProperty("description", "description", reader),
        amount ?: throw Util.missingProperty("amount", "amount", reader),
        effectiveDate ?: throw Util.missingProperty("effectiveDate", "effectiveDate", reader),
        postDate,
        referenceNbr,
        co2Kg,
        isClimatePositive,
        exchangeRate,
        enriched,
        mask,
        null
    )
  }

  /**
   * Writes every field, nullable ones included, in the order of the options table, passing
   * nullable values straight to their nullable adapters.
   */
  override fun toJson(writer: JsonWriter, value_: Transaction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("category")
    transactionCategoryAdapter.toJson(writer, value_.category)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("amount")
    doubleAdapter.toJson(writer, value_.amount)
    writer.name("effectiveDate")
    stringAdapter.toJson(writer, value_.effectiveDate)
    writer.name("postDate")
    nullableStringAdapter.toJson(writer, value_.postDate)
    writer.name("referenceNbr")
    nullableStringAdapter.toJson(writer, value_.referenceNbr)
    writer.name("co2Kg")
    nullableDoubleAdapter.toJson(writer, value_.co2Kg)
    writer.name("isClimatePositive")
    nullableBooleanAdapter.toJson(writer, value_.isClimatePositive)
    writer.name("exchangeRate")
    nullableDoubleAdapter.toJson(writer, value_.exchangeRate)
    writer.name("enriched")
    nullableEnrichedDataAdapter.toJson(writer, value_.enriched)
    writer.endObject()
  }

  /**
   * 33 = 21 + 11 + 1, the exact length of the string built below.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Transaction").append(')')
    }
}

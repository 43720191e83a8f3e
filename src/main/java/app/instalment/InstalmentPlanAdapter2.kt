/*
 * Converts one instalment-plan JSON object to and from the GetObsaVexQuery.InstalmentPlan model
 * through Apollo's streaming reader and writer. fromJson accepts the fields in any order: it
 * matches each key to its position in RESPONSE_FIELDS and decodes the value with that field's
 * scalar adapter. toJson writes the same eleven fields in one fixed order. Only status and
 * purchaseAmount may be missing or null, and any other absent field makes decoding fail. The
 * object keeps no state beyond the constant name list.
 */
package app.instalment

import kotlinx.datetime.LocalDate as Date2
import app.graphql.adapters.InstalmentPlanStatusAdapter
import app.graphql.instalments.GetObsaVexQuery
import scalars.DateAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import uk.co.alviro.creditcard.graphql.instalment_plans.type.InstalmentPlanStatus

object InstalmentPlanAdapter2 : Adapter<GetObsaVexQuery.InstalmentPlan> {
  // Positions in this list are the indices handled in fromJson.
  private val RESPONSE_FIELDS = listOf(
      "id", "status", "termInMonths", "monthlyPayments", "remainingBalance", "purchaseAmount",
      "totalAmountRepayable", "interestRate", "startDate", "planNumber", "recordNumber"
  )

  /**
   * Each pass asks selectName for the index of the next key, and any result outside 0..10 ends the
   * loop. If a key appears twice, the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetObsaVexQuery.InstalmentPlan {
    // Every local starts as null, so after the loop null means the field was never seen or was
    // JSON null.
    var id: String? = null
    var status: InstalmentPlanStatus? = null
    var termInMonths: Int? = null
    var monthlyPayments: Double? = null
    var remainingBalance: Double? = null
    var purchaseAmount: Double? = null
    var totalAmountRepayable: Double? = null
    var interestRate: Double? = null
    var startDate: Date2? = null
    var planNumber: Int? = null
    var recordNumber: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_FIELDS)) {
        0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        // The nullable() wrapper turns a JSON null into a Kotlin null instead of passing it to the
        // enum adapter.
        1 -> status = InstalmentPlanStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
        2 -> termInMonths = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> monthlyPayments = DoubleAdapter.fromJson(reader, customScalarAdapters)
        4 -> remainingBalance = DoubleAdapter.fromJson(reader, customScalarAdapters)
        // purchaseAmount is the only numeric field that accepts JSON null. The other Double fields
        // go through the non-null DoubleAdapter.
        5 -> purchaseAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> totalAmountRepayable = DoubleAdapter.fromJson(reader, customScalarAdapters)
        7 -> interestRate = DoubleAdapter.fromJson(reader, customScalarAdapters)
        8 -> startDate = DateAdapter.fromJson(reader, customScalarAdapters)
        9 -> planNumber = IntAdapter.fromJson(reader, customScalarAdapters)
        10 -> recordNumber = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! assertions make the required fields mandatory. For example, a response that has
    // everything but "planNumber" throws a NullPointerException here, after the whole object has
    // been read.
    return GetObsaVexQuery.InstalmentPlan(
        id = id!!,
        status = status,
        termInMonths = termInMonths!!,
        monthlyPayments = monthlyPayments!!,
        remainingBalance = remainingBalance!!,
        purchaseAmount = purchaseAmount,
        totalAmountRepayable = totalAmountRepayable!!,
        interestRate = interestRate!!,
        startDate = startDate!!,
        planNumber = planNumber!!,
        recordNumber = recordNumber!!
    )
  }

  /**
   * This method only emits name/value pairs and never begins or ends an object itself, so the
   * caller must have an object open on the writer.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetObsaVexQuery.InstalmentPlan) {
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)

    writer.name("status")
    // A null status is written as JSON null through the nullable wrapper, which matches what
    // fromJson accepts.
    InstalmentPlanStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.status)

    writer.name("termInMonths")
    IntAdapter.toJson(writer, customScalarAdapters, value.termInMonths)

    writer.name("monthlyPayments")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.monthlyPayments)

    writer.name("remainingBalance")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.remainingBalance)

    writer.name("purchaseAmount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.purchaseAmount)

    writer.name("totalAmountRepayable")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.totalAmountRepayable)

    writer.name("interestRate")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.interestRate)

    writer.name("startDate")
    // startDate goes through the project's DateAdapter, so the text written here is whatever that
    // adapter produces for a LocalDate.
    DateAdapter.toJson(writer, customScalarAdapters, value.startDate)

    writer.name("planNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.planNumber)

    writer.name("recordNumber")
    IntAdapter.toJson(writer, customScalarAdapters, value.recordNumber)
  }
}

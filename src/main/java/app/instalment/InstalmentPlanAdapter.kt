/*
 * Converts one instalment plan object, as returned by CancelInstalmentPlanMutation, to and from
 * JSON. fromJson matches each incoming name against a fixed name list and parses the value with
 * the scalar adapter for that field. It then builds the plan, requiring every field except status
 * and purchaseAmount. toJson writes all eleven fields back in the same order as the list.
 */
package app.instalment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.nullable
import kotlinx.datetime.LocalDate as Date2
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.instalments.CancelInstalmentPlanMutation
import scalars.DateAdapter
import app.graphql.adapters.InstalmentPlanStatusAdapter
import uk.co.alviro.creditcard.graphql.instalment_plans.type.InstalmentPlanStatus

public object InstalmentPlanAdapter : Adapter<CancelInstalmentPlanMutation.CancelInstalmentPlan> {
    /**
     * Each name's position in this list is the number selectName returns, and the `when` branches
     * in fromJson rely on it. For example, "startDate" is index 8 and goes to DateAdapter.
     * Reordering or inserting names without renumbering the branches would send values to the
     * wrong fields.
     */
    private val FIELD_NAMES: List<String> = listOf(
        "id",
    "status",
    "termInMonths",
    "monthlyPayments",
    "remainingBalance",
    "purchaseAmount",
    "totalAmountRepayable",
    "interestRate",
    "startDate",
    "planNumber",
    "recordNumber"
    )

    /**
     * Every field starts as null so that a field missing from the JSON can be told apart after the
     * loop.
     */
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CancelInstalmentPlanMutation.CancelInstalmentPlan {
        var id: kotlin.String? = null
    var status: InstalmentPlanStatus? = null
    var termInMonths: kotlin.Int? = null
    var monthlyPayments: kotlin.Double? = null
    var remainingBalance: kotlin.Double? = null
    var purchaseAmount: kotlin.Double? = null
    var totalAmountRepayable: kotlin.Double? = null
    var interestRate: kotlin.Double? = null
    var startDate: Date2? = null
    var planNumber: kotlin.Int? = null
    var recordNumber: kotlin.Int? = null

    while (true) {
        when (reader.selectName(FIELD_NAMES)) {
            0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                // Only status and purchaseAmount use nullable adapters, so these two are the only
                // fields that may arrive as JSON null without failing here.
                1 -> status = InstalmentPlanStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
                2 -> termInMonths = IntAdapter.fromJson(reader, customScalarAdapters)
                3 -> monthlyPayments = DoubleAdapter.fromJson(reader, customScalarAdapters)
                4 -> remainingBalance = DoubleAdapter.fromJson(reader, customScalarAdapters)
                5 -> purchaseAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
                6 -> totalAmountRepayable = DoubleAdapter.fromJson(reader, customScalarAdapters)
                7 -> interestRate = DoubleAdapter.fromJson(reader, customScalarAdapters)
                // startDate is a kotlinx LocalDate, imported under the alias Date2, and is parsed
                // by the project's own DateAdapter scalar adapter.
                8 -> startDate = DateAdapter.fromJson(reader, customScalarAdapters)
                9 -> planNumber = IntAdapter.fromJson(reader, customScalarAdapters)
                10 -> recordNumber = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Each `!!` throws NullPointerException if its field was missing from the JSON. For
        // example, a plan object without "recordNumber" fails here even when the other ten fields
        // were read. status and purchaseAmount pass through as null.
        return CancelInstalmentPlanMutation.CancelInstalmentPlan(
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
     * Output keys follow the same order as FIELD_NAMES. A null status or purchaseAmount is written
     * as JSON null rather than left out.
     */
    public override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CancelInstalmentPlanMutation.CancelInstalmentPlan) {
        writer.name("id")
        StringAdapter.toJson(writer, customScalarAdapters, value.id)
        writer.name("status")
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
        DateAdapter.toJson(writer, customScalarAdapters, value.startDate)
        writer.name("planNumber")
        IntAdapter.toJson(writer, customScalarAdapters, value.planNumber)
        writer.name("recordNumber")
        IntAdapter.toJson(writer, customScalarAdapters, value.recordNumber)
    }
}

/*
 * Describes the GraphQL mutation that cancels an instalment plan. Its variables, which hold only
 * input, are written through CancelInstalmentPlanMutationAdapter, and Apollo reads the response
 * through the adapter from adapter() into Data holding one CancelInstalmentPlan. The document text
 * comes from the companion object. The eleven CancelInstalmentPlan properties match, in order, the
 * eleven fields the document selects, so adding a field means changing the document, the class,
 * its equals, hashCode and toString, and the adapters together.
 */
package app.graphql.instalments

import app.instalment.CancelInstalmentPlanAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.obj
import kotlinx.datetime.LocalDate as Date
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.schema2.InstalmentPlanVariables
import app.graphql.schema2.MutationType
import selections.CancelInstalmentPlanSelections
import uk.co.alviro.creditcard.graphql.instalment_plans.type.InstalmentPlanStatus

/**
 * Holds only the input value, and because it is a data class, two mutations with equal input
 * compare equal.
 */
data class CancelInstalmentPlanMutation(
    val input: InstalmentPlanVariables
) : Mutation<CancelInstalmentPlanMutation.Data> {

    /**
     * Apollo parses the response with the adapter returned here, and obj() wraps it as an object
     * adapter for Data.
     */
    override fun adapter(): Adapter<Data> = CancelInstalmentPlanAdapter.obj()

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
        // Writes the input variable into the request JSON.
        CancelInstalmentPlanMutationAdapter.toJson(writer,customScalarAdapters,this)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections( CancelInstalmentPlanSelections.selections()).build()

    override fun document(): String = CancelInstalmentPlanDocument.document()

    /**
     * Must match the operation name written in the document string.
     */
    override fun name(): String = "cancelInstalmentPlan"

    /**
     * A constant, not computed from the document, so it does not follow edits to the mutation text
     * below.
     */
    override fun id(): String =
        "bf3dc06cd1a6b692a3dbb3fa12e3c3cca636dac8f43c4a9a68b432e996706901"

    /**
     * cancelInstalmentPlan is nullable, so a response whose field is null still parses into Data.
     */
    data class Data(
        val cancelInstalmentPlan: CancelInstalmentPlan?
    ): Mutation.Data

    /**
     * A plain class whose hand-written equals, hashCode and toString cover all eleven properties
     * in declaration order.
     */
    class CancelInstalmentPlan(
        val id: String,
        val status: InstalmentPlanStatus?,
        val termInMonths: Int,
        val monthlyPayments: Double,
        val remainingBalance: Double,
        val purchaseAmount: Double?,
        val totalAmountRepayable: Double,
        val interestRate: Double,
        val startDate: Date,
        val planNumber: Int,
        val recordNumber: Int,
    ){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CancelInstalmentPlan) return false
            if (id != other.id) return false
            if (status != other.status) return false
            if (termInMonths != other.termInMonths) return false
            // Calling compareTo on doubles treats two NaN values as equal and 0.0 and -0.0 as
            // different, which matches Double.hashCode, so equal plans also hash equally.
            if (monthlyPayments.compareTo(other.monthlyPayments) != 0) return false
            if (remainingBalance.compareTo(other.remainingBalance) != 0) return false
            // boxed values are compared with equals()
            if (purchaseAmount as Any? != other.purchaseAmount as Any?) return false
            if (totalAmountRepayable.compareTo(other.totalAmountRepayable) != 0) return false
            if (interestRate.compareTo(other.interestRate) != 0) return false
            if (startDate != other.startDate) return false
            if (planNumber != other.planNumber) return false
            if (recordNumber != other.recordNumber) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            // A null status adds 0, and each step multiplies the running value by 31 before adding
            // the next hash, so the same values in another order give a different result.
            result = 31 * result + (status?.hashCode() ?: 0)
            result = 31 * result + termInMonths.hashCode()
            result = 31 * result + monthlyPayments.hashCode()
            result = 31 * result + remainingBalance.hashCode()
            result = 31 * result + (purchaseAmount?.hashCode() ?: 0)
            result = 31 * result + totalAmountRepayable.hashCode()
            result = 31 * result + interestRate.hashCode()
            result = 31 * result + startDate.hashCode()
            result = 31 * result + planNumber.hashCode()
            result = 31 * result + recordNumber.hashCode()

            return result
        }

        override fun toString(): String {

            return "CancelInstalmentPlan(id=$id, status=$status, termInMonths=$termInMonths, monthlyPayments=$monthlyPayments," +
                        " remainingBalance=$remainingBalance, purchaseAmount=$purchaseAmount, totalAmountRepayable=$totalAmountRepayable," +
                        " interestRate=$interestRate, startDate=$startDate, planNumber=$planNumber, recordNumber=$recordNumber)"
        }
    }

    /**
     * Because the companion object is named, document() can be called as
     * CancelInstalmentPlanDocument.document() as well as through the class.
     */
    companion object CancelInstalmentPlanDocument {
        /**
         * Raw strings have no backslash escapes, so ${'$'} puts a literal dollar sign into the
         * text, which then reads $input, declared as a non-null CancelInstalmentPlanInput.
         */
        fun document(): String =
            // language=graphql
            """mutation cancelInstalmentPlan(${'$'}input: CancelInstalmentPlanInput!) { cancelInstalmentPlan(input: ${'$'}input) { id status termInMonths monthlyPayments remainingBalance purchaseAmount totalAmountRepayable interestRate startDate planNumber recordNumber } }"""
    }
}

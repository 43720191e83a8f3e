/*
 * Describes a GraphQL query with no variables that fetches the account's obsaVex list of
 * instalment plans. Apollo parses the response through AccountAdapter into Data, which holds one
 * Account. Each item in that Account's obsaVex list is an InstalmentPlan with the eleven
 * properties the document selects. The document text comes from the companion object, and
 * serializeVariables is empty because the document declares no variables.
 */
package app.graphql.instalments

import app.instalment.AccountAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import kotlinx.datetime.LocalDate as Date
import com.apollographql.apollo3.api.json.JsonWriter
import app.graphql.schema2.QueryType
import selections.InstalmentPlansSelections
import uk.co.alviro.creditcard.graphql.instalment_plans.type.InstalmentPlanStatus

class GetObsaVexQuery : Query<GetObsaVexQuery.Data> {

    override fun adapter(): Adapter<Data> = AccountAdapter.obj()

    /**
     * Empty because the query declares no variables, so there is nothing to write.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {

    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).selections( InstalmentPlansSelections.selections()).build()

    override fun document(): String = GetObsaVexDocument.document()

    /**
     * Matches the operation name in the document.
     */
    override fun name(): String = "GetObsaVex"

    /**
     * A constant operation id that is not derived from the document, so editing the query text
     * leaves it unchanged.
     */
    override fun id(): String =
        "935b4cb826f7e89a6b571c436a9039ed9c4e4259d9328eb896b93c6f8aafdbdd"

    /**
     * The query carries no state, so every instance equals any other of the same runtime class,
     * and hashCode uses only the class to stay consistent with that.
     */
    override fun equals(other: Any?): Boolean = other?.javaClass == this.javaClass

    override fun hashCode(): Int = this::class.hashCode()

    /**
     * account is declared non-null.
     */
    data class Data(
        val account: Account
    ): Query.Data

    /**
     * Equality and hash delegate to the list, so two accounts are equal only when their plans
     * match element by element in the same order, and any two empty lists are equal.
     */
    class Account(
        val obsaVex: List<InstalmentPlan>
    ){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Account) return false

            return obsaVex == other.obsaVex
        }

        override fun hashCode(): Int {
            return obsaVex.hashCode()
        }

        override fun toString(): String {
            return "Account(obsaVex=$obsaVex)"
        }
    }

    class InstalmentPlan(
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
            if (other !is InstalmentPlan) return false
            if (id != other.id) return false
            if (status != other.status) return false
            if (termInMonths != other.termInMonths) return false
            // compareTo counts NaN as equal to NaN and 0.0 as different from -0.0, in the same way
            // as Double.hashCode, so plans that are equal always hash equally.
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
            // A null status adds 0, and the running value is multiplied by 31 before each property
            // is added, so with two properties, hashes h1 and h2 combine to 31 * h1 + h2.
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

            return "InstalmentPlan(id=$id, status=$status, termInMonths=$termInMonths, monthlyPayments=$monthlyPayments," +
                        " remainingBalance=$remainingBalance, purchaseAmount=$purchaseAmount, totalAmountRepayable=$totalAmountRepayable," +
                        " interestRate=$interestRate, startDate=$startDate, planNumber=$planNumber, recordNumber=$recordNumber)"
        }
    }

    companion object GetObsaVexDocument {
        /**
         * Selects account, then obsaVex under it, then the eleven plan fields in the order
         * InstalmentPlan declares them.
         */
        fun document(): String =
            // language=graphql
            """query GetObsaVex { account { obsaVex { id status termInMonths monthlyPayments remainingBalance purchaseAmount totalAmountRepayable interestRate startDate planNumber recordNumber } } }"""
    }
}

/*
 * Describes, as Apollo compiled selections, the field trees of two instalment plan operations: the
 * account query for plans and the cancel mutation. Both reuse one list of plan fields, so a field
 * added there appears in both results. In that list, only status and purchaseAmount are nullable.
 * Each root is built once, when its object is first used.
 */
package selections

import app.graphql.schema2.AccountType
import app.graphql.schema2.DateType
import app.graphql.schema2.FloatType
import app.graphql.schema2.InstalmentPlanType
import app.graphql.schema2.IntType
import app.graphql.schema2.StringType
import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import uk.co.alviro.creditcard.graphql.instalment_plans.type.InstalmentPlanStatus

/**
 * The fields of one instalment plan, shared by GetObsaVex and cancelInstalmentPlan.
 */
private val instalmentPlanFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", StringType.type.notNull()).build(),
    CompiledField.Builder("status", InstalmentPlanStatus.type).build(),
    CompiledField.Builder("termInMonths", IntType.type.notNull()).build(),
    CompiledField.Builder("monthlyPayments", FloatType.type.notNull()).build(),
    CompiledField.Builder("remainingBalance", FloatType.type.notNull()).build(),
    CompiledField.Builder("purchaseAmount", FloatType.type).build(),
    CompiledField.Builder("totalAmountRepayable", FloatType.type.notNull()).build(),
    CompiledField.Builder("interestRate", FloatType.type.notNull()).build(),
    CompiledField.Builder("startDate", DateType.type.notNull()).build(),
    CompiledField.Builder("planNumber", IntType.type.notNull()).build(),
    CompiledField.Builder("recordNumber", IntType.type.notNull()).build(),
)

/**
 * account { obsaVex { ...plan fields } }
 */
object InstalmentPlansSelections {
    // obsaVex is a non-null list of non-null plans, [InstalmentPlan!]!, nested under a non-null
    // account.
    private val root: List<CompiledSelection> = listOf(
        CompiledField.Builder("account", AccountType.type.notNull()).selections(
            listOf(
                CompiledField.Builder("obsaVex", InstalmentPlanType.type.notNull().list().notNull())
                    .selections(instalmentPlanFields).build()
            )
        ).build()
    )

    // Returns the list built at initialisation, the same object on every call.
    fun selections(): List<CompiledSelection> = root
}

/**
 * cancelInstalmentPlan(input: $input) { ...plan fields }
 */
object CancelInstalmentPlanSelections {
    /**
     * Unlike the query's list, the mutation's result is nullable. Its input argument is bound to
     * the operation variable named input rather than to a literal.
     */
    private val root: List<CompiledSelection> = listOf(
        CompiledField.Builder("cancelInstalmentPlan", InstalmentPlanType.type)
            .arguments(listOf(CompiledArgument.Builder("input", CompiledVariable("input")).build()))
            .selections(instalmentPlanFields).build()
    )

    fun selections(): List<CompiledSelection> = root
}

/*
 * Describes, as Apollo compiled selections, a non-null account with two non-null Int points
 * fields. The Int scalar is declared locally as a CustomScalarType named Int and mapped to
 * kotlin.Int.
 */
package app.rewards.selections

import app.schema.AccountType
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.notNull

/**
 * account { totalCashBackPoints cycleToDatePoints }
 */
object AccountSelections {
    private val intType = CustomScalarType("Int", "kotlin.Int")

    val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("account", AccountType.type.notNull()).selections(
            listOf(
                CompiledField.Builder("totalCashBackPoints", intType.notNull()).build(),
                CompiledField.Builder("cycleToDatePoints", intType.notNull()).build()
            )
        ).build()
    )
}

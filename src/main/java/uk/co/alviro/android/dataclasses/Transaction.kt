/*
 * Holds one account transaction that a Moshi-generated adapter reads from JSON; Serializable lets
 * it pass through Java serialization.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Transaction(
    val category: TransactionCategory,
    val description: String,
    val amount: Double,
    val effectiveDate: String, // Date transaction happened
    val postDate: String?, // date transaction posted to the account
    val referenceNbr: String?,
    val co2Kg: Double?,
    val isClimatePositive: Boolean?,
    val exchangeRate: Double?,
    val enriched: EnrichedData? = null
) : Serializable {
    /**
     * Builds a new set of three of the six categories on each call, independent of this instance's
     * category.
     */
    fun transactions(): Set<TransactionCategory> = setOf(
        TransactionCategory.MEMO,
        TransactionCategory.PENDING,
        TransactionCategory.TRANSACTION
    )
}

/*
 * Holds four amounts, a PDF flag and an optional documentId, which is the only constructor
 * parameter with a default (null).
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StatementOverview(
    val previousStatementBalance: Double,
    val newTransactionsAndCharges: Double,
    val paymentsAndCredits: Double,
    val statementBalance: Double,
    val hasPdfStatement: Boolean,
    val documentId: String? = null
)

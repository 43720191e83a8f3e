/*
 * Holds one pending transaction as seven non-null fields, which PendingTransactionJsonAdapter
 * reads and writes.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PendingTransaction(
    val id: String,
    val merchantName: String,
    val amount: Double,
    val amountAsInteger: Int,
    val merchantCurrencyCode: String,
    val transactionDateTime: String,
    val pan: String
)

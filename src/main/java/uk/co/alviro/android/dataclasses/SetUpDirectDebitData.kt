/*
 * Direct debit setup details: account number, sort code, amount type and other amount.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetUpDirectDebitData(
        val bankAccountNumber: String,
        val sortCode: String,
        val amountType: AmountType,
        val otherAmount: Double
)

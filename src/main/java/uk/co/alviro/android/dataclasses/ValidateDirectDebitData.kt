/*
 * Holds a bank account number and sort code, both required strings.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateDirectDebitData(
    val bankAccountNumber: String,
    val sortCode: String,
)

/*
 * Holds an integer status, a Float offered credit limit and a data string.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreditLimitData(
    val status: Int,
    val offeredCreditLimit: Float,
    val data: String
)

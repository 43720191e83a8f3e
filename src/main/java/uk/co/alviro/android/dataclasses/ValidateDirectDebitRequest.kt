/*
 * Wraps a ValidateDirectDebitData under one required field.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateDirectDebitRequest(
    val validateDirectDebitData: ValidateDirectDebitData,
)

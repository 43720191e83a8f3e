/*
 * Spend cap request: amount, cap type string and alert type.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SetSpendCapRequest(var capAmount: Int, var typeOfCap: String, val typeofAlert: Int)

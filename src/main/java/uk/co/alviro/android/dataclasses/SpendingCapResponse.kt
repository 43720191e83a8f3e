/*
 * Holds a spending cap as a whole-number amount read from JSON.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SpendingCapResponse(
    val capAmount: Int
)

/*
 * Holds an integer value with a string type label, marked for a generated Moshi adapter.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Amount(
        val value: Int,
        val amountType: String
)

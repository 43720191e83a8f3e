/*
 * Holds one reason code with its message and a positive-or-negative flag.
 */
package uk.co.alviro.android.dataclasses.alverio

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlveRioScoreReasonCodes(
        val code: String,
        val positive: Boolean,
        val message: String
)

/*
 * Carries a selected card id, a PIN-compromise flag and an integer reason, with a Moshi-generated
 * JSON adapter.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LostAndStolenRequest(
    val selectedCardId: String,
    val isPinCompromised: Boolean,
    val reasonForReplacingCard: Int,
)

/*
 * Wraps the card list, which may be null or absent.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SavedCardsResponseData(
    val cards: List<SavedCard>?,
)

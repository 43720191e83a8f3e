/*
 * Wraps the card list and answers one question about it.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ActiveCardListData(
    val cards: List<ActiveCardData>
) {
    /**
     * False for an empty list; a primary card still pending activation does not count.
     */
    fun containsActivatedPrimaryCard(): Boolean {
        return cards.any { card ->
            card.isPrimary && !card.isPendingActivation
        }
    }
}

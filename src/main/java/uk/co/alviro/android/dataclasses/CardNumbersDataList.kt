/*
 * Holds the card list and answers two questions about its primary card.
 */
package uk.co.alviro.android.dataclasses

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardNumbersDataList(
    val cards: List<CardNumbersData>
) {
    fun canPrimaryCardBeActivated(): Boolean {
        return cards.any {
            it.isPrimary && it.isActive && it.isPendingActivation
        }
    }

    fun isPrimaryCardBlocked(): Boolean {
        // No cards counts as blocked; otherwise some card must be both primary and blocked, so a
        // blocked secondary card alone gives false.
        if (cards.isEmpty()) return true
        return cards.map {
            it.isPrimary && it.isBlocked
        }.any {
            it
        }
    }
}

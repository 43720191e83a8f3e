/*
 * Resolves card artwork by logo, falling back to a default image and black text when no card lists
 * the logo.
 */
package app.passcode3

import android.graphics.Color
import app.core2.ColorValues

data class BrandCardArtDetails(
    private val cardList: List<CardArtDetails>,
    val isBrandLessCard: Boolean = false
) {
    private val defaultCardImage = ColorValues.defaultCardArt
    private val defaultTextColor = Color.BLACK

    /**
     * Scans every card and keeps the last match, so if two cards list the same logo the later
     * card's image wins; an empty list returns the default.
     */
    fun cardImageFor(logo: String): Int {
        var image = defaultCardImage
        for (card in cardList) {
            if (card.logoList.contains(logo)) {
                image = card.cardImage
            }
        }

        return image
    }

    /**
     * Uses the same last-match rule as cardImageFor, falling back to black.
     */
    fun textColorFor(logo: String): Int {
        var color = defaultTextColor
        for (card in cardList) {
            if (card.logoList.contains(logo)) {
                color = card.textColor
            }
        }

        return color
    }
}

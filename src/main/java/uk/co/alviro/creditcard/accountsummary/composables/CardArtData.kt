/*
 * Card artwork settings: the text colour defaults to black, the three images default to
 * DrawableResources values, and the overlay and error images stay hidden until their flags are
 * set.
 */
package uk.co.alviro.creditcard.accountsummary.composables

import android.graphics.Color
import uk.co.alviro.creditcard.accountsummary.DrawableResources

data class CardArtData(
    val orgLogoPair: Pair<String, String> = Pair("", ""),
    val cardTextColor: Int = Color.BLACK,
    val cardImage: Int = DrawableResources.defaultCardImage,
    val overlayImage: Int = DrawableResources.defaultOverlayImage,
    val errorImage: Int = DrawableResources.defaultErrorImage,
    val showOverlayImage: Boolean = false,
    val showErrorImage: Boolean = false
)

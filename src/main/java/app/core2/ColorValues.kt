/*
 * Exposes one drawable resource id as a shared constant for card art fallback.
 */
package app.core2

import uk.co.alviro.creditcard.R

/**
 * Card art used when a card's logo matches no brand design.
 */
object ColorValues {
    val defaultCardArt: Int = R.drawable.default_card_image
}

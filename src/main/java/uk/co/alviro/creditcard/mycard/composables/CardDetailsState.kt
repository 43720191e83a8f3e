/*
 * Holds one card's number, expiry, CVV and styling as one immutable value for a details view.
 */
package uk.co.alviro.creditcard.mycard.composables

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import resources.CardImageDefaults

/**
 * Every field has a default, so an empty state can exist before loading; the image falls back to
 * CardImageDefaults.defaultImageId and text to black.
 */
data class CardDetailsState(
    val cardNumber: String = "",
    val expiry: String = "",
    val isLoadingCVV: Boolean = false,
    val cvv: String = "",
    val hasError: Boolean = false,
    val brandName: String = "",
    @DrawableRes val imageId: Int = CardImageDefaults.defaultImageId,
    @ColorInt val textColor: Int = Color.BLACK
)

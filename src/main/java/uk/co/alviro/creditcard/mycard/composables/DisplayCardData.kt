/*
 * Describes one card as it appears in a list of cards.
 */
package uk.co.alviro.creditcard.mycard.composables

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import uk.co.alviro.android.dataclasses.NameOptions

/**
 * isFrozen, canShowCardDetails and nameOptions are var, so they can change on an existing
 * instance, and only nameOptions has a default.
 */
data class DisplayCardData(
    val cardNumber: String,
    val isPrimary: Boolean,
    val isActive: Boolean,
    var isFrozen: Boolean,
    var canShowCardDetails: Boolean,
    val expiryDate: String,
    val brandName: String,
    var nameOptions: NameOptions? = null,
    @ColorInt val textColor: Int,
    @DrawableRes val cardImageId: Int
)

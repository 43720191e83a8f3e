/*
 * Holds one card page's data: number, active flag, colour and image resource id.
 */
package uk.co.alviro.creditcard.mycard.composables

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

class ActivationDisplayCardData(
    val cardNumber: String,
    val isActive: Boolean,
    @ColorInt val cardColor: Int,
    @DrawableRes val cardImage: Int,
)

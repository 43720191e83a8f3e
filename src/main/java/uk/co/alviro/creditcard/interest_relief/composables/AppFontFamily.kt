/*
 * Names a single font family for the interest relief composables, bound to the platform's
 * sans-serif family.
 */
package uk.co.alviro.creditcard.interest_relief.composables

import androidx.compose.ui.text.font.FontFamily

/**
 * Font families of the interest relief pages. Android ships no Helvetica; its sans-serif stands in.
 */
internal object AppFontFamily {
    val Helvetica: FontFamily = FontFamily.SansSerif
}

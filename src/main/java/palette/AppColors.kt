/*
 * Holds two opaque ARGB Compose colours, the second meant for gray text drawn on the first.
 */
package palette

import androidx.compose.ui.graphics.Color

/**
 * Colours of the repayment calculator's monthly-payment slider.
 */
object AppColors {
    val CANVAS = Color(0xFFE6E8EC)
    val TEXT_GRAY_ON_CANVAS = Color(0xFF6F747A)
}

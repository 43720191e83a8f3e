/*
 * Two slider colours. SliderLabelColor equals the top-level grey6F747A.
 */
package theme

import androidx.compose.ui.graphics.Color

/**
 * Colours of the repayment calculator's end-date slider.
 */
val SliderInactiveColor = Color(0xFFE6E8EC)
val SliderLabelColor = Color(0xFF6F747A)

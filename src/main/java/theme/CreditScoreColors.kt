/*
 * Gives the credit score colours. colorError delegates to the credit coach error colour rather
 * than keeping its own.
 */
package theme

import androidx.compose.ui.graphics.Color

/**
 * Colours of the credit score arc's points change: a rise and a fall.
 */
fun colorArrowUp() = Color(0xFF1B7F3B)

fun colorError() = CreditColors.defaultErrorTextColor()

/** Background of the credit coach levels section. */
val LevelsSectionBackground = Color(0xFFEEF1F6)

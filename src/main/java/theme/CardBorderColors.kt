package theme

import androidx.compose.ui.graphics.Color

/**
 * Outline of the welcome portal's set-up cards.
 */
val cardBorderColor = Color(0xFFDCDFE3)

/*
 * A single colour constant, given as an ARGB hex literal.
 */
package colors

import androidx.compose.ui.graphics.Color

/**
 * Colours of the sign-in screens.
 */
object AuthenticationColors {
    val inputAccent = Color(0xFF1B3A6B)
}

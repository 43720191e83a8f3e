/*
 * Holds the app's Compose colours, each built from a 32-bit ARGB number held in a Long.
 */
package app.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * All members are read-only vals, so the palette is fixed at runtime.
 */
object AppColors {
    val background = Color(4294111986L)
    val black = Color(4278190080L)
    val white = Color(4294967295L)
    val accent = Color(4287795858L)

    /**
     * Aliases black, so changing black also changes onSurface.
     */
    val onSurface = black

    /**
     * Secondary text: dates, read messages.
     */
    val subtitle = Color(4285494394L)

    /**
     * Body text; aliases black like onSurface.
     */
    val text = black
}

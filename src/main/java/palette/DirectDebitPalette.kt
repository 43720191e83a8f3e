/*
 * Top-level opaque Compose colours, imported by name rather than through an object.
 */
package palette

import androidx.compose.ui.graphics.Color

/** Confirm button of the direct debit error dialogue, and the gray behind its information. */
val darkGray = Color(0xFF424242)
val infoBackground = Color(0xFFF5F5F5)

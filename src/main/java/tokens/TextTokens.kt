/*
 * Holds the fixed colours of titles and subtitles as object properties.
 */
package tokens

import androidx.compose.ui.graphics.Color

/** Colours of screen titles and the text under them. */
object TextTokens {
    val title = Color(0xFF212121)
    val subtitle = Color(0xFF616161)
}

/*
 * Builds the name-on-card text styles as functions that return a new TextStyle on each call, plus
 * the style of the embossed name.
 */
package theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** Text styles of the name-on-card screens. */
object AppTextStyles {
    /**
     * Same values as AppTypography.heading, and body() likewise matches AppTypography.body.
     */
    fun heading(): TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, lineHeight = 26.sp)

    fun body(): TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 22.sp)

    fun label(): TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, lineHeight = 20.sp)

    /**
     * Same size and line height as body(), but SemiBold.
     */
    fun optionName(): TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold, lineHeight = 22.sp)

    fun toolbarTitle(): TextStyle = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp)
}

/** The embossed name drawn on the card art. */
fun cardNameTextStyle(): TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Medium, letterSpacing = 1.sp)

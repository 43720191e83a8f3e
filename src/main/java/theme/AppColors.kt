/*
 * Gives transaction detail colours as one property and as functions that return a fixed Color on
 * each call, plus top-level colour values.
 */
package theme

import androidx.compose.ui.graphics.Color

/**
 * Colours of the transaction detail screens and the card-name options links.
 */
object AppColors {
    val cardBackground = Color.White

    fun background() = Color(0xFFF5F6F8)

    fun linkText() = Color(0xFF1565C0)

    /**
     * Same value as linkText.
     */
    fun hyperlink() = Color(0xFF1565C0)

    fun textColor() = Color(0xFF0B1F3A)
}

val DividerColor = Color(0xFFDCDFE3)
val HelpAndSupportTextColor = Color(0xFF1565C0)
/**
 * Same value as AppColors.background().
 */
val paleGrey = Color(0xFFF5F6F8)
val grey6F747A = Color(0xFF6F747A)
val blackDC = Color(0xDC000000)
val ValueTextColor = Color(0xFF0B1F3A)

/*
 * Collects named Compose colours in two groups: decimal ARGB literals first, then the hex payment
 * form colours.
 */
package theme.colors

import androidx.compose.ui.graphics.Color

/**
 * Holds the theme's colors as Compose color values. Each is computed once when the object is
 * initialized, so every read returns the same value.
 */
object ColorTokens {
    val lightGray = Color(4294309365L)
    val paleYellow = Color(4285887861L)
    val materialBlue = Color(4280361249L)
    /**
     * Takes the same argument as lightGray, so mediumGray and lightGray are equal values.
     */
    val mediumGray = Color(4294309365L)
    val slateGray = Color(4294198070L)
    val silverGray = Color(4287532691L)
    val darkGray = Color(4288585374L)
    val paleGray = Color(4280391411L)
    val overlayTint = Color(4281112816L)
    /**
     * This and softGray pass int literals, so they use the Color(int) overload. The others pass
     * long literals. Both overloads take a 32-bit ARGB value.
     */
    val shadowTint = Color(1294016801)
    val brightBlue = Color(4294965700L)
    val softGray = Color(520093696)
    val burgundy = Color(4293454056L)

    // Text and control colours of the payment forms: body text, the checked box, disabled text.
    val dark = Color(0xFF212121)
    /**
     * Same value as dark, so the two cannot be told apart on screen.
     */
    val bright = Color(0xFF212121)
    /**
     * Same value as the top-level PrimaryColor.
     */
    val corporateBlue = Color(0xFF1565C0)
    val disabledGray = Color(0xFFBDBDBD)
}

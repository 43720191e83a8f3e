/*
 * Defines the app's typography scale as Compose text styles. Each style copies one shared base
 * style and sets its own size, letter spacing and line height, and sometimes its weight. The base
 * style comes from a private companion helper that fixes normal weight, start alignment and a font
 * family built from five font resources. A single default instance is built once in the companion.
 */
package uk.co.alviro.library_compose_widgets.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import fonts.FontIds

/**
 * Every property has a default, so ThemeTypography() gives the full scale, and callers can replace
 * single styles by name or with copy. Styles that don't set fontWeight keep Normal from the base,
 * so only h3 and buttonText use Medium.
 */
data class ThemeTypography(
    val h1: TextStyle = createDefaultTextStyle().copy(
        fontSize = 34.sp,
        letterSpacing = 0.25.sp,
        lineHeight = 36.sp
    ),
    val h2: TextStyle = createDefaultTextStyle().copy(
        fontSize = 24.sp,
        letterSpacing = 0.sp,
        lineHeight = 24.sp
    ),
    val h3: TextStyle = createDefaultTextStyle().copy(
        fontSize = 20.sp,
        letterSpacing = 0.15.sp,
        lineHeight = 24.sp,
        fontWeight = FontWeight.Medium
    ),
    val h4: TextStyle = createDefaultTextStyle().copy(
        fontSize = 20.sp
    ),
    val subtitle1: TextStyle = createDefaultTextStyle().copy(
        fontSize = 16.sp,
        letterSpacing = 0.15.sp,
        lineHeight = 24.sp
    ),
    val subtitle2: TextStyle = createDefaultTextStyle().copy(
        fontSize = 14.sp,
        letterSpacing = 0.1.sp,
        lineHeight = 24.sp
    ),
    val body1: TextStyle = createDefaultTextStyle().copy(
        fontSize = 16.sp,
        letterSpacing = 0.5.sp,
        lineHeight = 24.sp
    ),
    val body2: TextStyle = createDefaultTextStyle().copy(
        fontSize = 14.sp,
        letterSpacing = 0.25.sp,
        lineHeight = 20.sp
    ),
    val buttonText: TextStyle = createDefaultTextStyle().copy(
        fontSize = 14.sp,
        letterSpacing = 1.25.sp,
        lineHeight = 16.sp,
        fontWeight = FontWeight.Medium
    ),
    val caption: TextStyle = createDefaultTextStyle().copy(
        fontSize = 12.sp,
        letterSpacing = 0.4.sp,
        lineHeight = 16.sp
    ),
    val overline: TextStyle = createDefaultTextStyle().copy(
        fontSize = 10.sp,
        letterSpacing = 1.5.sp,
        lineHeight = 16.sp
    )

) {
    // Companion properties initialize top to bottom, so if defaults moved above fontFamily,
    // createDefaultTextStyle would read fontFamily while it is still unset.
    companion object {
        // Declared before defaults so the default styles pick up the font family.
        private val fontFamily: FontFamily =
            FontFamily(
                Font(FontIds.primary, weight = FontWeight.Normal),
                Font(FontIds.secondary, weight = FontWeight.SemiBold),
                Font(FontIds.tertiary, weight = FontWeight.Bold),
                Font(FontIds.quaternary, weight = FontWeight.Bold),
                Font(FontIds.quinary, weight = FontWeight.Normal)
            )
        /**
         * Built once, when the companion is first accessed, and shared by every caller.
         */
        val defaults = ThemeTypography()

        /**
         * Each call starts again from TextStyle.Default, so every style gets the same base before
         * its own copy overrides it.
         */
        private fun createDefaultTextStyle(): TextStyle {
            val default = TextStyle.Default
            return default.copy(
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                textAlign = TextAlign.Start
            )
        }
    }
}

package uk.co.alviro.library_compose_widgets.theme

import androidx.compose.ui.graphics.Color

/**
 * The constructor is private, so other code gets an instance through defaultColors, which uses
 * every default value below.
 */
data class ThemeColors2 private constructor(
    val isLight: Boolean = true,
    val primary: Color = Color(0xFF0000A6),
    val onPrimary: Color = Color.White,
    val secondary: Color = Color(0xFFFFCC32),
    val onSecondary: Color = Color(0xFF0D0089),
    val tertiary: Color = Color(0xFF0000A6),
    val onTertiary: Color = Color(0xFFF1F7FD),
    val error: Color = Color(0xFFB00020),
    val onError: Color = Color.White,
    val background: Color = Color.White,
    val onBackground: Color = Color.Black,
    val surface: Color = Color.White,
    val onSurface: Color = Color.Black,
    val primaryVariant: Color = Color(0xFF3700B3),
    val secondaryVariant: Color = Color(0xFF018786),
) {

    /**
     * The output is labelled ThemeColors rather than ThemeColors2 and lists every property in
     * declaration order.
     */
    override fun toString(): String =
        "ThemeColors(isLight=$isLight, primary=$primary, onPrimary=$onPrimary, secondary=$secondary, " +
            "onSecondary=$onSecondary, tertiary=$tertiary, onTertiary=$onTertiary, error=$error, " +
            "onError=$onError, background=$background, onBackground=$onBackground, surface=$surface, " +
            "onSurface=$onSurface, primaryVariant=$primaryVariant, secondaryVariant=$secondaryVariant)"

    companion object {
        val defaultColors: ThemeColors2 = ThemeColors2()
    }
}

/*
 * Holds an immutable set of theme colours, with a default for every slot, a shared default
 * instance and a copy function callable from Java. copyOf rebuilds a value through copy, choosing
 * for each property between base's value and a new one according to the bits of mask.
 */
package uk.co.alviro.library_compose_widgets.theme

import androidx.compose.ui.graphics.Color

/**
 * The constructor is private; defaultColors is the instance built with every default.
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
     * Lists every property in declaration order under the label ThemeColors.
     */
    override fun toString(): String =
        "ThemeColors(isLight=$isLight, primary=$primary, onPrimary=$onPrimary, secondary=$secondary, " +
            "onSecondary=$onSecondary, tertiary=$tertiary, onTertiary=$onTertiary, error=$error, " +
            "onError=$onError, background=$background, onBackground=$onBackground, surface=$surface, " +
            "onSurface=$onSurface, primaryVariant=$primaryVariant, secondaryVariant=$secondaryVariant)"

    companion object {
        /**
         * This instance is created once with the companion, so all callers share it; equals, as on
         * any data class, compares all fifteen values.
         */
        val defaultColors: ThemeColors2 = ThemeColors2()

        /**
         * Java form of copy: colours are packed Color longs, and each set bit of mask (bit n for
         * the n-th property) keeps that property of base instead of the value passed.
         */
        @JvmStatic
        fun copyOf(
            base: ThemeColors2, isLight: Boolean, primary: Long, onPrimary: Long, secondary: Long,
            onSecondary: Long, tertiary: Long, onTertiary: Long, error: Long, onError: Long,
            background: Long, onBackground: Long, surface: Long, onSurface: Long,
            primaryVariant: Long, secondaryVariant: Long, mask: Int, unused: Any?
        ): ThemeColors2 {
            // A set bit returns kept. A clear bit builds a Color from value's raw bits via
            // toULong, so value must be the packed Color form, not an ARGB int. Example: mask
            // 0b110 keeps primary and onPrimary from base.
            fun pick(bit: Int, value: Long, kept: Color) =
                if (mask and (1 shl bit) != 0) kept else Color(value.toULong())
            // Bit 0 governs isLight and bits 1 to 14 follow the parameter order; bits above 14 and
            // the unused argument have no effect. Mask 0 replaces every value, so base matters
            // only where bits are set.
            return base.copy(
                isLight = if (mask and 1 != 0) base.isLight else isLight,
                primary = pick(1, primary, base.primary),
                onPrimary = pick(2, onPrimary, base.onPrimary),
                secondary = pick(3, secondary, base.secondary),
                onSecondary = pick(4, onSecondary, base.onSecondary),
                tertiary = pick(5, tertiary, base.tertiary),
                onTertiary = pick(6, onTertiary, base.onTertiary),
                error = pick(7, error, base.error),
                onError = pick(8, onError, base.onError),
                background = pick(9, background, base.background),
                onBackground = pick(10, onBackground, base.onBackground),
                surface = pick(11, surface, base.surface),
                onSurface = pick(12, onSurface, base.onSurface),
                primaryVariant = pick(13, primaryVariant, base.primaryVariant),
                secondaryVariant = pick(14, secondaryVariant, base.secondaryVariant),
            )
        }
    }
}

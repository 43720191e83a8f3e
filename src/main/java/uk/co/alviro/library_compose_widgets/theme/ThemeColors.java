/*
 * Contract for a theme that supplies a colour scheme and typography, plus static helpers. Defaults
 * returns the library defaults, and three static methods each return a single Color.
 */
package uk.co.alviro.library_compose_widgets.theme;

import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public interface ThemeColors {
    public abstract class Defaults {
        /**
         * The argument is never read, so every caller gets whatever Companion.getDefaultColors
         * returns.
         */
        public static ThemeColors2 getColorSchemeDefault(ThemeColors themeColors) {
            return ThemeColors2.Companion.getDefaultColors();
        }

        public static ThemeTypography getTypographyDefault(ThemeColors themeColors) {
            return ThemeTypography.Companion.getDefaults();
        }
    }

    /** Screen background (Compose Color), white as in the default scheme. */
    static Color background() {
        return (Color) ColorsKt.boxColor(ColorKt.Color(0xFFFFFFFFL));
    }

    static Color warning() {
        // Returns BrandColors' shared warning instance, which holds whatever
        // BrandColors.getWarning supplied at class load.
        return BrandColors.warning;
    }

    /** Colour of dialog buttons: the default scheme's primary. */
    static Color dialogButton() {
        return (Color) ColorsKt.boxColor(ColorKt.Color(0xFF0000A6L));
    }

    ThemeColors2 getColorScheme();

    ThemeTypography getTypography();
}

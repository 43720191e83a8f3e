package uk.co.alviro.library_compose_widgets.theme;

public interface ThemeColors {
    /**
     * The argument is ignored, so every implementation that delegates here gets the same Companion
     * default.
     */
    public abstract class Defaults {
        public static ThemeColors2 getColorSchemeDefault(ThemeColors themeColors) {
            return ThemeColors2.Companion.getDefault();
        }

        public static ThemeTypography getTypographyDefault(ThemeColors themeColors) {
            return ThemeTypography.Companion.getDefault();
        }
    }

    ThemeColors2 getColorScheme();

    ThemeTypography getTypography();
}

/*
 * Package-private singleton theme that takes both its colour scheme and its typography unchanged
 * from ThemeColors.Defaults.
 */
package uk.co.alviro.library_compose_widgets.theme;

final class FallbackColors implements ThemeColors {
    public static final FallbackColors INSTANCE = new FallbackColors();

    private FallbackColors() {
    }

    @Override
    public ThemeColors2 getColorScheme() {
        return ThemeColors.Defaults.getColorSchemeDefault(this);
    }

    @Override
    public ThemeTypography getTypography() {
        return ThemeColors.Defaults.getTypographyDefault(this);
    }
}

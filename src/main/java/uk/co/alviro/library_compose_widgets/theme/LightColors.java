/*
 * Singleton light theme that starts from the library default colour scheme and overrides several
 * slots with fixed colours through copyOf. Its typography comes unchanged from
 * ThemeColors.Defaults.
 */
package uk.co.alviro.library_compose_widgets.theme;

import androidx.compose.ui.graphics.ColorKt;

public final class LightColors implements ThemeColors {
    public static final LightColors INSTANCE = new LightColors();

    private LightColors() {
    }

    @Override
    public ThemeColors2 getColorScheme() {
        ThemeColors2 defaults = ThemeColors2.Companion.getDefaultColors();
        long primary = ColorKt.Color(4286599410L);
        // Used for two separate argument slots of the copyOf call below.
        long white = ColorKt.Color(0xFFFFFFFFL);
        return ThemeColors2.copyOf(defaults, false, primary, white, ColorKt.Color(4294902015L),
                ColorKt.Color(4279765557L), ColorKt.Color(4278845470L), white, ColorKt.Color(4291887313L), 0L, 0L,
                ColorKt.Color(4278845470L), 0L, ColorKt.Color(4278845470L), ColorKt.Color(4278845470L), 0L, 19201, null);
    }

    @Override
    public ThemeTypography getTypography() {
        return ThemeColors.Defaults.getTypographyDefault(this);
    }
}

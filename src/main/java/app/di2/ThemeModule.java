/*
 * Module whose provideTheme returns whatever ThemeColorsHolder.colors holds at call time.
 */
package app.di2;

import theme.ThemeColorsHolder;
import uk.co.alviro.library_compose_widgets.theme.ThemeColors;

public final class ThemeModule {
    public final ThemeColors provideTheme() {
        return ThemeColorsHolder.colors;
    }
}

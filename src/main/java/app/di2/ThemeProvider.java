/*
 * Static Dagger factory helper returning the ThemeColors from ThemeModule.provideTheme.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.library_compose_widgets.theme.ThemeColors;

public abstract class ThemeProvider implements Factory {
    public static ThemeColors provideTheme(ThemeModule instance) {
        // If ThemeColorsHolder.colors is null when called, this throws.
        return (ThemeColors) Preconditions.checkNotNullFromProvides(instance.provideTheme());
    }
}

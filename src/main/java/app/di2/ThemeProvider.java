package app.di2;

import dagger.internal.Preconditions;
import inject.ViewModelKeyProvider;
import uk.co.alviro.library_compose_widgets.theme.ThemeColors;

public abstract class ThemeProvider implements ViewModelKeyProvider {
    /**
     * Takes ThemeModule, not AppModule; the colors come from its static holder.
     */
    public static ThemeColors provideTheme(ThemeModule instance) {
        return (ThemeColors) Preconditions.e(instance.provideTheme());
    }
}

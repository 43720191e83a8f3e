/*
 * Sets the theme colors field on a TombstoneActivity, letting injection code supply the theme from
 * outside.
 */
package uk.co.alviro.creditcard.feature_start_up.tombstone;

import uk.co.alviro.library_compose_widgets.theme.ThemeColors;

public abstract class TombstoneActivityInjector {
    public static void injectTheme(TombstoneActivity context, ThemeColors theme) {
        context.theme = theme;
    }
}

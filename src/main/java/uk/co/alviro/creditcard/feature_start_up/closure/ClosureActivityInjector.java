/*
 * Sets the theme colors field on a ClosureActivity, letting injection code supply the theme from
 * outside the activity.
 */
package uk.co.alviro.creditcard.feature_start_up.closure;

import uk.co.alviro.library_compose_widgets.theme.ThemeColors;

public abstract class ClosureActivityInjector {
    public static void injectTheme(ClosureActivity context, ThemeColors theme) {
        context.theme = theme;
    }
}

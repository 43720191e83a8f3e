/*
 * Sets the theme colors field on a MaintenanceActivity, so injection code can supply the theme
 * from outside the activity.
 */
package uk.co.alviro.creditcard.feature_start_up.maintenance;

import uk.co.alviro.library_compose_widgets.theme.ThemeColors;

public abstract class MaintenanceActivityInjector {
    public static void injectTheme(MaintenanceActivity context, ThemeColors theme) {
        context.theme = theme;
    }
}

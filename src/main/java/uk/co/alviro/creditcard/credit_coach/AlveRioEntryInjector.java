package uk.co.alviro.creditcard.credit_coach;

import app.permissions.RemoteConfig;
import uk.co.alviro.library_compose_widgets.theme.ThemeColors;

/**
 * Field setters for AlveRioEntryActivity. Neither checks for null, and each call replaces the
 * previous value.
 */
public abstract class AlveRioEntryInjector {
    /**
     * Despite its name, this sets only remoteConfig.
     */
    public static void injectArgs(AlveRioEntryActivity instance,
            RemoteConfig remoteConfigs) {
        instance.remoteConfig = remoteConfigs;
    }
    public static void injectTheme(AlveRioEntryActivity instance,
            ThemeColors themeColors) {
        instance.theme = themeColors;
    }
}

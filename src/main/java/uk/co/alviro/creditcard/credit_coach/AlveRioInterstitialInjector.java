/*
 * Writes the given ThemeColors into the interstitial activity's theme field, replacing any earlier
 * value without checking for null.
 */
package uk.co.alviro.creditcard.credit_coach;

import uk.co.alviro.library_compose_widgets.theme.ThemeColors;

public abstract class AlveRioInterstitialInjector {
    public static void injectTheme(AlveRioInterstitialActivity instance,
            ThemeColors themeColors) {
        instance.theme = themeColors;
    }
}

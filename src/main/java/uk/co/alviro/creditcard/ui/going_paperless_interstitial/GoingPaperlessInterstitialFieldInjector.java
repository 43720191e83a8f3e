/*
 * Assigns the given ThemeColors to a GoingPaperlessInterstitialActivity's theme field; no copy or
 * null check is made.
 */
package uk.co.alviro.creditcard.ui.going_paperless_interstitial;

import uk.co.alviro.library_compose_widgets.theme.ThemeColors;

public abstract class GoingPaperlessInterstitialFieldInjector {
    public static void injectTheme(GoingPaperlessInterstitialActivity injectableTarget,
            ThemeColors theme) {
        injectableTarget.theme = theme;
    }
}

/*
 * Writes the given ThemeColors straight into a CardDetailsPromoInterstitialActivity's theme field,
 * replacing whatever was there.
 */
package uk.co.alviro.creditcard.ui.card_details_promo_interstitial;

import uk.co.alviro.library_compose_widgets.theme.ThemeColors;

public abstract class CardDetailsPromoInterstitialFieldInjector {
    public static void injectTheme(CardDetailsPromoInterstitialActivity injectableTarget,
            ThemeColors theme) {
        injectableTarget.theme = theme;
    }
}

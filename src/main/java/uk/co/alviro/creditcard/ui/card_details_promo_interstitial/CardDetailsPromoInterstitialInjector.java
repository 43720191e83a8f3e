/*
 * Component type that CardDetailsPromoInterstitialHiltActivity casts to for injecting its
 * activity.
 */
package uk.co.alviro.creditcard.ui.card_details_promo_interstitial;

public interface CardDetailsPromoInterstitialInjector {
    void injectActivity(CardDetailsPromoInterstitialActivity injectableTarget);
}

/*
 * Returns CardDetailsPromoInterstitialViewModel's fully qualified class name as a fixed string
 * literal.
 */
package uk.co.alviro.creditcard.ui.card_details_promo_interstitial;

public abstract class CardDetailsPromoInterstitialViewModelName {
  public static String getName() {
    return "uk.co.alviro.creditcard.ui.card_details_promo_interstitial.CardDetailsPromoInterstitialViewModel";
  }
}

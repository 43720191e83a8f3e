/*
 * Exposes the view model name for Dagger, passing it through checkNotNullFromProvides so a null
 * would fail with NullPointerException; the literal it wraps is never null.
 */
package uk.co.alviro.creditcard.ui.card_details_promo_interstitial;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class CardDetailsPromoInterstitialViewModelNameProvider implements Factory {
  public static String provideName() {
    return (String) Preconditions.checkNotNullFromProvides(CardDetailsPromoInterstitialViewModelName.getName());
  }
}

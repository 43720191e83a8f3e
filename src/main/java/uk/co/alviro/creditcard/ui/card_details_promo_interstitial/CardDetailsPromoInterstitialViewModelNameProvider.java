package uk.co.alviro.creditcard.ui.card_details_promo_interstitial;

import dagger.internal.Preconditions;

import viewmodelkeys.ViewModelKeyProvider;

public abstract class CardDetailsPromoInterstitialViewModelNameProvider implements ViewModelKeyProvider {
  public static String provideName() {
    // Returns CardDetailsPromoInterstitialViewModelName.getName(), cast to String; no other value
    // is produced.
    return (String) Preconditions.e(CardDetailsPromoInterstitialViewModelName.getName());
  }
}

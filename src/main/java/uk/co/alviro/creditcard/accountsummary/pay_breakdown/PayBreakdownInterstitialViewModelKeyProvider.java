package uk.co.alviro.creditcard.accountsummary.pay_breakdown;

import dagger.internal.Preconditions;

import viewmodelkeys.ViewModelKeyProvider;

public abstract class PayBreakdownInterstitialViewModelKeyProvider implements ViewModelKeyProvider {
  /**
   * The key comes from PayBreakdownInterstitialViewModelKeys' class name string.
   */
  public static String getViewModelKey() {
    return Preconditions.e(PayBreakdownInterstitialViewModelKeys.getViewModelClassName());
  }
}

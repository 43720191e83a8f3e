/*
 * Returns the ViewModel key string and fails with checkNotNullFromProvides if that string is null.
 */
package uk.co.alviro.creditcard.accountsummary.pay_breakdown;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class PayBreakdownInterstitialViewModelKeyProvider implements Factory {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(PayBreakdownInterstitialViewModelKeys.getViewModelClassName());
  }
}

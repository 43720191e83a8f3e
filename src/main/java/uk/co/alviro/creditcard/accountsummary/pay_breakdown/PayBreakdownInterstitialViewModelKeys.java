/*
 * Returns the fully qualified ViewModel class name, which the key provider hands out as the key.
 */
package uk.co.alviro.creditcard.accountsummary.pay_breakdown;

public abstract class PayBreakdownInterstitialViewModelKeys {
  public static String getViewModelClassName() {
    return "uk.co.alviro.creditcard.accountsummary.pay_breakdown.PayBreakdownInterstitialViewModel";
  }
}

/*
 * Supplies the fully qualified CashbackInterstitialViewModel class name as a constant string.
 */
package uk.co.alviro.creditcard.accountsummary.cashback;

public abstract class CashbackInterstitialViewModelName {
    public static String viewModelName() {
        return "uk.co.alviro.creditcard.accountsummary.cashback.CashbackInterstitialViewModel";
    }
}

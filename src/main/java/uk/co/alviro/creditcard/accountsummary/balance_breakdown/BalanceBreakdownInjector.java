/*
 * Declares the single method that BalanceBreakdownDialogHiltBase calls on the component to inject
 * a BalanceBreakdownFragment.
 */
package uk.co.alviro.creditcard.accountsummary.balance_breakdown;

public interface BalanceBreakdownInjector {
    void inject(BalanceBreakdownFragment fragment);
}

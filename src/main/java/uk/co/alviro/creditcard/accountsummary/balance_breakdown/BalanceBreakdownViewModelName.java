/*
 * Supplies the fully qualified BalanceBreakdownViewModel class name as a constant string.
 */
package uk.co.alviro.creditcard.accountsummary.balance_breakdown;

public abstract class BalanceBreakdownViewModelName {
    public static String viewModelName() {
        return "uk.co.alviro.creditcard.accountsummary.balance_breakdown.BalanceBreakdownViewModel";
    }
}

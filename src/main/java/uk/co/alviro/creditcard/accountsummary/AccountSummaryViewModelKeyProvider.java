/*
 * Supplies the AccountSummaryViewModel class name as a literal string; renaming that class
 * requires editing this string.
 */
package uk.co.alviro.creditcard.accountsummary;

public abstract class AccountSummaryViewModelKeyProvider {
    public static String getViewModelClassName() {
        return "uk.co.alviro.creditcard.accountsummary.AccountSummaryViewModel";
    }
}

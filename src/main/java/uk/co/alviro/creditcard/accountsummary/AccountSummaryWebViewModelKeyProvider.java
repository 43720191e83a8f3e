/*
 * Supplies the AccountSummaryWebViewModel class name as a literal string; renaming that class
 * requires editing this string.
 */
package uk.co.alviro.creditcard.accountsummary;

public abstract class AccountSummaryWebViewModelKeyProvider {
    public static String getWebViewModelClassName() {
        return "uk.co.alviro.creditcard.accountsummary.AccountSummaryWebViewModel";
    }
}

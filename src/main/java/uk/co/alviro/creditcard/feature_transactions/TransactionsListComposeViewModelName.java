/*
 * Returns the class name as a fixed literal, which renaming that class will not update.
 */
package uk.co.alviro.creditcard.feature_transactions;

public abstract class TransactionsListComposeViewModelName {
    public static String viewModelClassName() {
        return "uk.co.alviro.creditcard.feature_transactions.TransactionsListComposeViewModel";
    }
}

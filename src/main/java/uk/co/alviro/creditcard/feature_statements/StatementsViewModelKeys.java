/*
 * Returns a fixed string naming StatementsViewModel in this package, for use as its key.
 */
package uk.co.alviro.creditcard.feature_statements;

public abstract class StatementsViewModelKeys {
    public static String getViewModelName() {
        return "uk.co.alviro.creditcard.feature_statements.StatementsViewModel";
    }
}

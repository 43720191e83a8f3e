/*
 * Returns a fixed string naming StatementDetailsViewModel in this package, for use as its key.
 */
package uk.co.alviro.creditcard.feature_statements;

public abstract class StatementDetailsViewModelKeys {
    public static String getViewModelName() {
        return "uk.co.alviro.creditcard.feature_statements.StatementDetailsViewModel";
    }
}

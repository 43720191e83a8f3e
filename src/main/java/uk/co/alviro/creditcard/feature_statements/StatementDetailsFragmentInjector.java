/*
 * Declares the inject call that StatementDetailsHiltDialog makes on its generated component.
 */
package uk.co.alviro.creditcard.feature_statements;

public interface StatementDetailsFragmentInjector {
    void inject(StatementDetailsFragment statementDetailsFragment);
}

/*
 * Declares the inject call that StatementsHiltFragment makes on its generated component.
 */
package uk.co.alviro.creditcard.feature_statements;

public interface StatementsFragmentInjector {
    void inject(StatementsFragment statementsFragment);
}

/*
 * Declares one inject method, whose parameter is a TransactionsTabsFragment.
 */
package uk.co.alviro.creditcard.feature_transactions;

public interface TransactionsListComposeInjector {
    void inject(TransactionsTabsFragment tabsFragment);
}

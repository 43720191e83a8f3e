/*
 * Declares one inject method taking a TransactionsListComposeFragment, for a component to
 * implement.
 */
package uk.co.alviro.creditcard.feature_transactions;

public interface TransactionsListComposeFragmentInjector {
    void inject(TransactionsListComposeFragment instance);
}

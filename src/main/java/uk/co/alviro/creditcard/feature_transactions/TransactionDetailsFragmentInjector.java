/*
 * Declares one inject method taking a TransactionDetailsFragment, for a component to implement.
 */
package uk.co.alviro.creditcard.feature_transactions;

public interface TransactionDetailsFragmentInjector {
    void inject(TransactionDetailsFragment instance);
}

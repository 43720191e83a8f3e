/*
 * Declares one inject method taking a TransactionDetailActivity, for a component to implement.
 */
package uk.co.alviro.creditcard.feature_transactions;

public interface TransactionDetailActivityInjector {
    void inject(TransactionDetailActivity instance);
}

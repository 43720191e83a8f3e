/*
 * Declares one inject method taking a TransactionDisputeActivity, which
 * TransactionDisputeHiltActivity calls.
 */
package uk.co.alviro.creditcard.feature_transactions.dispute;

public interface TransactionDisputeActivityInjector {
    void inject(TransactionDisputeActivity instance);
}

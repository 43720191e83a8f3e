/*
 * Supplies TransactionsListComposeViewModelName's class-name string as the key, and Dagger's check
 * throws NullPointerException if it is null.
 */
package uk.co.alviro.creditcard.feature_transactions;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class TransactionsListComposeViewModelKey implements Factory {
    public static String key() {
        return Preconditions.checkNotNullFromProvides(TransactionsListComposeViewModelName.viewModelClassName());
    }
}

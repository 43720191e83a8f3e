/*
 * Supplies TransactionDetailsViewModelName's class-name string as the key, and Dagger's check
 * throws NullPointerException if that string is null.
 */
package uk.co.alviro.creditcard.feature_transactions;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class TransactionDetailsViewModelKey implements Factory {
    public static String key() {
        return Preconditions.checkNotNullFromProvides(TransactionDetailsViewModelName.viewModelClassName());
    }
}

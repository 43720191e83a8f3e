/*
 * Exposes TransactionsStatementsContainerViewModelName.viewModelClassName() as the ViewModel key,
 * with a null check that throws rather than returning null.
 */
package uk.co.alviro.creditcard.feature_transactions;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class TransactionsKeyProvider implements Factory {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(TransactionsStatementsContainerViewModelName.viewModelClassName());
    }
}

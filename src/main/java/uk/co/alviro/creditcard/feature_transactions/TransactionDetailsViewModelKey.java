package uk.co.alviro.creditcard.feature_transactions;

import dagger.internal.Preconditions;
import providers.ViewModelKeyProvider;

public abstract class TransactionDetailsViewModelKey implements ViewModelKeyProvider {
    /**
     * Built from the name literal, so any edit there changes this key as well.
     */
    public static String key() {
        return Preconditions.e(TransactionDetailsViewModelName.viewModelClassName());
    }
}

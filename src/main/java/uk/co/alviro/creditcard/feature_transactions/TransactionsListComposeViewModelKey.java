package uk.co.alviro.creditcard.feature_transactions;

import dagger.internal.Preconditions;
import providers.ViewModelKeyProvider;

public abstract class TransactionsListComposeViewModelKey implements ViewModelKeyProvider {
    /**
     * Built from the name literal, so the two change together.
     */
    public static String key() {
        return Preconditions.e(TransactionsListComposeViewModelName.viewModelClassName());
    }
}

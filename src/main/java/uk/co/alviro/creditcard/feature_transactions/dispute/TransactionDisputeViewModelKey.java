package uk.co.alviro.creditcard.feature_transactions.dispute;

import dagger.internal.Preconditions;
import providers.ViewModelKeyProvider;

public abstract class TransactionDisputeViewModelKey implements ViewModelKeyProvider {
    public static String key() {
        // Built from the name literal, so the two change together.
        return Preconditions.e(TransactionDisputeViewModelName.viewModelClassName());
    }
}

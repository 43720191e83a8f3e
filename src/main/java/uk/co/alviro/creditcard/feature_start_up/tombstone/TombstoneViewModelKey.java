package uk.co.alviro.creditcard.feature_start_up.tombstone;

import dagger.internal.Preconditions;
import di.ViewModelKeyProvider;

public abstract class TombstoneViewModelKey implements ViewModelKeyProvider {
    public static String viewModelKey() {
        // The key is the view model class name, null-checked as a provided value.
        return Preconditions.checkNotNullFromProvides(TombstoneViewModelName.viewModelClassName());
    }
}

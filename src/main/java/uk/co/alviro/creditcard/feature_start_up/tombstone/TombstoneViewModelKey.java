/*
 * Supplies TombstoneViewModel's class name as a key, passed through Dagger's null check for values
 * a provider returns.
 */
package uk.co.alviro.creditcard.feature_start_up.tombstone;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class TombstoneViewModelKey implements Factory {
    public static String viewModelKey() {
        return Preconditions.checkNotNullFromProvides(TombstoneViewModelName.viewModelClassName());
    }
}

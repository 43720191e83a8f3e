/*
 * Exposes StatementsViewModelKeys' name as the ViewModel key, passed through a null check that
 * throws rather than returning null.
 */
package uk.co.alviro.creditcard.feature_statements;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class StatementsViewModelKeyProvider implements Factory {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(StatementsViewModelKeys.getViewModelName());
    }
}

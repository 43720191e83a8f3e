/*
 * Exposes StatementDetailsViewModelKeys' name as the ViewModel key, passed through a null check
 * that throws instead of returning null.
 */
package uk.co.alviro.creditcard.feature_statements;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class StatementDetailsViewModelKeyProvider implements Factory {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(StatementDetailsViewModelKeys.getViewModelName());
    }
}

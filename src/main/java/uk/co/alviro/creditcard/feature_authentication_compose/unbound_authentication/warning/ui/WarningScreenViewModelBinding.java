package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.warning.ui;

import dagger.internal.Preconditions;

/**
 * Provides the map key of the {@link WarningScreenViewModel}, checked to be non-null.
 */
public abstract class WarningScreenViewModelBinding implements dagger.internal.Factory {
    /**
     * Reads from WarningScreenViewModelKey, so the binding and the key always return the same
     * string.
     */
    public static String getKeyName() {
        return Preconditions.checkNotNullFromProvides(WarningScreenViewModelKey.getKeyName());
    }
}

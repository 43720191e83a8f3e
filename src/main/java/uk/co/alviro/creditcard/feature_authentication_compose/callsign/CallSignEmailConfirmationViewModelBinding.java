package uk.co.alviro.creditcard.feature_authentication_compose.callsign;

import dagger.internal.Preconditions;

/**
 * Provides the map key of the {@link CallSignEmailConfirmationViewModel}, checked to be non-null.
 */
public abstract class CallSignEmailConfirmationViewModelBinding implements dagger.internal.Factory {
    /**
     * Reads from CallSignEmailConfirmationViewModelKey, so the binding and the key always return
     * the same string.
     */
    public static String getKeyName() {
        return Preconditions.checkNotNullFromProvides(CallSignEmailConfirmationViewModelKey.getKeyName());
    }
}

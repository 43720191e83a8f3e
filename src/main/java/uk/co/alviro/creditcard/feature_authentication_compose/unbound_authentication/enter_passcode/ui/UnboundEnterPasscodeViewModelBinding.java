package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_passcode.ui;

import dagger.internal.Preconditions;

/**
 * Provides the map key of the {@link EnterPasscodeViewModel}, checked to be non-null.
 */
public abstract class UnboundEnterPasscodeViewModelBinding implements dagger.internal.Factory {
    /**
     * Reads from UnboundEnterPasscodeViewModelKey, so the binding and the key always return the
     * same string.
     */
    public static String getKeyName() {
        return Preconditions.checkNotNullFromProvides(UnboundEnterPasscodeViewModelKey.getKeyName());
    }
}

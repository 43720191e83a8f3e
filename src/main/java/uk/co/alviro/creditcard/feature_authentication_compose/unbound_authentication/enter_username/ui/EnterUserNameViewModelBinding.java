package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_username.ui;

import dagger.internal.Preconditions;

/**
 * Provides the map key of the {@link EnterUserNameViewModel}, checked to be non-null.
 */
public abstract class EnterUserNameViewModelBinding implements dagger.internal.Factory {
    /**
     * Reads from EnterUserNameViewModelKey, so the binding and the key always return the same
     * string.
     */
    public static String getKeyName() {
        return Preconditions.checkNotNullFromProvides(EnterUserNameViewModelKey.getKeyName());
    }
}

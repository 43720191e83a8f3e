package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.select_phone.ui;

import dagger.internal.Preconditions;

/**
 * Provides the map key of the {@link SelectPhoneViewModel}, checked to be non-null.
 */
public abstract class SelectPhoneViewModelBinding implements dagger.internal.Factory {
    /**
     * Reads from SelectPhoneViewModelKey, so both classes return the same string.
     */
    public static String getKeyName() {
        return Preconditions.checkNotNullFromProvides(SelectPhoneViewModelKey.getKeyName());
    }
}

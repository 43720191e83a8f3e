package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_otp.ui;

import dagger.internal.Preconditions;

/**
 * Provides the map key of the {@link EnterOtpViewModel}, checked to be non-null.
 */
public abstract class EnterOtpViewModelBinding implements dagger.internal.Factory {
    /**
     * Reads from EnterOtpViewModelKey, so both classes return the same string.
     */
    public static String getKeyName() {
        return Preconditions.checkNotNullFromProvides(EnterOtpViewModelKey.getKeyName());
    }
}

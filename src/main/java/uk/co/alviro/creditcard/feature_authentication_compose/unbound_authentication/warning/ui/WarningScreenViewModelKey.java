/*
 * Returns a fixed, fully qualified class name that serves as the WarningScreenViewModel map key.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.warning.ui;

/**
 * The map key for the {@link WarningScreenViewModel}.
 */
public abstract class WarningScreenViewModelKey {
    public static String getKeyName() {
        return "uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.warning.ui.WarningScreenViewModel";
    }
}

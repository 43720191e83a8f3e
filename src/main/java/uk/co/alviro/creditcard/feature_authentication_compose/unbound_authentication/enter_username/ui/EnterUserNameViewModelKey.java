/*
 * Returns a fixed, fully qualified class name that serves as the EnterUserNameViewModel map key.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_username.ui;

/**
 * The map key for the {@link EnterUserNameViewModel}.
 */
public abstract class EnterUserNameViewModelKey {
    public static String getKeyName() {
        return "uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_username.ui.EnterUserNameViewModel";
    }
}

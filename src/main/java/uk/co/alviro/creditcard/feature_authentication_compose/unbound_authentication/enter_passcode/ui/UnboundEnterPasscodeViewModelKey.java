/*
 * Returns a fixed class name as the map key for the unbound EnterPasscodeViewModel; its package
 * keeps it distinct from the bound passcode key.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_passcode.ui;

/**
 * The map key for the {@link EnterPasscodeViewModel}.
 */
public abstract class UnboundEnterPasscodeViewModelKey {
    public static String getKeyName() {
        return "uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.enter_passcode.ui.EnterPasscodeViewModel";
    }
}

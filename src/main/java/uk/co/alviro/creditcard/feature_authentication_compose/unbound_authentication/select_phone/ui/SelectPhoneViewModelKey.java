/*
 * Returns the fully qualified SelectPhoneViewModel class name, which serves as its map key.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.select_phone.ui;

public abstract class SelectPhoneViewModelKey {
    public static String getKeyName() {
        return "uk.co.alviro.creditcard.feature_authentication_compose.unbound_authentication.select_phone.ui.SelectPhoneViewModel";
    }
}

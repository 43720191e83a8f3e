/*
 * Returns a fixed, fully qualified class name as the EnterPasscodeBoundViewModel map key; because
 * the string is literal, moving or renaming that class does not update it.
 */
package uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.ui;

/**
 * The map key for the {@link EnterPasscodeBoundViewModel}.
 */
public abstract class EnterPasscodeBoundViewModelKey {
  public static String getKeyName() {
    return "uk.co.alviro.creditcard.feature_authentication_compose.bound_authentication.enter_passcode.ui.EnterPasscodeBoundViewModel";
  }
}

/*
 * Stores the given AppNavigator in the fragment's appNavigator field without a null check,
 * overwriting any earlier value.
 */
package uk.co.alviro.creditcard.feature_authentication.orion;

import uk.co.alviro.creditcard.navigation.AppNavigator;

public abstract class LoginPSD2PasscodeFragmentOrionInjector {
  public static void injectNavigator(LoginPSD2PasscodeFragmentOrion injectable,
      AppNavigator navigator) {
    injectable.appNavigator = navigator;
  }
}

/*
 * Stores the given AppNavigator in the fragment's navigator field without a null check,
 * overwriting any earlier value.
 */
package uk.co.alviro.creditcard.feature_authentication.orion;

import uk.co.alviro.creditcard.navigation.AppNavigator;

public abstract class LoginPSD2EnterCodeFragmentOrionInjector {
  public static void injectNavigator(LoginPSD2EnterCodeFragmentOrion injectable,
      AppNavigator navigator) {
    injectable.navigator = navigator;
  }
}

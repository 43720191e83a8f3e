/*
 * Assigns the given AppNavigator to a LoginPSD2PasscodeFragment's appNavigator field, replacing
 * any value it held.
 */
package uk.co.alviro.creditcard.feature_authentication.fragments;

import uk.co.alviro.creditcard.navigation.AppNavigator;

public abstract class LoginPsd2PasscodeFragmentInjector {

  public static void injectNavigator(final LoginPSD2PasscodeFragment fragment,
      final AppNavigator navigator) {
    fragment.appNavigator = navigator;
  }
}

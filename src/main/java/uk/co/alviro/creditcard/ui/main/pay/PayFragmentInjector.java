/*
 * Static setters for PayFragment: setNavigator stores the navigator, and setPayRepository puts the
 * PermissionsProvider it gets into viewModelFactory2, replacing any earlier value.
 */
package uk.co.alviro.creditcard.ui.main.pay;

import app.permissions.PermissionsProvider;

import uk.co.alviro.creditcard.navigation.AppNavigator;

public abstract class PayFragmentInjector {
  public static void setNavigator(PayFragment instance, AppNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void setPayRepository(PayFragment instance,
      PermissionsProvider viewModelFactory2) {
    instance.viewModelFactory2 = viewModelFactory2;
  }
}

/*
 * Static setters that write a navigator, a FingerprintKeyManager and a PermissionsProvider
 * straight into a ViewCardFragment's fields. Each setter assigns one field without checking the
 * value, so the fields must be visible from this package.
 */
package uk.co.alviro.creditcard.ui.orion.view_card;

import app.core2.FingerprintKeyManager;
import app.permissions.PermissionsProvider;

import uk.co.alviro.creditcard.navigation.AppNavigator;

public abstract class ViewCardFragmentFieldInjector {
  public static void injectNavigator(ViewCardFragment instance, AppNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectFirstDependency(ViewCardFragment instance,
      FingerprintKeyManager biometricComponent) {
    instance.biometricComponent = biometricComponent;
  }

  public static void injectSecondDependency(ViewCardFragment instance,
      PermissionsProvider userPermissions) {
    instance.userPermissions = userPermissions;
  }
}

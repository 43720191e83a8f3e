/*
 * Static setters that write PaymentCalculatorFragment's navigator and, through setPayRepository,
 * its permissionsProvider. Each call overwrites the current field.
 */
package uk.co.alviro.creditcard.ui.orion.payment;

import app.permissions.PermissionsProvider;

import uk.co.alviro.creditcard.navigation.AppNavigator;

public abstract class PaymentCalculatorFragmentInjector {
  public static void setNavigator(PaymentCalculatorFragment instance, AppNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void setPayRepository(PaymentCalculatorFragment instance,
      PermissionsProvider permissionsProvider) {
    instance.permissionsProvider = permissionsProvider;
  }
}

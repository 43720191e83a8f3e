package uk.co.alviro.creditcard.ui.main.pay2021;

import app.permissions.PermissionsProvider;

import uk.co.alviro.creditcard.navigation.AppNavigator;
import uk.co.alviro.library_compose_widgets.theme.ThemeColors;

/**
 * Field setters for PayFragment2021. Each call replaces the current value, and the
 * PermissionsProvider argument ends up in permissionsProvider.
 */
public abstract class PayFragment2021Injector {
  public static void setNavigator(PayFragment2021 instance, AppNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void setThemeProvider(PayFragment2021 instance, ThemeColors theme) {
    instance.theme = theme;
  }

  public static void setPayRepository(PayFragment2021 instance,
      PermissionsProvider viewModelFactory3) {
    instance.permissionsProvider = viewModelFactory3;
  }
}

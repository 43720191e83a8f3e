/*
 * Static setters that write collaborators straight into MoreFragment fields, and each call
 * overwrites the previous value. Each writes the field its body names: setBottomNavigator fills
 * brandNavigator, setSessionManager fills environmentConfiguration, and setAnalytics stores its
 * FeatureFlags argument in userPermissions.
 */
package uk.co.alviro.creditcard.ui.main.more;

import uk.co.alviro.creditcard.app.EnvironmentConfiguration;
import uk.co.alviro.creditcard.app.navigation.ChatSheetNavigator;
import uk.co.alviro.creditcard.navigation.AppNavigator;

import app.config.FeatureFlags;

public abstract class MoreFragmentInjector {
  public static void setBottomNavigator(MoreFragment instance, ChatSheetNavigator brandNavigator) {
    instance.brandNavigator = brandNavigator;
  }

  public static void setSessionManager(MoreFragment instance,
      EnvironmentConfiguration environmentConfiguration) {
    instance.environmentConfiguration = environmentConfiguration;
  }

  public static void setNavigator(MoreFragment instance, AppNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void setAnalytics(MoreFragment instance, FeatureFlags userPermissions) {
    instance.userPermissions = userPermissions;
  }
}

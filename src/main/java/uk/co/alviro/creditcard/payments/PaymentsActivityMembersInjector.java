/*
 * Static setters that each store one dependency directly into a PaymentsActivity field. None
 * checks for null, and each target field must be visible in this package for these assignments to
 * compile.
 */
package uk.co.alviro.creditcard.payments;

import app.rating.ReviewPrompter;
import app.permissions.PermissionsProvider;
import app.permissions.RemoteConfig;
import uk.co.alviro.library_compose_widgets.theme.ThemeColors;

public abstract class PaymentsActivityMembersInjector {
  /**
   * The ReviewPrompter goes into the field named appRater.
   */
  public static void injectAppRater(PaymentsActivity instance, ReviewPrompter appRater) {
    instance.appRater = appRater;
  }

  public static void injectPermissionsProvider(PaymentsActivity instance, PermissionsProvider permissionsProvider) {
    instance.permissionsProvider = permissionsProvider;
  }

  /**
   * The RemoteConfig goes into the field named remoteConfigProvider.
   */
  public static void injectRemoteConfigProvider(PaymentsActivity instance, RemoteConfig remoteConfigProvider) {
    instance.remoteConfigProvider = remoteConfigProvider;
  }

  public static void injectTheme(PaymentsActivity instance, ThemeColors theme) {
    instance.theme = theme;
  }
}

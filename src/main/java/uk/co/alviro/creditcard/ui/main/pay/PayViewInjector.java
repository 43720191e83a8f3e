/*
 * Static setters for a FasterPaymentContinueDialog: setNavigator stores the navigator, and
 * setAnalytics stores its FeatureFlags argument in analyticsTracker, each overwriting the current
 * value.
 */
package uk.co.alviro.creditcard.ui.main.pay;

import uk.co.alviro.creditcard.navigation.AppNavigator;

import app.config.FeatureFlags;

public abstract class PayViewInjector {
  public static void setNavigator(FasterPaymentContinueDialog instance, AppNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void setAnalytics(FasterPaymentContinueDialog instance,
      FeatureFlags analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }
}

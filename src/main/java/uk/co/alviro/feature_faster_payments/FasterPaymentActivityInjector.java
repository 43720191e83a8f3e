/*
 * Static setter that stores the given RemoteConfig in the activity's viewModelFactory4 field
 * without checking it.
 */
package uk.co.alviro.feature_faster_payments;

import app.permissions.RemoteConfig;

public abstract class FasterPaymentActivityInjector {
  public static void injectDependency(FasterPaymentActivity instance, RemoteConfig viewModelFactory4) {
    instance.viewModelFactory4 = viewModelFactory4;
  }
}

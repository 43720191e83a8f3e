/*
 * Supplies the AppsFlyerClient binding by creating a new AppsFlyerClientImpl on every call.
 */
package app.di;

import app.appsflyer.AppsFlyerClientImpl;
import analytics.AppsFlyerClient;

public final class NetworkModule {

  public final AppsFlyerClient provideClient() {
    return new AppsFlyerClientImpl();
  }
}

/*
 * Wraps NetworkModule.provideClient in a static call that rejects a null client from the module.
 */
package app.di;

import analytics.AppsFlyerClient;
import dagger.internal.Factory;

import dagger.internal.Preconditions;

public abstract class ClientBinding implements Factory {
  public static AppsFlyerClient provideClient(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideClient());
  }
}

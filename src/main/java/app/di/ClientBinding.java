package app.di;

import app.attribution.AppsFlyerClient;
import app.inject.ViewModelKeyProvider;

import dagger.internal.Preconditions;

public abstract class ClientBinding implements ViewModelKeyProvider {
  /**
   * Throws NullPointerException if the module returns null.
   */
  public static AppsFlyerClient provideClient(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideClient());
  }
}

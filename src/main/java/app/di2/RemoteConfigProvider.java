/*
 * Static Dagger factory helper that builds RemoteConfig from BrandSettings via
 * AppModule.provideRemoteConfigProvider.
 */
package app.di2;

import app.config.BrandSettings;
import app.permissions.RemoteConfig;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class RemoteConfigProvider implements Factory {
    public static RemoteConfig provideRemoteConfig(AppModule instance, BrandSettings brandSettings) {
        // A null result from the module throws.
        return (RemoteConfig) Preconditions.checkNotNullFromProvides(instance.provideRemoteConfigProvider(brandSettings));
    }
}

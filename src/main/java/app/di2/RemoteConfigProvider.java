package app.di2;

import app.config.BrandSettings;
import app.permissions.RemoteConfig;
import dagger.internal.Preconditions;
import inject.ViewModelKeyProvider;

public abstract class RemoteConfigProvider implements ViewModelKeyProvider {
    /**
     * RemoteConfig depends on BrandSettings, which BrandSettingsProvider builds from a Context.
     */
    public static RemoteConfig provideRemoteConfig(AppModule instance, BrandSettings brandSettings) {
        return (RemoteConfig) Preconditions.e(instance.provideRemoteConfigProvider(brandSettings));
    }
}

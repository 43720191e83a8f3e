package app.di2;

import app.config.FeatureFlags;
import app.permissions.PermissionsProvider;
import dagger.internal.Preconditions;
import inject.ViewModelKeyProvider;

public abstract class PermissionsProviderProvider implements ViewModelKeyProvider {
    /**
     * PermissionsProvider is derived from FeatureFlags, named delegate here, through
     * providePermissionsProvider.
     */
    public static PermissionsProvider providePermissionsProvider(AppModule instance, FeatureFlags delegate) {
        return (PermissionsProvider) Preconditions.e(instance.providePermissionsProvider(delegate));
    }
}

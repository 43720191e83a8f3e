/*
 * Static Dagger factory helper that builds the PermissionsProvider from FeatureFlags via
 * AppModule.providePermissionsProvider.
 */
package app.di2;

import app.config.FeatureFlags;
import app.permissions.PermissionsProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class PermissionsProviderProvider implements Factory {
    public static PermissionsProvider providePermissionsProvider(AppModule instance, FeatureFlags delegate) {
        // A null from the module throws instead of being injected.
        return (PermissionsProvider) Preconditions.checkNotNullFromProvides(instance.providePermissionsProvider(delegate));
    }
}

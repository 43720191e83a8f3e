/*
 * Static Dagger factory helper that returns the AndroidPermissionsProvider made by
 * AppModule.provideAppSessionProvider, which takes no arguments.
 */
package app.di2;

import app.permissions.AndroidPermissionsProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class AndroidPermissionsProviderProvider implements Factory {
    public static AndroidPermissionsProvider provideAndroidPermissionsProvider(AppModule instance) {
        // A null module result throws instead of being returned.
        return (AndroidPermissionsProvider) Preconditions.checkNotNullFromProvides(instance.provideAppSessionProvider());
    }
}

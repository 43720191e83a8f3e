package app.di2;

import app.permissions.AndroidPermissionsProvider;
import dagger.internal.Preconditions;
import inject.ViewModelKeyProvider;

public abstract class AndroidPermissionsProviderProvider implements ViewModelKeyProvider {
    /**
     * No inputs; AndroidPermissionsProvider comes from the module's provideAppSessionProvider.
     */
    public static AndroidPermissionsProvider provideAndroidPermissionsProvider(AppModule instance) {
        return (AndroidPermissionsProvider) Preconditions.e(instance.provideAppSessionProvider());
    }
}

/*
 * Static Dagger factory helper that returns the BipSessionProvider from
 * AppModule.provideBipSessionProvider, throwing if the module returns null.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.navigation.BipSessionProvider;
import dagger.internal.Factory;

public abstract class BipSessionProviderProvider implements Factory {
    public static BipSessionProvider provideBipSessionProvider(AppModule instance) {
        return (BipSessionProvider) Preconditions.checkNotNullFromProvides(instance.provideBipSessionProvider());
    }
}

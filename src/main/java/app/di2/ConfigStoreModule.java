package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.permissions.Entitlements;

/**
 * Abstract holder for the Entitlements provider.
 */
public abstract class ConfigStoreModule implements Factory {
    /**
     * Provides an Entitlements instance.
     * @param appModule The AppModule instance.
     * @return The provided Entitlements instance.
     */
    public static Entitlements provideConfigStore(AppModule appModule) {
        // provideUserEntitlements needs no arguments beyond AppModule itself.
        return Preconditions.checkNotNullFromProvides(appModule.provideUserEntitlements());
    }
}

package app.di2;

import dagger.internal.Preconditions;
import inject.BindingFactory;
import app.permissions.Entitlements;

/**
 * Abstract holder for the Entitlements provider.
 */
public abstract class ConfigStoreModule implements BindingFactory {
    /**
     * Provides an Entitlements instance.
     * @param appModule The AppModule instance.
     * @return The provided Entitlements instance.
     */
    public static Entitlements provideConfigStore(AppModule appModule) {
        // provideUserEntitlements needs no arguments beyond AppModule itself.
        return Preconditions.e(appModule.provideUserEntitlements());
    }
}

package app.di2;

import app.config.BrandSettings;
import app.config.FeatureFlags;
import app.config.FeatureToggles;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.permissions.Entitlements;

/**
 * Abstract holder for a FeatureFlags provider.
 */
public abstract class NetworkRequestFactoryModule implements Factory {
    /**
     * Provides a FeatureFlags instance.
     * @param appModule The AppModule instance.
     * @param featureFlags The BrandSettings instance.
     * @param featureToggles The FeatureToggles instance.
     * @param entitlements The Entitlements instance.
     * @return The provided FeatureFlags instance.
     */
    public static FeatureFlags provideNetworkRequestFactory(AppModule appModule, BrandSettings featureFlags, FeatureToggles featureToggles, Entitlements entitlements) {
        // The FeatureFlags is derived by provideUserPermissions. The parameter called featureFlags
        // is a BrandSettings input, not the result.
        return Preconditions.checkNotNullFromProvides(appModule.provideUserPermissions(featureFlags, featureToggles, entitlements));
    }
}

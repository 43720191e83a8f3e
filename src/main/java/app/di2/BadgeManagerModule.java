package app.di2;

import app.config.BrandSettings;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.ui.views.EnvironmentConfig;

/**
 * Abstract holder for the EnvironmentConfig provider.
 */
public abstract class BadgeManagerModule implements Factory {
    /**
     * Provides an EnvironmentConfig instance.
     *
     * @param appModule The AppModule instance.
     * @param featureFlags The BrandSettings instance.
     * @return The provided EnvironmentConfig instance.
     */
    public static EnvironmentConfig provideBadgeManager(AppModule appModule, BrandSettings featureFlags) {
        // provideEnvironmentConfigurationProvider builds it from the BrandSettings alone, here
        // named featureFlags.
        return Preconditions.checkNotNullFromProvides(appModule.provideEnvironmentConfigurationProvider(featureFlags));
    }
}

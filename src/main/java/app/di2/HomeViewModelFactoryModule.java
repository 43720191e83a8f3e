package app.di2;

import app.config.BrandSettings;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.app.EnvironmentConfiguration;

/**
 * Abstract holder whose provider yields an EnvironmentConfiguration, not a view-model factory.
 */
public abstract class HomeViewModelFactoryModule implements Factory {
    /**
     * Provides an EnvironmentConfiguration instance based on the given brand settings.
     * @param appModule The AppModule instance to use for creating the configuration.
     * @param environmentConfigurationProvider The BrandSettings instance to use for creating the configuration.
     * @return the provided EnvironmentConfiguration instance.
     */
    public static EnvironmentConfiguration provideHomeViewModelFactory(AppModule appModule, BrandSettings environmentConfigurationProvider) {
        // provideEnvironmentConfiguration is given the BrandSettings, which arrives under the name
        // environmentConfigurationProvider.
        return Preconditions.checkNotNullFromProvides(appModule.provideEnvironmentConfiguration(environmentConfigurationProvider));
    }
}

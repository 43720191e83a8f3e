package app.di2;

import app.config.BrandSettings;
import app.config.FeatureFlags;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.app.EnvironmentConfiguration;
import uk.co.alviro.creditcard.app.MoreSectionsFactory;
import uk.co.alviro.creditcard.ui.main.more.MoreMenuBuilder;

public abstract class MoreViewModelProvider implements Factory {
    /**
     * Returns a MoreMenuBuilder built by provideMoreMenuBuilder from feature flags, brand
     * settings, environment configuration and the sections factory, in that order.
     */
    public static MoreMenuBuilder provideMoreViewModel(AppModule instance, FeatureFlags featureFlags, BrandSettings brandSettings, EnvironmentConfiguration environmentConfiguration, MoreSectionsFactory moreSectionsFactory) {
        return (MoreMenuBuilder) Preconditions.checkNotNullFromProvides(instance.provideMoreMenuBuilder(featureFlags, brandSettings, environmentConfiguration, moreSectionsFactory));
    }
}

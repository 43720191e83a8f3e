package app.di2;

import app.config.BrandSettings;
import app.config.FeatureFlags;
import dagger.internal.Preconditions;
import inject.ViewModelKeyProvider;
import uk.co.alviro.creditcard.app.EnvironmentConfiguration;
import uk.co.alviro.creditcard.app.MoreSectionsFactory;
import uk.co.alviro.creditcard.ui.main.more.MoreMenuBuilder;

public abstract class MoreViewModelProvider implements ViewModelKeyProvider {
    /**
     * Returns a MoreMenuBuilder built by provideMoreScreenModel from feature flags, brand
     * settings, environment configuration and the sections factory, in that order.
     */
    public static MoreMenuBuilder provideMoreViewModel(AppModule instance, FeatureFlags featureFlags, BrandSettings brandSettings, EnvironmentConfiguration environmentConfiguration, MoreSectionsFactory moreSectionsFactory) {
        return (MoreMenuBuilder) Preconditions.e(instance.provideMoreScreenModel(featureFlags, brandSettings, environmentConfiguration, moreSectionsFactory));
    }
}

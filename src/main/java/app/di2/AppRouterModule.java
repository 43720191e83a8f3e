package app.di2;

import app.config.FeatureFlags;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.app.MoreSectionsFactory;

/**
 * Abstract holder for one static provider. Callers use the static method and need no instance.
 */
public abstract class AppRouterModule implements Factory {
    /**
     * Provides a MoreSectionsFactory instance.
     * @param appModule The AppModule instance.
     * @param featureFlags The FeatureFlags instance.
     * @return The provided MoreSectionsFactory instance.
     */
    public static MoreSectionsFactory provideAppRouter(AppModule appModule, FeatureFlags featureFlags) {
        // The MoreSectionsFactory comes from provideBrandConfiguration, which is given only the
        // FeatureFlags.
        return Preconditions.checkNotNullFromProvides(appModule.provideBrandConfiguration(featureFlags));
    }
}

package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.navigation.SessionRestorer;

/**
 * Abstract holder whose provider yields a SessionRestorer.
 */
public abstract class FeatureFlagsModule implements Factory {
    /**
     * Provides a SessionRestorer instance.
     * @param appModule The AppModule instance.
     * @return The provided SessionRestorer instance.
     */
    public static SessionRestorer provideFeatureFlags(AppModule appModule) {
        // provideSessionRestorer needs nothing but AppModule.
        return Preconditions.checkNotNullFromProvides(appModule.provideSessionRestorer());
    }
}

package app.di2;

import dagger.internal.Preconditions;
import inject.BindingFactory;
import session.SessionRestorer;

/**
 * Abstract holder whose provider yields a SessionRestorer.
 */
public abstract class FeatureFlagsModule implements BindingFactory {
    /**
     * Provides a SessionRestorer instance.
     * @param appModule The AppModule instance.
     * @return The provided SessionRestorer instance.
     */
    public static SessionRestorer provideFeatureFlags(AppModule appModule) {
        // provideSessionRestorer needs nothing but AppModule.
        return Preconditions.e(appModule.provideSessionRestorer());
    }
}

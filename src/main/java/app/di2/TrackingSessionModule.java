package app.di2;

import dagger.internal.Preconditions;
import dispatch.Dispatchers;
import inject.BindingFactory;

/**
 * Abstract holder whose provider yields Dispatchers.
 */
public abstract class TrackingSessionModule implements BindingFactory {
    /**
     * Provides a Dispatchers instance.
     *
     * @param appModule The AppModule instance.
     * @return The provided Dispatchers instance.
     */
    public static Dispatchers provideTrackingSession(AppModule appModule) {
        // The Dispatchers come from provideTimeProvider, which takes no arguments.
        return Preconditions.e(appModule.provideTimeProvider());
    }
}

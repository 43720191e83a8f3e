package app.di2;

import dagger.internal.Preconditions;
import dispatch.Dispatchers;
import dagger.internal.Factory;

/**
 * Abstract holder whose provider yields Dispatchers.
 */
public abstract class TrackingSessionModule implements Factory {
    /**
     * Provides a Dispatchers instance.
     *
     * @param appModule The AppModule instance.
     * @return The provided Dispatchers instance.
     */
    public static Dispatchers provideTrackingSession(AppModule appModule) {
        // The Dispatchers come from provideTimeProvider, which takes no arguments.
        return Preconditions.checkNotNullFromProvides(appModule.provideTimeProvider());
    }
}

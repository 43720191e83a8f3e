package app.di2;

import analytics.Analytics;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.rating.InAppRater;

/**
 * Abstract holder whose provider yields an InAppRater.
 */
public abstract class SessionTimerModule implements Factory {
    /**
     * Provides an InAppRater instance.
     * @param appModule The AppModule instance.
     * @param analytics The Analytics instance.
     * @return The provided InAppRater instance.
     */
    public static InAppRater provideSessionTimer(AppModule appModule, Analytics analytics) {
        // provideInAppRater needs only the Analytics instance.
        return Preconditions.checkNotNullFromProvides(appModule.provideInAppRater(analytics));
    }
}

package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.activity.ActivityNavigator;

/**
 * Abstract holder whose provider needs a TrackingModule instance.
 */
public abstract class AnalyticsTrackerModule implements Factory {
    /**
     * Provides the ActivityNavigator created by the TrackingModule.
     *
     * @param trackingModule The TrackingModule instance.
     * @return The provided ActivityNavigator.
     */
    public static ActivityNavigator provideAnalyticsTracker(TrackingModule trackingModule) {
        // Returns the ActivityNavigator from createAnalyticsTracker, which builds a fresh one on
        // each call.
        return Preconditions.checkNotNullFromProvides(trackingModule.createAnalyticsTracker());
    }
}

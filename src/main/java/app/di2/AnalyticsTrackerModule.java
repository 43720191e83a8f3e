package app.di2;

import dagger.internal.Preconditions;
import inject.BindingFactory;
import app.activity.ActivityNavigator;

/**
 * Abstract holder whose provider needs a TrackingModule instance.
 */
public abstract class AnalyticsTrackerModule implements BindingFactory {
    /**
     * Provides the ActivityNavigator created by the TrackingModule.
     *
     * @param trackingModule The TrackingModule instance.
     * @return The provided ActivityNavigator.
     */
    public static ActivityNavigator provideAnalyticsTracker(TrackingModule trackingModule) {
        // Returns the ActivityNavigator from createAnalyticsTracker, which builds a fresh one on
        // each call.
        return Preconditions.e(trackingModule.createAnalyticsTracker());
    }
}

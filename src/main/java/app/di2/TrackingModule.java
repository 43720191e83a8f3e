package app.di2;

import acquisition.AcquisitionStateProvider;
import acquisition.AcquisitionStateProviderImpl;
import app.activity.ActivityNavigator;
import navigation.ActivityNavigatorImpl;

/**
 * Unlike the abstract holders, this is a final class that must be instantiated before its create
 * methods can be called.
 */
public final class TrackingModule {
    /**
     * Creates an ActivityNavigator.
     *
     * @return A new <code>ActivityNavigatorImpl</code> object.
     */
    public final ActivityNavigator createAnalyticsTracker() {
        // Each call builds a new navigator. Nothing here caches or shares it.
        return new ActivityNavigatorImpl();
    }

    /**
     * Creates an AcquisitionStateProvider.
     *
     * @return A new <code>AcquisitionStateProviderImpl</code> object.
     */
    public final AcquisitionStateProvider createEventLogger() {
        // Every call yields a separate provider instance.
        return new AcquisitionStateProviderImpl();
    }
}

package app.di2;

import acquisition.AcquisitionStateProvider;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Abstract holder whose provider needs a TrackingModule instance.
 */
public abstract class EventLoggerModule implements Factory {
    /**
     * Provides the AcquisitionStateProvider created by the TrackingModule.
     *
     * @param trackingModule the TrackingModule that creates the provider
     * @return the provided AcquisitionStateProvider instance
     */
    public static AcquisitionStateProvider provideEventLogger(TrackingModule trackingModule) {
        // createEventLogger builds a new AcquisitionStateProviderImpl on every call.
        return Preconditions.checkNotNullFromProvides(trackingModule.createEventLogger());
    }
}

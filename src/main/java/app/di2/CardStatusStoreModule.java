package app.di2;

import analytics.Analytics;
import dagger.internal.Preconditions;
import events.EventLogger;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.data.local.SecureStorage;

/**
 * Abstract holder whose provider yields an EventLogger.
 */
public abstract class CardStatusStoreModule implements Factory {
    /**
     * Provides an EventLogger instance.
     *
     * @param appModule The AppModule instance.
     * @param secureStorage The SecureStorage instance.
     * @param analytics The Analytics instance.
     * @return The provided EventLogger instance.
     */
    public static EventLogger provideCardStatusStore(AppModule appModule, SecureStorage secureStorage, Analytics analytics) {
        // provideSecureCache builds the EventLogger from SecureStorage and Analytics, in that
        // order.
        return Preconditions.checkNotNullFromProvides(appModule.provideSecureCache(secureStorage, analytics));
    }
}

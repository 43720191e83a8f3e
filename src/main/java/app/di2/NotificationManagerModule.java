package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.NotificationManagerProvider;
import uk.co.alviro.creditcard.core.utils.IntentFactory;
import app.ui.views.BuildConfigInfoProvider;

/**
 * Abstract holder for the NotificationManagerProvider provider.
 */
public abstract class NotificationManagerModule implements Factory {
    /**
     * Provides a NotificationManagerProvider instance.
     *
     * @param appModule The AppModule instance.
     * @param buildConfigInfoProvider The BuildConfigInfoProvider instance.
     * @param intentFactory The IntentFactory instance.
     * @return The provided NotificationManagerProvider instance.
     */
    public static NotificationManagerProvider provideNotificationManager(AppModule appModule, BuildConfigInfoProvider buildConfigInfoProvider, IntentFactory intentFactory) {
        // provideNotificationManagerProvider takes the BuildConfigInfoProvider before the
        // IntentFactory. NotificationChannelModule also provides a BuildConfigInfoProvider.
        return Preconditions.checkNotNullFromProvides(appModule.provideNotificationManagerProvider(buildConfigInfoProvider, intentFactory));
    }
}

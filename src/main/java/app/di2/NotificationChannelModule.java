package app.di2;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.ui.views.BuildConfigInfoProvider;

/**
 * Abstract holder whose provider returns a BuildConfigInfoProvider rather than any channel type.
 */
public abstract class NotificationChannelModule implements Factory {
    /**
     * Provides a BuildConfigInfoProvider instance based on the given context.
     *
     * @param appModule the AppModule instance
     * @param context the application context
     * @return the provided BuildConfigInfoProvider instance
     */
    public static BuildConfigInfoProvider provideNotificationChannels(AppModule appModule, Context context) {
        // The Context is the only input passed to provideBuildConfigInfoProvider.
        return Preconditions.checkNotNullFromProvides(appModule.provideBuildConfigInfoProvider(context));
    }
}

package app.di2;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.data.local.DownloadFileWriter;

/**
 * Abstract holder whose provider yields a DownloadFileWriter.
 */
public abstract class LocalPreferencesModule implements Factory {
    /**
     * Provides a DownloadFileWriter instance.
     * @param appModule The AppModule instance.
     * @param context The application context.
     * @return The provided DownloadFileWriter instance.
     */
    public static DownloadFileWriter provideLocalPreferences(AppModule appModule, Context context) {
        // provideExternalStorage builds it from the Context alone.
        return Preconditions.checkNotNullFromProvides(appModule.provideExternalStorage(context));
    }
}

package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.data.local.AppPreferences;
import uk.co.alviro.creditcard.core.repo.data.local.DownloadFileWriter;
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore;
import uk.co.alviro.creditcard.core.repo.data.local.SecureStorage;

/**
 * Abstract holder for the LocalCardDataStore provider.
 */
public abstract class LocalCardRepositoryModule implements Factory {

    /**
     * Provides a LocalCardDataStore instance.
     *
     * @param appModule The AppModule instance.
     * @param appPreferences The AppPreferences instance.
     * @param downloadFileWriter The DownloadFileWriter instance.
     * @param secureStorage The SecureStorage instance.
     * @return The provided LocalCardDataStore instance.
     */
    public static LocalCardDataStore provideLocalCardRepository(AppModule appModule, AppPreferences appPreferences, DownloadFileWriter downloadFileWriter, SecureStorage secureStorage) {
        // provideDatabase takes the preferences, the file writer and the secure storage in exactly
        // this order. Keep the three aligned by position when editing.
        return Preconditions.checkNotNullFromProvides(appModule.provideDatabase(appPreferences, downloadFileWriter, secureStorage));
    }
}

package app.di2;

import android.content.Context;
import analytics.Analytics;
import dagger.internal.Preconditions;
import inject.ViewModelKeyProvider;
import uk.co.alviro.creditcard.core.repo.data.local.SecureStorage;

public abstract class SecureStorageProvider implements ViewModelKeyProvider {
    /**
     * SecureStorage needs Context and Analytics; ClipboardPreferencesProvider depends on the
     * result.
     */
    public static SecureStorage provideSecureStorage(AppModule instance, Context context, Analytics analytics) {
        return (SecureStorage) Preconditions.e(instance.provideSecureStorage(context, analytics));
    }
}

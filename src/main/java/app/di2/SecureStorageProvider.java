/*
 * Static Dagger factory helper that builds SecureStorage from a Context and Analytics via
 * AppModule.provideSecureStorage.
 */
package app.di2;

import android.content.Context;
import analytics.Analytics;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.data.local.SecureStorage;

public abstract class SecureStorageProvider implements Factory {
    public static SecureStorage provideSecureStorage(AppModule instance, Context context, Analytics analytics) {
        // ClipboardPreferencesProvider takes this SecureStorage type as its input; a null result
        // throws.
        return (SecureStorage) Preconditions.checkNotNullFromProvides(instance.provideSecureStorage(context, analytics));
    }
}

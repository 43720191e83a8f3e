/*
 * Static Dagger factory helper that builds AppPreferences from an Android Context via
 * AppModule.providePrefsStorage.
 */
package app.di2;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.core.repo.data.local.AppPreferences;

public abstract class LocalCacheProvider implements Factory {
    public static AppPreferences provideLocalCache(AppModule instance, Context localCache) {
        // The Context arrives as localCache; a null result throws.
        return (AppPreferences) Preconditions.checkNotNullFromProvides(instance.providePrefsStorage(localCache));
    }
}

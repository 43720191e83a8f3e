package app.di2;

import app.core2.ApiErrorMapper;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Abstract holder whose provider yields an ApiErrorMapper.
 */
public abstract class StorageCacheModule implements Factory {
    /**
     * Provides an ApiErrorMapper instance.
     * @param appModule The AppModule instance.
     * @return The provided ApiErrorMapper instance.
     */
    public static ApiErrorMapper provideStorageCache(AppModule appModule) {
        // provideApiErrorHandler takes no arguments beyond AppModule.
        return Preconditions.checkNotNullFromProvides(appModule.provideApiErrorHandler());
    }
}

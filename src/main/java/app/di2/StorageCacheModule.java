package app.di2;

import app.core2.ApiErrorMapper;
import dagger.internal.Preconditions;
import inject.BindingFactory;

/**
 * Abstract holder whose provider yields an ApiErrorMapper.
 */
public abstract class StorageCacheModule implements BindingFactory {
    /**
     * Provides an ApiErrorMapper instance.
     * @param appModule The AppModule instance.
     * @return The provided ApiErrorMapper instance.
     */
    public static ApiErrorMapper provideStorageCache(AppModule appModule) {
        // provideApiErrorHandler takes no arguments beyond AppModule.
        return Preconditions.e(appModule.provideApiErrorHandler());
    }
}

package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.response.StatementMapper;

/**
 * Abstract holder whose provider yields a StatementMapper.
 */
public abstract class HttpClientModule implements Factory {
    /**
     * Provides a StatementMapper instance.
     * @param appModule The AppModule instance.
     * @return The provided StatementMapper instance.
     */
    public static StatementMapper provideHttpClient(AppModule appModule) {
        // The StatementMapper comes from provideCacheClearer, which takes no arguments.
        return Preconditions.checkNotNullFromProvides(appModule.provideCacheClearer());
    }
}

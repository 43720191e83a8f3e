package app.di2;

import dagger.internal.Preconditions;
import inject.BindingFactory;
import app.response.StatementMapper;

/**
 * Abstract holder whose provider yields a StatementMapper.
 */
public abstract class HttpClientModule implements BindingFactory {
    /**
     * Provides a StatementMapper instance.
     * @param appModule The AppModule instance.
     * @return The provided StatementMapper instance.
     */
    public static StatementMapper provideHttpClient(AppModule appModule) {
        // The StatementMapper comes from provideCacheClearer, which takes no arguments.
        return Preconditions.e(appModule.provideCacheClearer());
    }
}

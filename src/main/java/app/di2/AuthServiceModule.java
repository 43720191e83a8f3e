package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.android.ConnectionClient;
import uk.co.alviro.auth.TokenRefresher;

/**
 * Abstract holder for the static TokenRefresher provider.
 */
public abstract class AuthServiceModule implements Factory {
    /**
     * Provides a TokenRefresher instance.
     * @param appModule The AppModule instance.
     * @param connectionClientInterface The ConnectionClient instance.
     * @return The provided TokenRefresher instance.
     */
    public static TokenRefresher provideAuthService(AppModule appModule, ConnectionClient connectionClientInterface) {
        // The TokenRefresher comes from provideTokenSource. Its one input is the ConnectionClient,
        // passed unchanged.
        return Preconditions.checkNotNullFromProvides(appModule.provideTokenSource(connectionClientInterface));
    }
}

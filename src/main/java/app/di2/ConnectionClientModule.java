package app.di2;

import android.content.Context;

import app.config.BrandSettings;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.android.ConnectionClient;
import uk.co.alviro.auth.SessionManager;
import uk.co.alviro.auth.TokenContainer;

/**
 * Abstract holder for the ConnectionClient provider.
 */
public abstract class ConnectionClientModule implements Factory {
    /**
     * Provides a ConnectionClient instance.
     *
     * @param appModule The AppModule instance.
     * @param context The application context.
     * @param tokenSource The TokenContainer instance.
     * @param featureFlags The BrandSettings instance.
     * @param connectionEventListener The SessionManager instance.
     * @return The provided ConnectionClient instance.
     */
    public static ConnectionClient provideConnectionClient(AppModule appModule, Context context, TokenContainer tokenSource, BrandSettings featureFlags, SessionManager connectionEventListener) {
        // Arguments reach AppModule in declared order. featureFlags is a BrandSettings and
        // connectionEventListener is a SessionManager, so these names do not describe their types.
        return Preconditions.checkNotNullFromProvides(appModule.provideConnectionClient(context, tokenSource, featureFlags, connectionEventListener));
    }
}

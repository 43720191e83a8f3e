package app.di2;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.config.FeatureToggles;
import uk.co.alviro.auth.SessionManager;

/**
 * Abstract holder for the static SessionManager provider.
 */
public abstract class AuthTokenStoreModule implements Factory {
    /**
     * Provides a SessionManager instance.
     * @param appModule The AppModule instance.
     * @param context The context.
     * @param featureToggles The FeatureToggles instance.
     * @return The provided SessionManager instance.
     */
    public static SessionManager provideAuthTokenStore(AppModule appModule, Context context, FeatureToggles featureToggles) {
        // provideTokenRepository receives the Context first and the FeatureToggles second,
        // matching this method's parameter order.
        return Preconditions.checkNotNullFromProvides(appModule.provideTokenRepository(context, featureToggles));
    }
}

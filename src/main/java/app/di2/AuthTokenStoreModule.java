package app.di2;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import permissions.PermissionToggles;
import uk.co.alviro.auth.SessionManager;

/**
 * Abstract holder for the static SessionManager provider.
 */
public abstract class AuthTokenStoreModule implements Factory {
    /**
     * Provides a SessionManager instance.
     * @param appModule The AppModule instance.
     * @param context The context.
     * @param featureToggles The PermissionToggles instance.
     * @return The provided SessionManager instance.
     */
    public static SessionManager provideAuthTokenStore(AppModule appModule, Context context, PermissionToggles featureToggles) {
        // provideTokenRepository receives the Context first and the PermissionToggles second,
        // matching this method's parameter order.
        return Preconditions.checkNotNullFromProvides(appModule.provideTokenRepository(context, featureToggles));
    }
}

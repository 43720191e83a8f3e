package app.di2;

import android.content.Context;

import app.core2.FeatureFlagChecker;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.model.AppState;

/**
 * Abstract holder for a FeatureFlagChecker provider.
 */
public abstract class AppStateStoreModule implements Factory {
    /**
     * Provides a FeatureFlagChecker instance for the application state.
     *
     * @param appModule The AppModule instance.
     * @param context The application context.
     * @param appState The AppState instance.
     * @return The provided FeatureFlagChecker instance.
     */
    public static FeatureFlagChecker provideAppStateStore(AppModule appModule, Context context, AppState appState) {
        // provideFeatureFlagChecker takes the Context first and the AppState second, mirroring
        // this method's parameters.
        return Preconditions.checkNotNullFromProvides(appModule.provideFeatureFlagChecker(context, appState));
    }
}

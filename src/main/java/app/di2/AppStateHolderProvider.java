/*
 * Static Dagger factory helper that obtains the AppStateContract that
 * AppModule.provideAppStateHolder builds from an AppState.
 */
package app.di2;

import dagger.internal.Preconditions;
import appstate.AppStateContract;
import uk.co.alviro.creditcard.model.AppState;
import dagger.internal.Factory;

public abstract class AppStateHolderProvider implements Factory {
    public static AppStateContract provideAppStateHolder(AppModule instance, AppState appState) {
        // A null result from the module throws.
        return (AppStateContract) Preconditions.checkNotNullFromProvides(instance.provideAppStateHolder(appState));
    }
}

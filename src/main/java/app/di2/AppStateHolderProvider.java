package app.di2;

import dagger.internal.Preconditions;
import state.AppStateHolder;
import uk.co.alviro.creditcard.model.AppState;
import dagger.internal.Factory;

public abstract class AppStateHolderProvider implements Factory {
    /**
     * AppStateHolder takes the AppState, so AppStateProvider's whole graph is built first.
     */
    public static AppStateHolder provideAppStateHolder(AppModule instance, AppState appState) {
        return (AppStateHolder) Preconditions.checkNotNullFromProvides(instance.provideAppStateHolder(appState));
    }
}

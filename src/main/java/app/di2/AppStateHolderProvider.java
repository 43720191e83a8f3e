package app.di2;

import dagger.internal.Preconditions;
import state.AppStateHolder;
import uk.co.alviro.creditcard.model.AppState;
import inject.ViewModelKeyProvider;

public abstract class AppStateHolderProvider implements ViewModelKeyProvider {
    /**
     * AppStateHolder takes the AppState, so AppStateProvider's whole graph is built first.
     */
    public static AppStateHolder provideAppStateHolder(AppModule instance, AppState appState) {
        return (AppStateHolder) Preconditions.e(instance.provideAppStateHolder(appState));
    }
}

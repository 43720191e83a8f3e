/*
 * Static Dagger factory helper that builds an AppLifecycleObserver through AppModule from the
 * AppState it receives.
 */
package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.app.AppLifecycleObserver;
import uk.co.alviro.creditcard.model.AppState;

public abstract class AppLifecycleObserverProvider implements Factory {
    public static AppLifecycleObserver provideAppLifecycleObserver(AppModule instance, AppState appState) {
        // checkNotNullFromProvides throws on a null result.
        return (AppLifecycleObserver) Preconditions.checkNotNullFromProvides(instance.provideAppLifecycleObserver(appState));
    }
}

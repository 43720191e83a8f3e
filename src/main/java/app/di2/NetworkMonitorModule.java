package app.di2;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.android.ApiService;
import uk.co.alviro.android.ConnectionClient;

/**
 * Abstract holder whose provider yields an ApiService.
 */
public abstract class NetworkMonitorModule implements Factory {
    /**
     * Provides an ApiService instance.
     * @param appModule The AppModule instance.
     * @param connectionClientInterface The ConnectionClient instance.
     * @return The provided ApiService instance.
     */
    public static ApiService provideNetworkMonitor(AppModule appModule, ConnectionClient connectionClientInterface) {
        // The ApiService is built by provideConnectionClientInterface from the ConnectionClient,
        // passed unchanged.
        return Preconditions.checkNotNullFromProvides(appModule.provideConnectionClientInterface(connectionClientInterface));
    }
}

/*
 * Static Dagger factory helper that builds the UiStateRepository through
 * RepositoryModule.createWalletRepository from the local card store, error mapper, analytics,
 * event logger, web view listener, dispatchers, remote config, permissions provider and GraphQL
 * session.
 */
package app.di2;

import analytics.Analytics;
import app.core2.ApiErrorMapper;
import app.graphql2.GraphQlSession;
import app.permissions.PermissionsProvider;
import app.permissions.RemoteConfig;
import app.webview2.WebViewEventListener;
import dispatch.Dispatchers;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import events.EventLogger;
import uk.co.alviro.creditcard.core.repo.UiStateRepository;
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore;

public abstract class UiStateRepositoryProvider implements Factory {
    /**
     * coreUtils holds the RemoteConfig and remoteConfig the PermissionsProvider; they are passed
     * by position, seventh and eighth.
     */
    public static UiStateRepository provideUiStateRepository(RepositoryModule instance, LocalCardDataStore localCardDataStore, ApiErrorMapper apiErrorMapper, Analytics analytics, EventLogger eventLogger, WebViewEventListener listener, Dispatchers dispatchers, RemoteConfig coreUtils, PermissionsProvider remoteConfig, GraphQlSession provider) {
        // A null repository throws.
        return (UiStateRepository) Preconditions.checkNotNullFromProvides(instance.createWalletRepository(localCardDataStore, apiErrorMapper, analytics, eventLogger, listener, dispatchers, coreUtils, remoteConfig, provider));
    }
}

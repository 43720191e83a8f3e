package app.di2;

import analytics.Analytics;
import app.core2.ApiErrorMapper;
import dagger.internal.Preconditions;
import dispatch.Dispatchers;
import events.EventLogger;
import app.graphql2.GraphQlSession;
import dagger.internal.Factory;
import app.permissions.PermissionsProvider;
import app.response.StatementMapper;
import uk.co.alviro.android.ApiService;
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore;
import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepository;
import app.webview2.WebViewEventListener;

/**
 * Abstract holder. The AlveRioRepository is built by a RepositoryModule, which arrives under
 * the name appModule.
 */
public abstract class AlveRioRepositoryModule implements Factory {
    /**
     * Provides a AlveRioRepository instance based on the provided services and repository.
     *
     * @param appModule The RepositoryModule instance.
     * @param cardService The ApiService instance.
     * @param statementMapper The StatementMapper instance.
     * @param accountDataStore The LocalCardDataStore instance.
     * @param apiErrorHandler The ApiErrorMapper instance.
     * @param analytics The Analytics instance.
     * @param resultMapper The EventLogger instance.
     * @param logoutEventListener The WebViewEventListener instance.
     * @param scheduler The Dispatchers instance.
     * @param sessionManager The GraphQlSession instance.
     * @param permissionsProvider The PermissionsProvider instance.
     * @return The provided AlveRioRepository instance.
     */
    public static AlveRioRepository provideAlveRioRepository(RepositoryModule appModule, ApiService cardService, StatementMapper statementMapper, LocalCardDataStore accountDataStore, ApiErrorMapper apiErrorHandler, Analytics analytics, EventLogger resultMapper, WebViewEventListener logoutEventListener, Dispatchers scheduler, GraphQlSession sessionManager, PermissionsProvider permissionsProvider) {
        // createAlveRioRepository takes ten arguments by position, ending with GraphQlSession
        // and then PermissionsProvider. OfferRepositoryModule passes those two the other way
        // round, so keep each list matched to its own target.
        return Preconditions.checkNotNullFromProvides(appModule.createAlveRioRepository(cardService, statementMapper, accountDataStore, apiErrorHandler, analytics, resultMapper, logoutEventListener, scheduler, sessionManager, permissionsProvider));
    }
}

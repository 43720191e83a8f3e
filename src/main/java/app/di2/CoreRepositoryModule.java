package app.di2;

import analytics.Analytics;
import app.core2.ApiErrorMapper;
import dagger.internal.Preconditions;
import dispatch.Dispatchers;
import events.EventLogger;
import dagger.internal.Factory;
import app.permissions.Entitlements;
import app.response.StatementMapper;
import uk.co.alviro.android.ApiService;
import uk.co.alviro.creditcard.core.repo.AccountRepository;
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore;
import app.webview2.WebViewEventListener;

/**
 * Abstract holder. The AccountRepository is built by RepositoryModule, not AppModule.
 */
public abstract class CoreRepositoryModule implements Factory {
    /**
     * Provides an AccountRepository instance.
     *
     * @param repositoryModule The RepositoryModule instance.
     * @param apiService The ApiService instance.
     * @param statementMapper The StatementMapper instance.
     * @param accountDataStore The LocalCardDataStore instance.
     * @param entitlements The Entitlements instance.
     * @param errorMapper The ApiErrorMapper instance.
     * @param analytics The Analytics instance.
     * @param resultMapper The EventLogger instance.
     * @param logoutEventListener The WebViewEventListener instance.
     * @param scheduler The Dispatchers instance.
     * @return The provided AccountRepository instance.
     */
    public static AccountRepository provideCoreRepository(RepositoryModule repositoryModule, ApiService apiService, StatementMapper statementMapper, LocalCardDataStore accountDataStore, Entitlements entitlements, ApiErrorMapper errorMapper, Analytics analytics, EventLogger resultMapper, WebViewEventListener logoutEventListener, Dispatchers scheduler) {
        // All nine dependencies go to createAccountRepository in declared order. The EventLogger
        // is named resultMapper and the Dispatchers is named scheduler. Keep both lists aligned
        // when adding or moving a dependency.
        return Preconditions.checkNotNullFromProvides(repositoryModule.createAccountRepository(apiService, statementMapper, accountDataStore, entitlements, errorMapper, analytics, resultMapper, logoutEventListener, scheduler));
    }
}

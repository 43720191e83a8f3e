package app.di2;

import analytics.Analytics;
import app.core2.ApiErrorMapper;
import dagger.internal.Preconditions;
import dispatch.Dispatchers;
import events.EventLogger;
import dagger.internal.Factory;
import app.response.StatementMapper;
import uk.co.alviro.android.ApiService;
import uk.co.alviro.creditcard.core.repo.MarketingRepository;
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore;
import app.webview2.WebViewEventListener;

/**
 * Abstract holder. The MarketingRepository is built by a RepositoryModule, which arrives under the
 * name appModule.
 */
public abstract class ProfileRepositoryModule implements Factory {
    /**
     * Provides a MarketingRepository instance based on the provided service.
     *
     * @param appModule The RepositoryModule instance.
     * @param apiService The ApiService instance.
     * @param statementMapper The StatementMapper instance.
     * @param accountDataStore The LocalCardDataStore instance.
     * @param errorHandler The ApiErrorMapper instance.
     * @param analytics The Analytics instance.
     * @param resultMapper The EventLogger instance.
     * @param logoutEventListener The WebViewEventListener instance.
     * @param scheduler The Dispatchers instance.
     * @return The provided MarketingRepository instance.
     */
    public static MarketingRepository provideProfileRepository(RepositoryModule appModule, ApiService apiService, StatementMapper statementMapper, LocalCardDataStore accountDataStore, ApiErrorMapper errorHandler,  Analytics analytics, EventLogger resultMapper, WebViewEventListener logoutEventListener, Dispatchers scheduler) {
        // createCardsRepository receives eight arguments in declared order. Unlike
        // CoreRepositoryModule, there is no Entitlements between the local store and the error
        // mapper.
        return Preconditions.checkNotNullFromProvides(appModule.createCardsRepository(apiService, statementMapper, accountDataStore, errorHandler,  analytics,  resultMapper, logoutEventListener, scheduler));
    }
}

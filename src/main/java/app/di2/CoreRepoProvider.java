/*
 * Static Dagger factory helper that builds the StatementRepository through
 * RepositoryModule.createFasterPaymentsRepository from the API service, statement mapper, local
 * card store, error mapper, analytics, event logger, web view listener and dispatchers.
 */
package app.di2;

import analytics.Analytics;
import app.core2.ApiErrorMapper;
import app.response.StatementMapper;
import app.webview2.WebViewEventListener;
import dispatch.Dispatchers;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import events.EventLogger;
import uk.co.alviro.android.ApiService;
import uk.co.alviro.creditcard.core.repo.StatementRepository;
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore;

public abstract class CoreRepoProvider implements Factory {
    public static StatementRepository provideCoreRepo(RepositoryModule instance, ApiService apiService, StatementMapper statementMapper, LocalCardDataStore localCardDataStore, ApiErrorMapper apiErrorMapper, Analytics analytics, EventLogger eventLogger, WebViewEventListener listener, Dispatchers dispatchers) {
        // The eight inputs are forwarded in the order received; SettingsRepositoryProvider takes
        // the same eight types but calls createNotificationRepository instead, and a null result
        // throws.
        return (StatementRepository) Preconditions.checkNotNullFromProvides(instance.createFasterPaymentsRepository(apiService, statementMapper, localCardDataStore, apiErrorMapper, analytics, eventLogger, listener, dispatchers));
    }
}

/*
 * Static Dagger factory helper that builds the SettingsRepository through
 * RepositoryModule.createNotificationRepository from the API service, statement mapper, local card
 * store, error mapper, analytics, event logger, web view listener and dispatchers.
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
import uk.co.alviro.creditcard.core.repo.SettingsRepository;
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore;

public abstract class SettingsRepositoryProvider implements Factory {
    public static SettingsRepository provideSettingsRepository(RepositoryModule instance, ApiService apiService, StatementMapper statementMapper, LocalCardDataStore localCardDataStore, ApiErrorMapper apiErrorMapper, Analytics analytics, EventLogger eventLogger, WebViewEventListener listener, Dispatchers dispatchers) {
        // The eight inputs go through unchanged and in order; this repository type feeds the
        // settings refresh and interstitial notification use case factories, and a null result
        // throws.
        return (SettingsRepository) Preconditions.checkNotNullFromProvides(instance.createNotificationRepository(apiService, statementMapper, localCardDataStore, apiErrorMapper, analytics, eventLogger, listener, dispatchers));
    }
}

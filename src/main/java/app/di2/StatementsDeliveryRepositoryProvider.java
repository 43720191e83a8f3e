/*
 * Static Dagger factory helper that builds the StatementsDeliveryRepository through
 * RepositoryModule.createPreferenceRepository from the API service, statement and error mappers,
 * analytics, event logger, web view listener and dispatchers.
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
import uk.co.alviro.creditcard.core.repo.StatementsDeliveryRepository;

public abstract class StatementsDeliveryRepositoryProvider implements Factory {
    public static StatementsDeliveryRepository provideStatementsDeliveryRepository(RepositoryModule instance, ApiService apiService, StatementMapper statementMapper, ApiErrorMapper apiErrorMapper, Analytics analytics, EventLogger eventLogger, WebViewEventListener listener, Dispatchers dispatchers) {
        // Unlike the statement and settings repository factories, no LocalCardDataStore is passed;
        // a null result throws.
        return (StatementsDeliveryRepository) Preconditions.checkNotNullFromProvides(instance.createPreferenceRepository(apiService, statementMapper, apiErrorMapper, analytics, eventLogger, listener, dispatchers));
    }
}

/*
 * Static Dagger factory helper that builds the WidgetRepository through
 * RepositoryModule.createWelcomePortalRepository from the API service, statement and error
 * mappers, analytics, event logger, web view listener and dispatchers.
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
import uk.co.alviro.creditcard.core.repo.WidgetRepository;

public abstract class WidgetRepositoryProvider implements Factory {
    public static WidgetRepository provideWidgetRepository(RepositoryModule instance, ApiService apiService, StatementMapper statementMapper, ApiErrorMapper apiErrorMapper, Analytics analytics, EventLogger eventLogger, WebViewEventListener listener, Dispatchers dispatchers) {
        // Takes the same seven input types as StatementsDeliveryRepositoryProvider but calls a
        // different module method; a null result throws.
        return (WidgetRepository) Preconditions.checkNotNullFromProvides(instance.createWelcomePortalRepository(apiService, statementMapper, apiErrorMapper, analytics, eventLogger, listener, dispatchers));
    }
}

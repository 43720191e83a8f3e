/*
 * Static Dagger factory helper that builds the InboxRepository through
 * RepositoryModule.createInboxRepository, combining the REST ApiService, BFF REST API and GraphQL
 * session with the statement and error mappers, analytics, event logger, web view listener and
 * dispatchers.
 */
package app.di2;

import analytics.Analytics;
import app.core2.ApiErrorMapper;
import app.graphql2.GraphQlSession;
import app.response.StatementMapper;
import app.webview2.WebViewEventListener;
import dispatch.Dispatchers;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import events.EventLogger;
import uk.co.alviro.android.ApiService;
import uk.co.alviro.bff_rest.BffRestApi;
import uk.co.alviro.creditcard.core.repo.InboxRepository;

public abstract class InboxRepositoryProvider implements Factory {
    public static InboxRepository provideInboxRepository(RepositoryModule instance, ApiService huxPortalApi, BffRestApi bffRestApi, GraphQlSession provider, StatementMapper statementMapper, ApiErrorMapper apiErrorMapper, Analytics analytics, EventLogger eventLogger, WebViewEventListener listener, Dispatchers dispatchers) {
        // The nine inputs are forwarded in the order received, and a null repository makes
        // checkNotNullFromProvides throw.
        return (InboxRepository) Preconditions.checkNotNullFromProvides(instance.createInboxRepository(huxPortalApi, bffRestApi, provider, statementMapper, apiErrorMapper, analytics, eventLogger, listener, dispatchers));
    }
}

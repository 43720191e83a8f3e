/*
 * Static Dagger factory helper that builds the PaymentRepository through
 * RepositoryModule.createNativePaymentsRepository from the API service, statement and error
 * mappers, analytics, permissions provider, event logger, web view listener and dispatchers.
 */
package app.di2;

import analytics.Analytics;
import app.core2.ApiErrorMapper;
import app.permissions.PermissionsProvider;
import app.response.StatementMapper;
import app.webview2.WebViewEventListener;
import dispatch.Dispatchers;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import events.EventLogger;
import uk.co.alviro.android.ApiService;
import uk.co.alviro.creditcard.core.repo.PaymentRepository;

public abstract class PaymentRepositoryProvider implements Factory {
    public static PaymentRepository providePaymentRepository(RepositoryModule instance, ApiService apiService, StatementMapper statementMapper, ApiErrorMapper apiErrorMapper, Analytics analytics, PermissionsProvider brandProvider, EventLogger eventLogger, WebViewEventListener cardEventListener, Dispatchers dispatchers) {
        // Arguments keep their order, with the PermissionsProvider fifth as brandProvider; a null
        // repository throws.
        return (PaymentRepository) Preconditions.checkNotNullFromProvides(instance.createNativePaymentsRepository(apiService, statementMapper, apiErrorMapper, analytics, brandProvider, eventLogger, cardEventListener, dispatchers));
    }
}

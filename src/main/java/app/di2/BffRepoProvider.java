/*
 * Static Dagger factory helper that builds a NotificationRepository through
 * RepositoryModule.createFeatureRepository from the BFF REST API, error mapper, analytics, event
 * logger, web view event listener and dispatchers.
 */
package app.di2;

import analytics.Analytics;
import app.core2.ApiErrorMapper;
import app.webview2.WebViewEventListener;
import dispatch.Dispatchers;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import events.EventLogger;
import uk.co.alviro.bff_rest.BffRestApi;
import uk.co.alviro.creditcard.core.repo.NotificationRepository;

public abstract class BffRepoProvider implements Factory {
    public static NotificationRepository provideBffRepo(RepositoryModule instance, BffRestApi bffRestApi, ApiErrorMapper apiErrorMapper, Analytics analytics, EventLogger eventLogger, WebViewEventListener listener, Dispatchers dispatchers) {
        // The six inputs are passed in the order they arrive, and the module's result is
        // null-checked before the cast.
        return (NotificationRepository) Preconditions.checkNotNullFromProvides(instance.createFeatureRepository(bffRestApi, apiErrorMapper, analytics, eventLogger, listener, dispatchers));
    }
}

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
import uk.co.alviro.bff_rest.BffRestApi;
import uk.co.alviro.creditcard.core.repo.OtpRepository;
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore;
import uk.co.alviro.creditcard.library_api_acquisitions.AcquisitionsApi;
import app.webview2.WebViewEventListener;

/**
 * Abstract holder. The OtpRepository is built by a RepositoryModule, which arrives under the name
 * appModule.
 */
public abstract class OfferRepositoryModule implements Factory {
    /**
     * Provides an OtpRepository instance based on the provided services and dependencies.
     *
     * @param appModule The RepositoryModule instance.
     * @param apiService The ApiService instance.
     * @param apiAdapter The AcquisitionsApi instance.
     * @param restApi The BffRestApi instance.
     * @param statementMapper The StatementMapper instance.
     * @param localCardDataStore The LocalCardDataStore instance.
     * @param errorMapper The ApiErrorMapper instance.
     * @param analytics The Analytics instance.
     * @param resultMapper The EventLogger instance.
     * @param logoutEventListener The WebViewEventListener instance.
     * @param scheduler The Dispatchers instance.
     * @param permissionsProvider The PermissionsProvider instance.
     * @param sessionManager The GraphQlSession instance.
     * @return The provided OtpRepository instance.
     */
    public static OtpRepository provideOfferRepository(RepositoryModule appModule, ApiService apiService, AcquisitionsApi apiAdapter, BffRestApi restApi, StatementMapper statementMapper, LocalCardDataStore localCardDataStore, ApiErrorMapper errorMapper, Analytics analytics, EventLogger resultMapper, WebViewEventListener logoutEventListener, Dispatchers scheduler, PermissionsProvider permissionsProvider, GraphQlSession sessionManager) {
        // createAuthRepository takes twelve arguments by position: three API clients, the mapper,
        // local store, error mapping, analytics, event logging, listener and Dispatchers, then
        // PermissionsProvider and GraphQlSession. AlveRioRepositoryModule passes those last
        // two in the reverse order, so copy argument lists with care.
        return Preconditions.checkNotNullFromProvides(appModule.createAuthRepository(apiService , apiAdapter , restApi , statementMapper , localCardDataStore , errorMapper ,  analytics ,  resultMapper , logoutEventListener , scheduler, permissionsProvider, sessionManager));
    }
}

package app.di2;

import analytics.Analytics;
import app.core2.ApiErrorMapper;
import dagger.internal.Preconditions;
import dispatch.Dispatchers;
import events.EventLogger;
import dagger.internal.Factory;
import uk.co.alviro.android.ApiService;
import uk.co.alviro.bff_rest.BffRestApi;
import uk.co.alviro.creditcard.core.repo.CardRepository;
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore;
import uk.co.alviro.creditcard.library_api_acquisitions.AcquisitionsApi;
import app.webview2.WebViewEventListener;

/**
 * Abstract holder. The CardRepository is built by the RepositoryModule, which is passed in under
 * the name realm.
 */
public abstract class StatementRepositoryModule implements Factory {
    /**
     * Provides a CardRepository instance.
     *
     * @param realm The RepositoryModule instance.
     * @param cardDataStore The LocalCardDataStore instance.
     * @param cardService The ApiService instance.
     * @param acquisitionsApi The AcquisitionsApi instance.
     * @param restApi The BffRestApi instance.
     * @param errorHandler The ApiErrorMapper instance.
     * @param analytics The Analytics instance.
     * @param eventHandler The EventLogger instance.
     * @param loginHandler The WebViewEventListener instance.
     * @param scheduler The Dispatchers instance.
     * @return The provided CardRepository instance.
     */
    public static CardRepository provideStatementRepository(RepositoryModule realm, LocalCardDataStore cardDataStore, ApiService cardService, AcquisitionsApi acquisitionsApi, BffRestApi restApi, ApiErrorMapper errorHandler, Analytics analytics, EventLogger eventHandler, WebViewEventListener loginHandler, Dispatchers scheduler) {
        // createCardRepository receives, all by position: the local store, the ApiService,
        // AcquisitionsApi and BffRestApi, then error mapping, analytics, event logging, the
        // listener and Dispatchers.
        return Preconditions.checkNotNullFromProvides(realm.createCardRepository(cardDataStore, cardService, acquisitionsApi, restApi, errorHandler,  analytics,  eventHandler, loginHandler, scheduler));
    }

}

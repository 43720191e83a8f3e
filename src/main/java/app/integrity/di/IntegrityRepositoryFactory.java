/*
 * Dagger factory method that hands its nine dependencies to
 * IntegrityModule.provideIntegrityRepository in the same order and returns the result as a
 * PlayIntegrityRepository. checkNotNullFromProvides throws a NullPointerException if the module
 * returns null, so a returned value is never null.
 */
package app.integrity.di;

import android.content.Context;

import analytics.Analytics;
import app.core2.ApiErrorMapper;
import nonce.PlayIntegrityNonceGenerator;
import app.webview2.WebViewEventListener;
import dispatch.Dispatchers;
import dagger.internal.Factory;
import events.EventLogger;

import uk.co.alviro.bff_rest.BffRestApi;
import uk.co.alviro.creditcard.play_integrity.repo.PlayIntegrityRepository;
import uk.co.alviro.creditcard.play_integrity.repo.PlayIntegrityTokenRequester;

public abstract class IntegrityRepositoryFactory implements Factory {

    public static PlayIntegrityRepository provideIntegrityRepository(
            IntegrityModule instance,
            Context applicationContext,
            BffRestApi restClient,
            ApiErrorMapper httpErrorMapper,
            Analytics analytics,
            EventLogger eventLogger,
            WebViewEventListener webViewEventListener,
            Dispatchers dispatchers,
            PlayIntegrityNonceGenerator integrityVerifier,
            PlayIntegrityTokenRequester integrityTokenManager
    ) {
        // The cast is not checked at compile time; it throws ClassCastException at runtime if the
        // module returns an object of another type.
        return (PlayIntegrityRepository) dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideIntegrityRepository(applicationContext,
                restClient,
                httpErrorMapper,
                analytics,
                eventLogger,
                webViewEventListener,
                dispatchers,
                integrityVerifier,
                integrityTokenManager));
    }
}

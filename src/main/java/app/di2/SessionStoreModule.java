package app.di2;

import android.content.Context;

import analytics.Analytics;
import app.core2.FingerprintKeyManager;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.webview2.WebViewEventListener;

/**
 * Holds one static provider. Being abstract, it is never instantiated itself.
 */
public abstract class SessionStoreModule implements Factory {
    /**
     * Provides the FingerprintKeyManager instance.
     *
     * @param appModule The AppModule instance.
     * @param loginEventListener The WebViewEventListener dependency.
     * @param analytics The Analytics instance.
     * @param context The context.
     * @return The provided FingerprintKeyManager instance.
     */
    public static FingerprintKeyManager provideSessionStore(AppModule appModule, WebViewEventListener loginEventListener, Analytics analytics, Context context) {
        // The FingerprintKeyManager is built by AppModule.provideAppDiagnostics, and that result
        // passes through Preconditions.e before it is returned.
        return Preconditions.checkNotNullFromProvides(appModule.provideAppDiagnostics(loginEventListener, analytics, context));
    }
}

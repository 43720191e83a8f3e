/*
 * Builds the ChatInitializer that ChatEngineProvider needs, from an InitializerFactory supplied by
 * ChatAuthProvider, build info, remote config, a Context and the web view event listener.
 */
package app.chat.di;

import android.content.Context;

import app.evdedex.bridge.InitializerFactory;
import dagger.internal.Preconditions;
import app.webview2.WebViewEventListener;
import app.permissions.RemoteConfig;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.chat.usecase.engine.ChatInitializer;
import app.ui.views.BuildConfigInfoProvider;

public abstract class EngineStatusUseCaseProvider implements Factory {
    public static ChatInitializer provideEngineStatusUseCase(final ChatModule module, final InitializerFactory evdeDexProperties, final BuildConfigInfoProvider buildConfigInfoProvider, final RemoteConfig remoteConfig, final Context context, final WebViewEventListener webViewEventListener) {
        // Delegates to provideInitialiseEvdeDexUseCase; a null result throws NullPointerException
        // instead of reaching the engine.
        return Preconditions.checkNotNullFromProvides(module.provideInitialiseEvdeDexUseCase(evdeDexProperties, buildConfigInfoProvider, remoteConfig, context, webViewEventListener));
    }
}

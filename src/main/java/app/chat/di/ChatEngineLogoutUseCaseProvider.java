/*
 * Obtains the ChatEngineLogoutUseCase from ChatModule, forwarding remote config, build info and an
 * Android Context.
 */
package app.chat.di;

import android.content.Context;

import dagger.internal.Preconditions;
import app.permissions.RemoteConfig;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.chat.usecase.engine.ChatEngineLogoutUseCase;
import app.ui.views.BuildConfigInfoProvider;

public abstract class ChatEngineLogoutUseCaseProvider implements Factory {
    public static ChatEngineLogoutUseCase provideChatEngineLogoutUseCase(final ChatModule module, final RemoteConfig remoteConfig, final BuildConfigInfoProvider buildConfigInfoProvider, final Context context) {
        // A null from the module surfaces here as a NullPointerException rather than later inside
        // the chat engine.
        return Preconditions.checkNotNullFromProvides(module.provideChatEngineLogoutUseCase(remoteConfig, buildConfigInfoProvider, context));
    }
}

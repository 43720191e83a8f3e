/*
 * Builds a StartChatLauncher from the ChatEngine, the notification manager, a
 * RegisterForPushUseCase and build info, using the module's provideStartConversationUseCase.
 */
package app.chat.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.chat.ChatEngine;
import uk.co.alviro.creditcard.chat.usecase.startchat.RegisterForPushUseCase;
import uk.co.alviro.creditcard.chat.usecase.startchat.StartChatLauncher;
import uk.co.alviro.creditcard.core.NotificationManagerProvider;
import app.ui.views.BuildConfigInfoProvider;

public abstract class RegisterPushUseCaseProvider implements Factory {
    public static StartChatLauncher provideRegisterForPushUseCase(final ChatModule module,
                                                                  final ChatEngine chatEngine, final NotificationManagerProvider notificationManagerProvider,
                                                                  final RegisterForPushUseCase registerForPushUseCase, final BuildConfigInfoProvider buildConfigInfoProvider) {
        // StartChatUseCaseProvider consumes this launcher together with a ChatEngine, so the
        // engine's wiring must be complete first; a null from the module throws
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideStartConversationUseCase(chatEngine, notificationManagerProvider, registerForPushUseCase, buildConfigInfoProvider));
    }
}

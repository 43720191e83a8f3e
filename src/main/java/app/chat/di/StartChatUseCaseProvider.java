/*
 * Builds StartChatUseCase2 from the ChatEngine and the StartChatLauncher made by
 * RegisterPushUseCaseProvider, delegating to the module's provideGetEngagementAuthUseCase and
 * rejecting null.
 */
package app.chat.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.chat.ChatEngine;
import uk.co.alviro.creditcard.chat.usecase.startchat.StartChatLauncher;
import uk.co.alviro.creditcard.chat.usecase.startchat.StartChatUseCase2;

public abstract class StartChatUseCaseProvider implements Factory {
    public static StartChatUseCase2 provideStartChatUseCase(final ChatModule module, final ChatEngine chatEngine, final StartChatLauncher startConversationUseCase) {
        return Preconditions.checkNotNullFromProvides(module.provideGetEngagementAuthUseCase(chatEngine, startConversationUseCase));
    }
}

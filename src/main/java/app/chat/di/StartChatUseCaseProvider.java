package app.chat.di;

import dagger.internal.Preconditions;
import ph.ViewModelKeyProvider;
import uk.co.alviro.creditcard.chat.ChatEngine;
import uk.co.alviro.creditcard.chat.usecase.startchat.StartChatLauncher;
import uk.co.alviro.creditcard.chat.usecase.startchat.StartChatUseCase2;

public abstract class StartChatUseCaseProvider implements ViewModelKeyProvider {
    public static StartChatUseCase2 provideStartChatUseCase(final ChatModule module, final ChatEngine chatEngine, final StartChatLauncher startConversationUseCase) {
        // Builds StartChatUseCase2 from the engine and a StartChatLauncher, which
        // RegisterPushUseCaseProvider supplies.
        return Preconditions.e(module.provideGetEngagementAuthUseCase(chatEngine, startConversationUseCase));
    }
}

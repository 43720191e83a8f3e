/*
 * Supplies InitializeChatUseCase from the module's provideInitialiseAuthChatUseCase, which takes
 * no inputs; ChatStartControllerProvider consumes it.
 */
package app.chat.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.chat.usecase.InitializeChatUseCase;

public abstract class ChatEventUseCaseProvider implements Factory {
    public static InitializeChatUseCase provideChatEventUseCase(final ChatModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideInitialiseAuthChatUseCase());
    }
}

/*
 * Builds the InitializeChatHandler from Analytics via the module's
 * provideInitialiseUnauthChatUseCase; ChatStartControllerProvider receives it alongside
 * InitializeChatUseCase.
 */
package app.chat.di;

import analytics.Analytics;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.chat.usecase.InitializeChatHandler;

public abstract class ChatStateUseCaseProvider implements Factory {
    public static InitializeChatHandler provideChatStateUseCase(final ChatModule module, final Analytics analytics) {
        return Preconditions.checkNotNullFromProvides(module.provideInitialiseUnauthChatUseCase(analytics));
    }
}

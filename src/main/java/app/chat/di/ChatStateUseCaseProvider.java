package app.chat.di;

import aq.Analytics;
import dagger.internal.Preconditions;
import ph.ViewModelKeyProvider;
import uk.co.alviro.creditcard.chat.usecase.InitializeChatHandler;

public abstract class ChatStateUseCaseProvider implements ViewModelKeyProvider {
    public static InitializeChatHandler provideChatStateUseCase(final ChatModule module, final Analytics analytics) {
        // Builds the unauthenticated initialise handler and passes analytics straight to the
        // module.
        return Preconditions.e(module.provideInitialiseUnauthChatUseCase(analytics));
    }
}

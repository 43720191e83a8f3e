package app.chat.di;

import app.evdedex.bridge.ConversationConfigFactory;
import dagger.internal.Preconditions;
import ph.ViewModelKeyProvider;

public abstract class ChatRepositoryProvider implements ViewModelKeyProvider {
    public static ConversationConfigFactory provideChatRepository(final ChatModule module) {
        // Supplies the module's conversation view params mapper, typed as
        // ConversationConfigFactory.
        return Preconditions.e(module.provideConversationViewParamsMapper());
    }
}

/*
 * Binds ConversationConfigFactory to the module's conversation view params mapper, which
 * ChatEngineProvider takes as one of its inputs.
 */
package app.chat.di;

import app.evdedex.bridge.ConversationConfigFactory;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ChatRepositoryProvider implements Factory {
    public static ConversationConfigFactory provideChatRepository(final ChatModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideConversationViewParamsMapper());
    }
}

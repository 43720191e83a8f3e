package app.chat.di;

import app.evdedex.bridge.EvdeDexIntentMapper;
import dagger.internal.Preconditions;
import ph.ViewModelKeyProvider;

public abstract class ChatSessionProvider implements ViewModelKeyProvider {
    public static EvdeDexIntentMapper provideChatSession(final ChatModule module) {
        // Supplies the module's EvdeDex intent mapper, which the start controller provider also
        // consumes.
        return Preconditions.e(module.provideEvdeDexIntentMapper());
    }
}

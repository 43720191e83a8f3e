package app.chat.di;

import app.evdedex.bridge.EvdeDexIntentMapper;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ChatSessionProvider implements Factory {
    public static EvdeDexIntentMapper provideChatSession(final ChatModule module) {
        // Supplies the module's EvdeDex intent mapper, which the start controller provider also
        // consumes.
        return Preconditions.checkNotNullFromProvides(module.provideEvdeDexIntentMapper());
    }
}

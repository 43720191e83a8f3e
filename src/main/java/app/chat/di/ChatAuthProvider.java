package app.chat.di;

import app.evdedex.bridge.InitializerFactory;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ChatAuthProvider implements Factory {
    public static InitializerFactory provideChatAuth(final ChatModule module) {
        // Supplies the module's EvdeDex init properties mapper as an InitializerFactory.
        return Preconditions.checkNotNullFromProvides(module.provideInitEvdeDexPropertiesMapper());
    }
}

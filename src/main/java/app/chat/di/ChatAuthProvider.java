package app.chat.di;

import app.evdedex.bridge.InitializerFactory;
import dagger.internal.Preconditions;
import ph.ViewModelKeyProvider;

public abstract class ChatAuthProvider implements ViewModelKeyProvider {
    public static InitializerFactory provideChatAuth(final ChatModule module) {
        // Supplies the module's EvdeDex init properties mapper as an InitializerFactory.
        return Preconditions.e(module.provideInitEvdeDexPropertiesMapper());
    }
}

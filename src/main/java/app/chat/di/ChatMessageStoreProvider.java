package app.chat.di;

import app.evdedex.bridge.SdkConfigFactory;
import dagger.internal.Preconditions;
import ph.ViewModelKeyProvider;

public abstract class ChatMessageStoreProvider implements ViewModelKeyProvider {
    public static SdkConfigFactory provideChatMessageStore(final ChatModule module) {
        // Supplies the module's consumer profile mapper, typed as SdkConfigFactory.
        return Preconditions.e(module.provideConsumerProfileMapper());
    }
}

/*
 * Binds SdkConfigFactory to the module's consumer profile mapper, needed by ChatEngineProvider;
 * null from the module throws.
 */
package app.chat.di;

import app.evdedex.bridge.SdkConfigFactory;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ChatMessageStoreProvider implements Factory {
    public static SdkConfigFactory provideChatMessageStore(final ChatModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideConsumerProfileMapper());
    }
}

package app.chat.di;

import app.evdedex.bridge.AuthFactory;
import dagger.internal.Preconditions;
import ph.ViewModelKeyProvider;

public abstract class ChatConfigProvider implements ViewModelKeyProvider {
    public static AuthFactory provideChatConfig(final ChatModule module) {
        // Returns the module's authentication params mapper as an AuthFactory.
        return Preconditions.e(module.provideAuthenticationParamsMapper());
    }
}

/*
 * Exposes the module's authentication params mapper as the AuthFactory binding, failing fast on
 * null.
 */
package app.chat.di;

import app.evdedex.bridge.AuthFactory;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ChatConfigProvider implements Factory {
    public static AuthFactory provideChatConfig(final ChatModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideAuthenticationParamsMapper());
    }
}

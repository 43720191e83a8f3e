/*
 * Binds AttributesFactory to the module's monitoring params mapper, an input to both
 * ChatEngineProvider and ChatEngineUseCaseProvider.
 */
package app.chat.di;

import app.evdedex.bridge.AttributesFactory;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ChatPreferencesProvider implements Factory {
    public static AttributesFactory provideChatPreferences(final ChatModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideMonitoringParamsMapper());
    }
}

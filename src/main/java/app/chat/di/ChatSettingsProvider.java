/*
 * Binds EngagementListFactory to the module's monitoring identity mapper, an input to both
 * ChatEngineProvider and ChatEngineUseCaseProvider.
 */
package app.chat.di;

import app.evdedex.bridge.EngagementListFactory;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ChatSettingsProvider implements Factory {
    public static EngagementListFactory provideChatSettings(final ChatModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideMonitoringIdentityMapper());
    }
}

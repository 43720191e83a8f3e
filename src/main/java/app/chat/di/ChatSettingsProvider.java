package app.chat.di;

import app.evdedex.bridge.EngagementListFactory;
import dagger.internal.Preconditions;
import ph.ViewModelKeyProvider;

public abstract class ChatSettingsProvider implements ViewModelKeyProvider {
    public static EngagementListFactory provideChatSettings(final ChatModule module) {
        return Preconditions.e(module.provideMonitoringIdentityMapper());
    }
}

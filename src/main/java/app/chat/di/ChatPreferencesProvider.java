package app.chat.di;

import app.evdedex.bridge.AttributesFactory;
import dagger.internal.Preconditions;
import ph.ViewModelKeyProvider;

public abstract class ChatPreferencesProvider implements ViewModelKeyProvider {
    public static AttributesFactory provideChatPreferences(final ChatModule module) {
        return Preconditions.e(module.provideMonitoringParamsMapper());
    }
}

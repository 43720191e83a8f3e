package app.chat.di;

import aq.Analytics;
import app.evdedex.bridge.CampaignMapper;
import dagger.internal.Preconditions;
import ph.ViewModelKeyProvider;

public abstract class ChatTokenProvider implements ViewModelKeyProvider {
    public static CampaignMapper provideChatToken(final ChatModule module, final Analytics analytics) {
        // Supplies the module's campaign info mapper, built with the given analytics.
        return Preconditions.e(module.provideCampaignInfoMapper(analytics));
    }
}

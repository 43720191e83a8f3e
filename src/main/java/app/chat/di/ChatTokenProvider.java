/*
 * Produces the CampaignMapper from Analytics through provideCampaignInfoMapper;
 * ChatEngineUseCaseProvider feeds it into the EngagementFetcher.
 */
package app.chat.di;

import analytics.Analytics;
import app.evdedex.bridge.CampaignMapper;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public abstract class ChatTokenProvider implements Factory {
    public static CampaignMapper provideChatToken(final ChatModule module, final Analytics analytics) {
        return Preconditions.checkNotNullFromProvides(module.provideCampaignInfoMapper(analytics));
    }
}

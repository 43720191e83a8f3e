/*
 * Builds the EngagementFetcher from build info, a Context and three bridge mappers, which come
 * from ChatSettingsProvider, ChatPreferencesProvider and ChatTokenProvider respectively.
 */
package app.chat.di;

import android.content.Context;

import app.evdedex.bridge.AttributesFactory;
import app.evdedex.bridge.CampaignMapper;
import app.evdedex.bridge.EngagementListFactory;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.chat.usecase.engine.EngagementFetcher;
import app.ui.views.BuildConfigInfoProvider;

public abstract class ChatEngineUseCaseProvider implements Factory {
    public static EngagementFetcher provideChatEngineUseCase(final ChatModule module, final BuildConfigInfoProvider buildConfigInfoProvider, final Context context, final EngagementListFactory monitoringIdentityMapper, final AttributesFactory monitoringParamsMapper, final CampaignMapper campaignInfoMapper) {
        // Delegates to provideFindEngagementUseCase; the resulting fetcher is one of the inputs
        // ChatEngineProvider needs.
        return Preconditions.checkNotNullFromProvides(module.provideFindEngagementUseCase(buildConfigInfoProvider, context, monitoringIdentityMapper, monitoringParamsMapper, campaignInfoMapper));
    }
}

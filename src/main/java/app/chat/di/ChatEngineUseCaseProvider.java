package app.chat.di;

import android.content.Context;

import app.evdedex.bridge.AttributesFactory;
import app.evdedex.bridge.CampaignMapper;
import app.evdedex.bridge.EngagementListFactory;
import dagger.internal.Preconditions;
import ph.ViewModelKeyProvider;
import uk.co.alviro.creditcard.chat.usecase.engine.EngagementFetcher;
import app.ui.views.BuildConfigInfoProvider;

public abstract class ChatEngineUseCaseProvider implements ViewModelKeyProvider {
    public static EngagementFetcher provideChatEngineUseCase(final ChatModule module, final BuildConfigInfoProvider buildConfigInfoProvider, final Context context, final EngagementListFactory monitoringIdentityMapper, final AttributesFactory monitoringParamsMapper, final CampaignMapper campaignInfoMapper) {
        // Builds the EngagementFetcher from two monitoring mappers plus the campaign mapper.
        // ChatEngineProvider takes an EngagementFetcher, so this resolves before the engine.
        return Preconditions.e(module.provideFindEngagementUseCase(buildConfigInfoProvider, context, monitoringIdentityMapper, monitoringParamsMapper, campaignInfoMapper));
    }
}

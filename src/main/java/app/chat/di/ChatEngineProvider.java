/*
 * Assembles the ChatEngine by forwarding fifteen collaborators to ChatModule.provideChatEngine and
 * rejecting a null result. Several inputs are products of other providers in this package: the
 * AuthFactory, SdkConfigFactory, AttributesFactory, EngagementListFactory and
 * ConversationConfigFactory mappers, the EngagementFetcher, the ChatEngineLogoutUseCase, the
 * ChatInitializer and the ChatSetupUseCase. All of them must resolve before the engine can be
 * built.
 */
package app.chat.di;

import android.content.Context;

import analytics.Analytics;
import app.evdedex.bridge.AttributesFactory;
import app.evdedex.bridge.AuthFactory;
import app.evdedex.bridge.ConversationConfigFactory;
import app.evdedex.bridge.EngagementListFactory;
import app.evdedex.bridge.SdkConfigFactory;
import dagger.internal.Preconditions;
import app.webview2.WebViewEventListener;
import app.permissions.RemoteConfig;
import dagger.internal.Factory;
import uk.co.alviro.creditcard.chat.ChatEngine;
import uk.co.alviro.creditcard.chat.usecase.ChatSetupUseCase;
import uk.co.alviro.creditcard.chat.usecase.PushRegistrationUseCase;
import uk.co.alviro.creditcard.chat.usecase.engine.ChatEngineLogoutUseCase;
import uk.co.alviro.creditcard.chat.usecase.engine.ChatInitializer;
import uk.co.alviro.creditcard.chat.usecase.engine.EngagementFetcher;
import app.ui.views.BuildConfigInfoProvider;

public abstract class ChatEngineProvider implements Factory {
    /**
     * Parameter names follow the module's method, not the declared types: evdeDexBaseMapper is
     * an AuthFactory and consumerProfileMapper is an SdkConfigFactory, so wire arguments by type.
     */
    public static ChatEngine provideChatEngine(final ChatModule module, final Context context, final RemoteConfig remoteConfig, final ChatSetupUseCase chatSetupUseCase, final WebViewEventListener webViewEventListener, final AuthFactory evdeDexBaseMapper, final ConversationConfigFactory conversationViewParamsMapper, final AttributesFactory monitoringParamsMapper, final EngagementListFactory monitoringIdentityMapper, final SdkConfigFactory consumerProfileMapper, final PushRegistrationUseCase pushRegistrationUseCase, final BuildConfigInfoProvider buildConfigInfoProvider, final EngagementFetcher findEngagementUseCase, final ChatEngineLogoutUseCase chatEngineLogoutUseCase, final Analytics analytics, final ChatInitializer initialiseEvdeDexUseCase) {
        // Every argument is forwarded unchanged and in the order received; a null engine from the
        // module throws NullPointerException here instead of reaching the providers that take a
        // ChatEngine.
        return Preconditions.checkNotNullFromProvides(module.provideChatEngine(context, remoteConfig, chatSetupUseCase, webViewEventListener, evdeDexBaseMapper, conversationViewParamsMapper, monitoringParamsMapper, monitoringIdentityMapper, consumerProfileMapper, pushRegistrationUseCase, buildConfigInfoProvider, findEngagementUseCase, chatEngineLogoutUseCase, analytics, initialiseEvdeDexUseCase));
    }
}

/*
 * Builds the chat feature's object graph by hand. Each provide method constructs one collaborator
 * from the dependencies passed in, and the caller must supply those dependencies, so objects are
 * created leaves first. Stateless factories come from no-argument methods. The logout use case,
 * engagement fetcher and initializer feed provideChatEngine, and the ChatEngine it returns in turn
 * feeds the chat provider, the unread count use case, the engagement auth use case and the
 * conversation starter. No method caches its result, so each call builds a new instance.
 */
package app.chat.di

import android.content.Context
import analytics.Analytics
import app.evdedex.bridge.AttributesFactory
import app.evdedex.bridge.AuthFactory
import app.evdedex.bridge.CampaignMapper
import app.evdedex.bridge.ConversationConfigFactory
import app.evdedex.bridge.EngagementListFactory
import app.evdedex.bridge.InitializerFactory
import app.evdedex.bridge.EvdeDexIntentMapper
import mapper.LivePersonIntentMapperImpl
import app.evdedex.bridge.SdkConfigFactory
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import app.ui.views.BuildConfigInfoProvider
import app.webview2.WebViewEventListener
import chat.ChatSessionController
import uk.co.alviro.creditcard.chat.ChatEngine
import uk.co.alviro.creditcard.chat.ChatProviderImpl
import uk.co.alviro.creditcard.chat.EvdeDexChatEngine
import uk.co.alviro.creditcard.chat.usecase.AppDataUseCaseImpl
import uk.co.alviro.creditcard.chat.usecase.ChatAppId
import uk.co.alviro.creditcard.chat.usecase.ChatIntentFilter
import uk.co.alviro.creditcard.chat.usecase.ChatSetupUseCase
import uk.co.alviro.creditcard.chat.usecase.GetChatAuthCodeUseCase
import uk.co.alviro.creditcard.chat.usecase.InitializeChatHandler
import uk.co.alviro.creditcard.chat.usecase.InitializeChatUseCase
import uk.co.alviro.creditcard.chat.usecase.InitializeChatUseCaseImpl
import uk.co.alviro.creditcard.chat.usecase.InitialiseUnauthChatUseCaseImpl
import uk.co.alviro.creditcard.chat.usecase.PushMessageHandler
import uk.co.alviro.creditcard.chat.usecase.PushRegistrationUseCase
import uk.co.alviro.creditcard.chat.usecase.RefreshTokenAndReconnectUseCase
import uk.co.alviro.creditcard.chat.usecase.UnreadMessageCountUseCase
import uk.co.alviro.creditcard.chat.usecase.engine.ChatEngineLogoutUseCase
import uk.co.alviro.creditcard.chat.usecase.engine.ChatInitializer
import uk.co.alviro.creditcard.chat.usecase.engine.ChatLogoutConfig
import uk.co.alviro.creditcard.chat.usecase.engine.EngagementFetcher
import uk.co.alviro.creditcard.chat.usecase.startchat.GetAuthKeyUseCase
import uk.co.alviro.creditcard.chat.usecase.startchat.GetEngagementAuthUseCase
import uk.co.alviro.creditcard.chat.usecase.startchat.GetUserAccountDetailsUseCase
import uk.co.alviro.creditcard.chat.usecase.startchat.RegisterForPushUseCase
import uk.co.alviro.creditcard.chat.usecase.startchat.StartChatLauncher
import uk.co.alviro.creditcard.chat.usecase.startchat.StartChatUseCase
import uk.co.alviro.creditcard.chat.usecase.startchat.StartChatUseCase2
import uk.co.alviro.creditcard.chat.usecase.startchat.StartChatWithProviderUseCase
import uk.co.alviro.creditcard.chat.usecase.startchat.StartConversationUseCase
import uk.co.alviro.creditcard.core.NotificationManagerProvider
import uk.co.alviro.creditcard.core.repo.CardRepository

class ChatModule {

    fun provideAuthenticationParamsMapper(): AuthFactory = AuthFactory()

    /**
     * Builds the engine from the three engine-level use cases (engagement fetcher, logout,
     * initializer) plus the mappers. Arguments reach EvdeDexChatEngine by position, in an order
     * that differs from this parameter list: monitoringIdentityMapper goes before
     * monitoringParamsMapper, and the list ends with the initializer, then analytics, then the
     * logout use case. Any change to either side must be checked against that constructor's
     * parameter order.
     */
    fun provideChatEngine(
        context: Context,
        remoteConfig: RemoteConfig,
        getPushIdUseCase: ChatSetupUseCase,
        logger: WebViewEventListener,
        authenticationParamsMapper: AuthFactory,
        conversationViewParamsMapper: ConversationConfigFactory,
        monitoringParamsMapper: AttributesFactory,
        monitoringIdentityMapper: EngagementListFactory,
        consumerProfileMapper: SdkConfigFactory,
        registerPusherUseCase: PushRegistrationUseCase,
        buildConfigInfoProvider: BuildConfigInfoProvider,
        findEngagementUseCase: EngagementFetcher,
        chatEngineLogoutUseCase: ChatEngineLogoutUseCase,
        analytics: Analytics,
        initialiseEvdeDexUseCase: ChatInitializer
    ): ChatEngine = EvdeDexChatEngine(
        context,
        remoteConfig,
        getPushIdUseCase,
        logger,
        authenticationParamsMapper,
        conversationViewParamsMapper,
        monitoringIdentityMapper,
        monitoringParamsMapper,
        consumerProfileMapper,
        registerPusherUseCase,
        buildConfigInfoProvider,
        findEngagementUseCase,
        initialiseEvdeDexUseCase,
        analytics,
        chatEngineLogoutUseCase
    )

    /**
     * Exposes the provider implementation as ChatSessionController and needs the ChatEngine from
     * provideChatEngine, so that must be built first. The unauthenticated initializer is passed
     * ahead of the authenticated one, the reverse of this parameter list, so the constructor's
     * parameter order decides which handler serves which case.
     */
    fun provideChatProvider(
        startChatUseCase: StartChatUseCase,
        evdeDexIntentMapper: EvdeDexIntentMapper,
        permissionsProvider: PermissionsProvider,
        notificationManager: NotificationManagerProvider,
        remoteConfig: RemoteConfig,
        chatEngine: ChatEngine,
        context: Context,
        showChatNotificationUseCase: PushMessageHandler,
        refreshTokenAndReconnectUseCase: RefreshTokenAndReconnectUseCase,
        getUnreadMessageCountUseCase: UnreadMessageCountUseCase,
        initialiseAuthChatUseCase: InitializeChatUseCase,
        initialiseUnauthChatUseCase: InitializeChatHandler,
        shouldRefreshTokenUseCase: ChatIntentFilter
    ): ChatSessionController = ChatProviderImpl(
        startChatUseCase,
        evdeDexIntentMapper,
        permissionsProvider,
        notificationManager,
        remoteConfig,
        chatEngine,
        context,
        showChatNotificationUseCase,
        refreshTokenAndReconnectUseCase,
        getUnreadMessageCountUseCase,
        initialiseUnauthChatUseCase,
        initialiseAuthChatUseCase,
        shouldRefreshTokenUseCase
    )

    fun provideConversationViewParamsMapper(): ConversationConfigFactory =
        ConversationConfigFactory()

    /**
     * Returns the implementation from the mapper package behind the bridge's EvdeDexIntentMapper
     * type. This is the mapper that provideChatProvider receives.
     */
    fun provideEvdeDexIntentMapper(): EvdeDexIntentMapper = LivePersonIntentMapperImpl()

    /**
     * The authenticated initializer takes no dependencies. The unauthenticated one below needs
     * analytics.
     */
    fun provideInitialiseAuthChatUseCase(): InitializeChatUseCase = InitializeChatUseCaseImpl()

    fun provideInitialiseUnauthChatUseCase(
        analytics: Analytics
    ): InitializeChatHandler = InitialiseUnauthChatUseCaseImpl(analytics)

    /**
     * The CampaignMapper built here is consumed by provideFindEngagementUseCase.
     */
    fun provideCampaignInfoMapper(
        analytics: Analytics
    ): CampaignMapper = CampaignMapper(analytics)

    /**
     * The account id and application id are read once, when this runs, so later remote config
     * values do not reach the returned instance. forceLogOut is always true. No return type is
     * declared, so the exposed type is the concrete ChatEngineLogoutUseCase.
     */
    fun provideChatEngineLogoutUseCase(
        remoteConfigProvider: RemoteConfig,
        buildConfigInfoProvider: BuildConfigInfoProvider,
        context: Context
    ) = ChatEngineLogoutUseCase(
        ChatLogoutConfig(
            chatBrandId = remoteConfigProvider.chatConfig().accountId(),
            appId = ChatAppId(buildConfigInfoProvider.applicationId()),
            forceLogOut = true
        ),
        applicationContext = context
    )

    fun provideConsumerProfileMapper(): SdkConfigFactory = SdkConfigFactory()

    /**
     * Parameters are taken in one order and handed to EngagementFetcher in another, with context
     * first. The result is one of the inputs to provideChatEngine.
     */
    fun provideFindEngagementUseCase(
        buildConfigInfoProvider: BuildConfigInfoProvider,
        context: Context,
        monitoringIdentityMapper: EngagementListFactory,
        monitoringParamsMapper: AttributesFactory,
        campaignInfoMapper: CampaignMapper
    ): EngagementFetcher = EngagementFetcher(
        context,
        buildConfigInfoProvider,
        monitoringIdentityMapper,
        monitoringParamsMapper,
        campaignInfoMapper
    )

    /**
     * Wraps the auth code, account details, build info and analytics into a GetAuthKeyUseCase. It
     * is exposed under the StartChatWithProviderUseCase type rather than its own name.
     */
    fun provideGetAuthKeyUseCase(
        getChatAuthCodeUseCase: GetChatAuthCodeUseCase,
        buildConfigInfoProvider: BuildConfigInfoProvider,
        getUserAccountDetailsUseCase: GetUserAccountDetailsUseCase,
        analytics: Analytics
    ): StartChatWithProviderUseCase = GetAuthKeyUseCase(
        getChatAuthCodeUseCase,
        buildConfigInfoProvider,
        getUserAccountDetailsUseCase,
        analytics

    )

    /**
     * Needs both the ChatEngine and the StartChatLauncher from provideStartConversationUseCase, so
     * those must exist before this is called.
     */
    fun provideGetEngagementAuthUseCase(
        chatEngine: ChatEngine,
        startConversationUseCase: StartChatLauncher
    ): StartChatUseCase2 = GetEngagementAuthUseCase(chatEngine, startConversationUseCase)

    /**
     * The repository-backed AppDataUseCaseImpl exposed here is the value that provideChatEngine
     * receives as getPushIdUseCase.
     */
    fun provideGetPushIdUseCase(
        repository: CardRepository
    ): ChatSetupUseCase = AppDataUseCaseImpl(
        repository
    )

    /**
     * As with the logout use case, the application id is read once when this runs and wrapped in
     * ChatAppId, and the use case keeps that snapshot.
     */
    fun provideGetUnreadMessageCountUseCase(
        permissionsProvider: PermissionsProvider,
        chatEngine: ChatEngine,
        buildConfigInfoProvider: BuildConfigInfoProvider
    ): UnreadMessageCountUseCase = UnreadMessageCountUseCase(
        permissionsProvider,
        chatEngine,
        ChatAppId(buildConfigInfoProvider.applicationId())
    )

    fun provideInitEvdeDexPropertiesMapper(): InitializerFactory =
        InitializerFactory()

    /**
     * The initializer receives the RemoteConfig object itself, so unlike
     * provideChatEngineLogoutUseCase, no config value is read here at provision time.
     */
    fun provideInitialiseEvdeDexUseCase(
        initEvdeDexPropertiesMapper: InitializerFactory,
        buildConfigInfoProvider: BuildConfigInfoProvider,
        remoteConfig: RemoteConfig,
        context: Context,
        logger: WebViewEventListener
    ): ChatInitializer {

        return ChatInitializer(
            context = context,
            logger = logger,
            buildConfigInfoProvider = buildConfigInfoProvider,
            initEvdeDexPropertiesMapper = initEvdeDexPropertiesMapper,
            remoteConfig = remoteConfig
        )
    }

    fun provideMonitoringIdentityMapper(): EngagementListFactory =
        EngagementListFactory()

    fun provideMonitoringParamsMapper(): AttributesFactory =
        AttributesFactory()

    /**
     * Builds the launcher that provideGetEngagementAuthUseCase consumes. It needs the ChatEngine
     * and a RegisterForPushUseCase from the caller, since no method in this module provides the
     * latter.
     */
    fun provideStartConversationUseCase(
        chatEngine: ChatEngine,
        notificationManagerProvider: NotificationManagerProvider,
        registerForPushUseCase: RegisterForPushUseCase,
        buildConfigInfoProvider: BuildConfigInfoProvider
    ): StartChatLauncher =
        StartConversationUseCase(
            chatEngine = chatEngine,
            notificationManagerProvider = notificationManagerProvider,
            registerForPushUseCase = registerForPushUseCase,
            buildConfigInfoProvider = buildConfigInfoProvider
        )
}

/*
 * Builds and holds the app's object graph by hand, without generated component code. Plain module
 * objects are made when the graph is constructed. Bindings that must be shared are `by lazy`
 * properties, built on first access and then reused; every other accessor builds a new object on
 * each call. A lazy body can name lazies declared further down, so declaration order does not
 * matter, but one first call can build a long chain: appState(), for example, builds feature
 * flags, the network clients, several repositories, the chat engine and the chat session
 * controller before it returns. Per-call objects are light wrappers around the shared lazies, so
 * two calls return two instances that still use the same repositories, session and clients.
 */
package uk.co.alviro.creditcard.app

import app.core2.BipHandler
import app.permissions.AndroidPermissionsProvider
import uk.co.alviro.creditcard.app.navigation.ChatSheetNavigator
import app.di2.BipHandlerProvider
import app.di2.AndroidPermissionsProviderProvider
import app.di2.NavigatorModule
import app.di2.FragmentFactoryProvider
import app.di2.BipSettingsModule
import app.di2.BipSessionProviderProvider
import app.di2.StorageCacheModule
import acquisition.AcquisitionStateProvider
import analytics.Analytics
import analytics.AppsFlyerClient
import android.content.Context
import app.activity.ActivityNavigator
import app.analytics.FirebaseAnalyticsTracker
import app.brand.BrandParcel
import app.chat.di.AccountDetailsUseCaseProvider
import app.chat.di.ChatAuthProvider
import app.chat.di.ChatConfigProvider
import app.chat.di.ChatEngineLogoutUseCaseProvider
import app.chat.di.ChatEngineProvider
import app.chat.di.ChatEngineUseCaseProvider
import app.chat.di.ChatEventUseCaseProvider
import app.chat.di.ChatMessageStoreProvider
import app.chat.di.ChatModule
import app.chat.di.ChatPreferencesProvider
import app.chat.di.ChatRepositoryProvider
import app.chat.di.ChatSessionProvider
import app.chat.di.ChatSettingsProvider
import app.chat.di.ChatStartControllerProvider
import app.chat.di.ChatStateUseCaseProvider
import app.chat.di.ChatTokenProvider
import app.chat.di.EngineStatusUseCaseProvider
import app.chat.di.NotificationUseCaseProvider
import app.chat.di.RefreshUseCaseProvider
import app.chat.di.RegisterPushUseCaseProvider
import app.chat.di.StartChatUseCaseProvider
import app.config.BrandSettings
import app.config.FeatureFlags
import app.config.FeatureToggles
import app.core2.ApiErrorMapper
import app.core2.FeatureFlagChecker
import app.core2.FingerprintKeyManager
import app.di.AnalyticsModule
import app.di.AnalyticsTrackerBinding
import app.di.ClientBinding
import app.di.NetworkModule
import app.di.RepositoryBinding
import app.di.WebViewLoggerBinding
import app.di2.AccountFetchUseCaseProvider
import app.di2.AccountRefreshUseCaseProvider
import app.di2.AcquisitionConnectionClientProvider
import app.di2.AcquisitionsApiProvider
import app.di2.AddressUseCaseModule
import app.di2.AlveRioRepositoryModule
import app.di2.AlveRioUseCaseProvider
import app.di2.AnalyticsTrackerModule
import app.di2.AppLifecycleObserverProvider
import app.di2.AppModule
import app.di2.AppNavigatorProvider
import app.di2.AppStateProvider
import app.di2.AppStateStoreModule
import app.di2.AuthServiceModule
import app.di2.AuthTokenStoreModule
import app.di2.BadgeManagerModule
import app.di2.BaseViewModelProvider
import app.di2.BffRepoProvider
import app.di2.BipPostLoginModule
import app.di2.BrandSettingsProvider
import app.di2.CanShowInterstitialUseCaseModule
import app.di2.CardStatusStoreModule
import app.di2.ConfigStoreModule
import app.di2.ConnectionClientModule
import app.di2.ContextHelperProvider
import app.di2.CoreRepoProvider
import app.di2.CoreRepositoryModule
import app.di2.CoreUtilsProvider
import app.di2.DirectDebitUseCaseModule
import app.di2.EventLoggerModule
import app.di2.GetAccountCardTypeUseCaseProvider
import app.di2.GetInterstitialNotificationUseCaseProvider
import app.di2.GraphQlSessionProvider
import app.di2.GraphqlClientProvider
import app.di2.HomeViewModelFactoryModule
import app.di2.HttpClientModule
import app.di2.InboxRepositoryProvider
import app.di2.InterstitialServiceModule
import app.di2.LocalCacheProvider
import app.di2.LocalCardRepositoryModule
import app.di2.LocalPreferencesModule
import app.di2.NetworkMonitorModule
import app.di2.NetworkRequestFactoryModule
import app.di2.NotificationChannelModule
import app.di2.NotificationManagerModule
import app.di2.OfferRepositoryModule
import app.di2.PaymentRepositoryProvider
import app.di2.PermissionsProviderProvider
import app.di2.PostLoginManagerProvider
import app.di2.ProfileRepositoryModule
import app.di2.RemoteConfigProvider
import app.di2.RepositoryModule
import app.di2.ResourcesHelperProvider
import app.di2.SecureStorageProvider
import app.di2.SessionStoreModule
import app.di2.SessionTimerModule
import app.di2.SettingsRepositoryProvider
import app.di2.StatementRepositoryModule
import app.di2.StatementsDeliveryRepositoryProvider
import app.di2.ThemeModule
import app.di2.ThemeProvider
import app.di2.TrackingModule
import app.di2.TrackingSessionModule
import app.di2.UiStateRepositoryProvider
import app.di2.UseCaseModule
import app.di2.WidgetRepositoryProvider
import app.di3.CreditCardRepositoryFactory
import app.evdedex.bridge.AttributesFactory
import app.evdedex.bridge.AuthFactory
import app.evdedex.bridge.CampaignMapper
import app.evdedex.bridge.ConversationConfigFactory
import app.evdedex.bridge.EngagementListFactory
import app.evdedex.bridge.EvdeDexIntentMapper
import app.evdedex.bridge.InitializerFactory
import app.evdedex.bridge.SdkConfigFactory
import app.graphql2.GraphQlSession
import app.integrity.di.IntegrityModule
import app.mycard.factory.MyCardRepositoryFactory
import app.navigation.BipSessionProvider
import app.navigation.FragmentFactory
import app.navigation.SessionRestorer
import app.passcode3.InterestSource
import app.permissions.Entitlements
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import app.rating.ReviewPrompter
import app.response.StatementMapper
import app.ui.views.BuildConfigInfoProvider
import app.ui.views.EnvironmentConfig
import app.usecase.FetchCardUseCase
import app.webview2.WebViewEventListener
import app.welcome.WelcomePortalUseCaseFactory
import appstate.AppStateContract
import auth.di.AuthUseCaseModule
import cardtype.GetAccountCardTypeUseCase
import chat.ChatSessionController
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.android.DispatchingAndroidInjector
import dispatch.Dispatchers
import events.EventLogger
import inbox.di.InboxUseCaseModule
import interest.relief.di.InterestReliefModule
import interstitials.GetInterstitialNotificationUseCase
import op.ConsentViewModelFactory
import resources.ResourcesHelper
import uk.co.alviro.android.ApiService
import uk.co.alviro.android.ConnectionClient
import uk.co.alviro.auth.SessionManager
import uk.co.alviro.auth.TokenContainer
import uk.co.alviro.auth.TokenRefresher
import uk.co.alviro.bff_rest.BffRestApi
import uk.co.alviro.creditcard.bip.AccountSummaryMapper
import uk.co.alviro.creditcard.chat.ChatEngine
import uk.co.alviro.creditcard.chat.usecase.ChatIntentFilter
import uk.co.alviro.creditcard.chat.usecase.ChatSetupUseCase
import uk.co.alviro.creditcard.chat.usecase.GetChatAuthCodeUseCase
import uk.co.alviro.creditcard.chat.usecase.InitializeChatHandler
import uk.co.alviro.creditcard.chat.usecase.InitializeChatUseCase
import uk.co.alviro.creditcard.chat.usecase.PushMessageHandler
import uk.co.alviro.creditcard.chat.usecase.PushRegistrationUseCase
import uk.co.alviro.creditcard.chat.usecase.RefreshTokenAndReconnectUseCase
import uk.co.alviro.creditcard.chat.usecase.UnreadMessageCountUseCase
import uk.co.alviro.creditcard.chat.usecase.engine.ChatEngineLogoutUseCase
import uk.co.alviro.creditcard.chat.usecase.engine.ChatInitializer
import uk.co.alviro.creditcard.chat.usecase.engine.EngagementFetcher
import uk.co.alviro.creditcard.chat.usecase.startchat.GetEngagementUseCase
import uk.co.alviro.creditcard.chat.usecase.startchat.GetUserAccountDetailsUseCase
import uk.co.alviro.creditcard.chat.usecase.startchat.RegisterForPushUseCase
import uk.co.alviro.creditcard.chat.usecase.startchat.StartChatLauncher
import uk.co.alviro.creditcard.chat.usecase.startchat.StartChatUseCase
import uk.co.alviro.creditcard.chat.usecase.startchat.StartChatWithProviderUseCase
import uk.co.alviro.creditcard.core.NotificationManagerProvider
import uk.co.alviro.creditcard.core.repo.AccountRepository
import uk.co.alviro.creditcard.core.repo.CardRepository
import uk.co.alviro.creditcard.core.repo.CardRepositoryImpl
import uk.co.alviro.creditcard.core.repo.InboxRepository
import uk.co.alviro.creditcard.core.repo.MarketingRepository
import uk.co.alviro.creditcard.core.repo.NotificationRepository
import uk.co.alviro.creditcard.core.repo.OtpRepository
import uk.co.alviro.creditcard.core.repo.PaymentRepository
import uk.co.alviro.creditcard.core.repo.PaymentSheetRepository
import uk.co.alviro.creditcard.core.repo.SettingsRepository
import uk.co.alviro.creditcard.core.repo.StatementRepository
import uk.co.alviro.creditcard.core.repo.StatementsDeliveryRepository
import uk.co.alviro.creditcard.core.repo.UiStateRepository
import uk.co.alviro.creditcard.core.repo.WidgetRepository
import uk.co.alviro.creditcard.core.repo.data.local.AppPreferences
import uk.co.alviro.creditcard.core.repo.data.local.DownloadFileWriter
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore
import uk.co.alviro.creditcard.core.repo.data.local.SecureStorage
import uk.co.alviro.creditcard.core.ui.base.DialogNavigator
import uk.co.alviro.creditcard.core.utils.IntentFactory
import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepository
import uk.co.alviro.creditcard.credit_coach.usecase.AlveRioEligibilityUseCase
import uk.co.alviro.creditcard.credit_coach.usecase.AppFlagSetterUseCase
import uk.co.alviro.creditcard.credit_coach.usecase.CanShowAlveRioInterstitialUseCase
import uk.co.alviro.creditcard.direct_debit.DirectDebitRepository
import uk.co.alviro.creditcard.feature_statements.data.repository.StatementsRepositoryImpl
import uk.co.alviro.creditcard.feature_welcome_portal.usecases.WelcomeEligibilityUseCase
import uk.co.alviro.creditcard.gpay.usecase.CanShowAddToGooglePayButtonUseCase
import uk.co.alviro.creditcard.gpay.usecase.CanShowGoogleWalletPromptUseCase
import uk.co.alviro.creditcard.library_api_acquisitions.AcquisitionConnectionClient
import uk.co.alviro.creditcard.library_api_acquisitions.AcquisitionsApi
import uk.co.alviro.creditcard.model.AppState
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.shared_usecases.AccountFetchUseCase
import uk.co.alviro.creditcard.shared_usecases.AccountLookupUseCase
import uk.co.alviro.creditcard.shared_usecases.AccountRefreshUseCase
import uk.co.alviro.creditcard.shared_usecases.AppSessionUseCase
import uk.co.alviro.creditcard.shared_usecases.UpdateServerTogglesUseCase
import uk.co.alviro.creditcard.utils.interstitials.BipPostLoginManager
import uk.co.alviro.creditcard.utils.interstitials.PostLoginManager
import uk.co.alviro.ico_consent.events.AppsFlyerOnboardingEventTracker
import uk.co.alviro.ico_consent.events.OnboardingEventTracker
import uk.co.alviro.library_compose_widgets.theme.ThemeColors
import wallet.sync.WalletRefresher
import app.di3.RepositoryModule as WalletRepositoryModule
import app.di2.FeatureFlagsModule as SessionRestorerModule

/**
 * The app graph held by the singleton component. Module instances are made once; every binding
 * that carries process state (configuration, session and tokens, network clients, the GraphQL
 * client, repositories and their caches, the local store, app state, analytics, chat) is an
 * explicit lazy singleton, and the rest are built anew through the module methods and the static
 * provider helpers on each request. Screen-level bindings, view models and member injection are
 * in the NewDayApp*Bindings.kt files, as extension functions on this class.
 */
internal class NewDayAppGraph(val context: Context) {

    // ............... Modules .................

    val appModule = AppModule()
    /**
     * Module objects are ordinary properties, so they are set in declaration order while the
     * constructor runs. Lazy bodies run only after construction, so they can use any module no
     * matter where it is declared. A non-lazy property added here that read a lazy or a later
     * property would run during construction and could see fields that are not yet set.
     */
    val repositoryModule = RepositoryModule()
    val useCaseModule = UseCaseModule()
    val chatModule = ChatModule()
    val authUseCaseModule = AuthUseCaseModule()
    val analyticsModule = AnalyticsModule()
    val integrityModule = IntegrityModule()
    val trackingModule = TrackingModule()
    val themeModule = ThemeModule()
    val networkModule = NetworkModule()
    val inboxUseCaseModule = InboxUseCaseModule()
    val interestReliefModule = InterestReliefModule()
    val welcomePortalUseCaseFactory = WelcomePortalUseCaseFactory()
    val creditCardRepositoryFactory = CreditCardRepositoryFactory()
    val myCardRepositoryFactory = MyCardRepositoryFactory()

    /** Singletons made by the area files, one per key. */
    private val scoped = HashMap<String, Any>()

    /**
     * The graph's own monitor guards the whole lookup and insert, so two threads asking for one
     * key get a single instance. For example, calling single("k") { A() } twice returns the first
     * A both times and runs the factory only once.
     */
    @Synchronized
    fun <T : Any> single(key: String, create: () -> T): T {
        // The cast is unchecked because type arguments are erased at runtime. If a key is reused
        // with another type, such as single<B>("k") after single<A>("k"), this line still
        // succeeds, and the ClassCastException is thrown where the caller uses the value as a B.
        @Suppress("UNCHECKED_CAST")
        scoped[key]?.let { return it as T }
        // The factory runs while the lock is held, so a slow factory makes every other caller of
        // single() wait. Because the JVM monitor is reentrant, the factory may itself call
        // single() for another key on the same thread without deadlock.
        val created = create()
        // The value is stored only after create() returns. If the factory throws, nothing is
        // cached and the next call for that key runs it again.
        scoped[key] = created
        return created
    }

    // ............... Analytics and logging .................

    private val firebaseAnalyticsTracker: FirebaseAnalyticsTracker by lazy {
        // The Firebase analytics instance is made here, inside the lazy, and is held only by this
        // tracker. The graph never exposes it on its own, so every analytics path goes through
        // this one tracker.
        AnalyticsTrackerBinding.provideAnalyticsTracker(analyticsModule, analyticsModule.provideFirebaseAnalytics(context))
    }
    /**
     * Every repository, the chat engine and the app state receive this one Analytics instance, so
     * events from all of them go through the same tracker built above.
     */
    private val analytics: Analytics by lazy { RepositoryBinding.provideRepository(analyticsModule, firebaseAnalyticsTracker) }
    private val webViewEventListener: WebViewEventListener by lazy { WebViewLoggerBinding.provideWebViewLogger(analyticsModule) }
    /**
     * Building secureStorage first builds analytics. Since eventLogger needs both, the first call
     * to eventLogger() builds the tracker, then analytics, then secure storage, in that order.
     */
    private val secureStorage: SecureStorage by lazy { SecureStorageProvider.provideSecureStorage(appModule, context, analytics) }
    /**
     * This logger is passed to nearly every repository below and to appState, so it is made once
     * here rather than for each caller.
     */
    private val eventLogger: EventLogger by lazy { CardStatusStoreModule.provideCardStatusStore(appModule, secureStorage, analytics) }
    /**
     * The client is held only by onboardingEventTracker in this graph, so it is built on that
     * tracker's first use.
     */
    private val appsFlyerClient: AppsFlyerClient by lazy { ClientBinding.provideClient(networkModule) }

    fun analytics(): Analytics = analytics
    fun logger(): WebViewEventListener = webViewEventListener
    fun secureStorage(): SecureStorage = secureStorage
    fun eventLogger(): EventLogger = eventLogger
    /**
     * Not cached: each call returns a new helper, though every one of them shares the same
     * analytics instance.
     */
    fun resourcesHelper(): ResourcesHelper = ResourcesHelperProvider.provideResourcesHelper(appModule, context, analytics)
    /**
     * A new Dispatchers object is made on every call. Each repository factory below calls
     * dispatchers() again, so repositories do not share one Dispatchers instance.
     */
    fun dispatchers(): Dispatchers = TrackingSessionModule.provideTrackingSession(appModule)
    /**
     * Like dispatchers(), both mappers are remade on every call, and each repository keeps the
     * instance it received when it was built.
     */
    fun apiErrorMapper(): ApiErrorMapper = StorageCacheModule.provideStorageCache(appModule)
    fun statementMapper(): StatementMapper = HttpClientModule.provideHttpClient(appModule)
    fun themeColors(): ThemeColors = ThemeProvider.provideTheme(themeModule)

    // ............... Configuration .................

    private val brandSettings: BrandSettings by lazy { BrandSettingsProvider.provideBrandSettings(appModule, context) }
    /**
     * Toggles and entitlements are kept as lazies because featureFlags combines them with
     * brandSettings, and sessionManager also reads the toggles.
     */
    private val featureToggles: FeatureToggles by lazy { ContextHelperProvider.provideContextHelper(appModule, context) }
    private val entitlements: Entitlements by lazy { ConfigStoreModule.provideConfigStore(appModule) }
    /**
     * Built once from the three configuration lazies above, so the first call here also builds any
     * of them that do not exist yet. permissionsProvider(), the AlveRio interstitial check and
     * appState all read this one instance.
     */
    private val featureFlags: FeatureFlags by lazy {
        NetworkRequestFactoryModule.provideNetworkRequestFactory(appModule, brandSettings, featureToggles, entitlements)
    }
    /**
     * This lazy value is passed to the chat engine, the chat factories, the notification manager
     * and paymentSheetRepository, so all of them share one instance.
     */
    private val buildConfigInfoProvider: BuildConfigInfoProvider by lazy {
        NotificationChannelModule.provideNotificationChannels(appModule, context)
    }
    /**
     * Shared by the local card store and reviewPrompter(). Each call to reviewPrompter() builds a
     * new prompter, but all of them use this one preferences object.
     */
    private val appPreferences: AppPreferences by lazy { LocalCacheProvider.provideLocalCache(appModule, context) }

    fun brandSettings(): BrandSettings = brandSettings
    /**
     * Not cached: each call builds a new RemoteConfig from the shared brandSettings. Repositories,
     * chat factories and UpdateServerTogglesUseCase each keep whichever instance they got when
     * they were built.
     */
    fun remoteConfig(): RemoteConfig = RemoteConfigProvider.provideRemoteConfig(appModule, brandSettings)
    fun featureToggles(): FeatureToggles = featureToggles
    fun entitlements(): Entitlements = entitlements
    fun featureFlags(): FeatureFlags = featureFlags
    /**
     * A new provider is made on every call, always over the same featureFlags instance. Many
     * lazies below call this inside their bodies, so each of them holds a different provider
     * object.
     */
    fun permissionsProvider(): PermissionsProvider = PermissionsProviderProvider.providePermissionsProvider(appModule, featureFlags)
    fun buildConfigInfoProvider(): BuildConfigInfoProvider = buildConfigInfoProvider
    fun appPreferences(): AppPreferences = appPreferences
    /**
     * Not cached, and fragmentFactory() calls this again, so every fragment factory gets its own
     * configuration object.
     */
    fun environmentConfiguration(): EnvironmentConfiguration =
        HomeViewModelFactoryModule.provideHomeViewModelFactory(appModule, brandSettings)
    fun environmentConfig(): EnvironmentConfig = BadgeManagerModule.provideBadgeManager(appModule, brandSettings)
    /**
     * interestSource() is called again inside brandParcel(), so each parcel is built over a new
     * interest source.
     */
    fun interestSource(): InterestSource = appModule.provideBrandConfig()
    fun brandParcel(): BrandParcel = InterstitialServiceModule.provideInterstitialService(appModule, interestSource())
    fun intentFactory(): IntentFactory = CoreUtilsProvider.provideCoreUtils(appModule)

    // ............... Local storage .................

    private val localCardDataStore: LocalCardDataStore by lazy {
        // The file writer is built inside this lazy and handed only to the card store, so no other
        // binding shares it.
        val externalStorage: DownloadFileWriter = LocalPreferencesModule.provideLocalPreferences(appModule, context)
        // appPreferences and secureStorage are shared lazies. The card store therefore sees the
        // same preferences that reviewPrompter() uses and the same secure storage that eventLogger
        // was built on.
        LocalCardRepositoryModule.provideLocalCardRepository(appModule, appPreferences, externalStorage, secureStorage)
    }

    fun localCardDataStore(): LocalCardDataStore = localCardDataStore

    // ............... Session and network clients .................

    private val tokenContainer: TokenContainer by lazy { appModule.provideTokenContainer() }
    /**
     * The session manager is shared by both connection clients below, so they also share whatever
     * session state it holds.
     */
    private val sessionManager: SessionManager by lazy { AuthTokenStoreModule.provideAuthTokenStore(appModule, context, featureToggles) }
    /**
     * The main client and the acquisition client are built from the same tokenContainer and
     * sessionManager instances.
     */
    private val connectionClient: ConnectionClient by lazy {
        ConnectionClientModule.provideConnectionClient(appModule, context, tokenContainer, brandSettings, sessionManager)
    }
    private val acquisitionConnectionClient: AcquisitionConnectionClient by lazy {
        AcquisitionConnectionClientProvider.provideAcquisitionConnectionClient(appModule, context, brandSettings, tokenContainer, sessionManager)
    }
    /**
     * apiService() here makes an ApiService just for the REST client. Later calls to apiService()
     * return other instances, though they wrap the same connectionClient.
     */
    private val bffRestApi: BffRestApi by lazy { appModule.provideBffRestClient(context, brandSettings, apiService()) }
    /**
     * The token refresher and the GraphQL client are created here once and kept only by the
     * session, so later calls to tokenRefresher() do not change the refresher this session uses.
     */
    private val graphQlSession: GraphQlSession by lazy {
        GraphQlSessionProvider.provideGraphQlSession(
            repositoryModule,
            brandSettings,
            tokenContainer,
            tokenRefresher(),
            GraphqlClientProvider.provideGraphqlClient(repositoryModule),
            permissionsProvider()
        )
    }

    fun tokenContainer(): TokenContainer = tokenContainer
    fun sessionManager(): SessionManager = sessionManager
    fun connectionClient(): ConnectionClient = connectionClient
    /**
     * Not cached: every repository factory below gets its own ApiService, all over the one shared
     * connectionClient.
     */
    fun apiService(): ApiService = NetworkMonitorModule.provideNetworkMonitor(appModule, connectionClient)
    /**
     * Each call returns a new refresher over the shared connectionClient; graphQlSession keeps the
     * one it got when it was first built.
     */
    fun tokenRefresher(): TokenRefresher = AuthServiceModule.provideAuthService(appModule, connectionClient)
    /**
     * A new API wrapper is made on every call, always around the one acquisition client.
     */
    fun acquisitionsApi(): AcquisitionsApi = AcquisitionsApiProvider.provideAcquisitionsApi(appModule, acquisitionConnectionClient)
    fun bffRestApi(): BffRestApi = bffRestApi
    fun graphQlSession(): GraphQlSession = graphQlSession

    // ............... Repositories .................

    private val otpRepository: OtpRepository by lazy {
        // Building this repository first builds bffRestApi, localCardDataStore, graphQlSession and
        // all of their own inputs. It is also the source of the chat auth code used in
        // startChatUseCase() and chatSessionController.
        OfferRepositoryModule.provideOfferRepository(
            repositoryModule, apiService(), acquisitionsApi(), bffRestApi, statementMapper(), localCardDataStore,
            apiErrorMapper(), analytics, eventLogger, webViewEventListener, dispatchers(), permissionsProvider(), graphQlSession
        )
    }
    /**
     * CardRepositoryImpl is built directly here, while cardRepository below comes from a module
     * with the same inputs. They are two separate objects, so callers of cardRepositoryImpl() and
     * callers of cardRepository() never get the same instance.
     */
    private val cardRepositoryImpl: CardRepositoryImpl by lazy {
        CardRepositoryImpl(
            localCardDataStore, apiService(), acquisitionsApi(), bffRestApi, apiErrorMapper(), analytics,
            eventLogger, webViewEventListener, dispatchers()
        )
    }
    private val cardRepository: CardRepository by lazy {
        StatementRepositoryModule.provideStatementRepository(
            repositoryModule, localCardDataStore, apiService(), acquisitionsApi(), bffRestApi, apiErrorMapper(), analytics,
            eventLogger, webViewEventListener, dispatchers()
        )
    }
    /**
     * accountRepository is read by the account use cases, the card and wallet checks,
     * directDebitRepository and appState, so all of them share this one instance.
     */
    private val accountRepository: AccountRepository by lazy {
        CoreRepositoryModule.provideCoreRepository(
            repositoryModule, apiService(), statementMapper(), localCardDataStore, entitlements, apiErrorMapper(), analytics,
            eventLogger, webViewEventListener, dispatchers()
        )
    }
    /**
     * Built only from the REST API and shared helpers, with no local store.
     * UpdateServerTogglesUseCase inside appState reads it.
     */
    private val notificationRepository: NotificationRepository by lazy {
        BffRepoProvider.provideBffRepo(repositoryModule, bffRestApi, apiErrorMapper(), analytics, eventLogger, webViewEventListener, dispatchers())
    }
    private val marketingRepository: MarketingRepository by lazy {
        ProfileRepositoryModule.provideProfileRepository(
            repositoryModule, apiService(), statementMapper(), localCardDataStore, apiErrorMapper(), analytics, eventLogger,
            webViewEventListener, dispatchers()
        )
    }
    private val statementRepository: StatementRepository by lazy {
        CoreRepoProvider.provideCoreRepo(
            repositoryModule, apiService(), statementMapper(), localCardDataStore, apiErrorMapper(), analytics, eventLogger,
            webViewEventListener, dispatchers()
        )
    }
    private val settingsRepository: SettingsRepository by lazy {
        SettingsRepositoryProvider.provideSettingsRepository(
            repositoryModule, apiService(), statementMapper(), localCardDataStore, apiErrorMapper(), analytics, eventLogger,
            webViewEventListener, dispatchers()
        )
    }
    /**
     * This factory and widgetRepository's take no local card store, unlike most repositories here.
     */
    private val statementsDeliveryRepository: StatementsDeliveryRepository by lazy {
        StatementsDeliveryRepositoryProvider.provideStatementsDeliveryRepository(
            repositoryModule, apiService(), statementMapper(), apiErrorMapper(), analytics, eventLogger, webViewEventListener, dispatchers()
        )
    }
    private val widgetRepository: WidgetRepository by lazy {
        WidgetRepositoryProvider.provideWidgetRepository(
            repositoryModule, apiService(), statementMapper(), apiErrorMapper(), analytics, eventLogger, webViewEventListener, dispatchers()
        )
    }
    /**
     * The only repository that takes both the REST API and the GraphQL session.
     */
    private val inboxRepository: InboxRepository by lazy {
        InboxRepositoryProvider.provideInboxRepository(
            repositoryModule, apiService(), bffRestApi, graphQlSession, statementMapper(), apiErrorMapper(), analytics,
            eventLogger, webViewEventListener, dispatchers()
        )
    }
    /**
     * Gets a permissions provider of its own from permissionsProvider() at build time.
     */
    private val paymentRepository: PaymentRepository by lazy {
        PaymentRepositoryProvider.providePaymentRepository(
            repositoryModule, apiService(), statementMapper(), apiErrorMapper(), analytics, permissionsProvider(), eventLogger,
            webViewEventListener, dispatchers()
        )
    }
    /**
     * Also reads remoteConfig() and the GraphQL session. The Google Pay check, the wallet prompt,
     * the wallet refresher and paymentSheetRepository all use this one instance.
     */
    private val uiStateRepository: UiStateRepository by lazy {
        UiStateRepositoryProvider.provideUiStateRepository(
            repositoryModule, localCardDataStore, apiErrorMapper(), analytics, eventLogger, webViewEventListener, dispatchers(),
            remoteConfig(), permissionsProvider(), graphQlSession
        )
    }
    private val alveRioRepository: AlveRioRepository by lazy {
        AlveRioRepositoryModule.provideAlveRioRepository(
            repositoryModule, apiService(), statementMapper(), localCardDataStore, apiErrorMapper(), analytics, eventLogger,
            webViewEventListener, dispatchers(), graphQlSession, permissionsProvider()
        )
    }
    /**
     * The account repository is passed in, so building this repository first also builds
     * accountRepository if it does not exist yet.
     */
    private val directDebitRepository: DirectDebitRepository by lazy {
        DirectDebitUseCaseModule.provideDirectDebitUseCase(
            repositoryModule, apiService(), apiErrorMapper(), analytics, eventLogger, webViewEventListener, dispatchers(),
            graphQlSession, permissionsProvider(), accountRepository
        )
    }
    /**
     * Constructed directly rather than through a module method. It is returned by
     * profileDetailsRepository().
     */
    private val statementsRepository: StatementsRepositoryImpl by lazy {
        StatementsRepositoryImpl(
            apiService(), statementMapper(), localCardDataStore, apiErrorMapper(), analytics, eventLogger, webViewEventListener,
            dispatchers(), graphQlSession, permissionsProvider(), bffRestApi
        )
    }
    /**
     * Reads appState, so the first use of this repository builds the whole app state, including
     * the chat engine and chat session controller. If appState's chain ever reached back to this
     * repository, first access would recurse without end, because a lazy cannot return while it is
     * still being built.
     */
    private val paymentSheetRepository: PaymentSheetRepository by lazy {
        WalletRepositoryModule.provideRepository(
            creditCardRepositoryFactory, context, uiStateRepository, permissionsProvider(), eventLogger, appState,
            buildConfigInfoProvider
        )
    }

    fun otpRepository(): OtpRepository = otpRepository
    fun cardRepositoryImpl(): CardRepositoryImpl = cardRepositoryImpl
    fun cardRepository(): CardRepository = cardRepository
    fun accountRepository(): AccountRepository = accountRepository
    fun notificationRepository(): NotificationRepository = notificationRepository
    fun marketingRepository(): MarketingRepository = marketingRepository
    fun statementRepository(): StatementRepository = statementRepository
    fun settingsRepository(): SettingsRepository = settingsRepository
    fun statementsDeliveryRepository(): StatementsDeliveryRepository = statementsDeliveryRepository
    fun widgetRepository(): WidgetRepository = widgetRepository
    fun inboxRepository(): InboxRepository = inboxRepository
    fun paymentRepository(): PaymentRepository = paymentRepository
    fun uiStateRepository(): UiStateRepository = uiStateRepository
    fun alveRioRepository(): AlveRioRepository = alveRioRepository
    fun directDebitRepository(): DirectDebitRepository = directDebitRepository
    /**
     * The accessor name differs from the property name; both give the StatementsRepositoryImpl
     * lazy above.
     */
    fun profileDetailsRepository(): StatementsRepositoryImpl = statementsRepository
    fun paymentSheetRepository(): PaymentSheetRepository = paymentSheetRepository

    // ............... Shared use cases .................

    fun accountRefreshUseCase(): AccountRefreshUseCase =
        AccountRefreshUseCaseProvider.provideAccountRefreshUseCase(useCaseModule, accountRepository)
    /**
     * Each shared use case below is made new on every call, but every one of them wraps the single
     * accountRepository or uiStateRepository.
     */
    fun accountFetchUseCase(): AccountFetchUseCase =
        AccountFetchUseCaseProvider.provideAccountFetchUseCase(useCaseModule, accountRepository)
    fun accountLookupUseCase(): AccountLookupUseCase = AccountLookupUseCase(accountRepository)
    fun fetchCardUseCase(): FetchCardUseCase = FetchCardUseCase(accountRepository)
    fun walletRefresher(): WalletRefresher = useCaseModule.provideWalletUseCase(uiStateRepository)
    /**
     * Reads paymentSheetRepository, so a first call here builds appState and the chat stack
     * through it.
     */
    fun canShowAddToGooglePayButtonUseCase(): CanShowAddToGooglePayButtonUseCase =
        CanShowAddToGooglePayButtonUseCase(accountRepository, uiStateRepository, paymentSheetRepository, permissionsProvider())
    /**
     * The module gets the shared account, marketing, UI-state and AlveRio repositories and the
     * featureFlags instance.
     */
    fun canShowAlveRioInterstitialUseCase(): CanShowAlveRioInterstitialUseCase =
        CanShowInterstitialUseCaseModule.provideCanShowInterstitialUseCase(
            useCaseModule, accountRepository, marketingRepository, uiStateRepository, alveRioRepository, featureFlags
        )
    fun getInterstitialNotificationUseCase(): GetInterstitialNotificationUseCase =
        GetInterstitialNotificationUseCaseProvider.provideGetInterstitialNotificationUseCase(useCaseModule, settingsRepository)

    // ............... App state and navigation .................

    private val appState: AppState by lazy {
        // Building app state pulls in the chat session controller and, through it, the chat
        // engine. The address, AlveRio, server-toggle and card-type use cases are built inline, so
        // each is held only by app state. cardRepositoryImpl and cardRepository both go in, as
        // separate objects.
        AppStateProvider.provideAppState(
            appModule,
            featureFlags,
            otpRepository,
            cardRepositoryImpl,
            accountRepository,
            chatSessionController,
            analytics,
            webViewEventListener,
            acquisitionStateProvider,
            AddressUseCaseModule.provideAddressUseCase(useCaseModule, cardRepositoryImpl),
            AlveRioUseCaseProvider.provideAlveRioUseCase(useCaseModule, cardRepositoryImpl),
            UpdateServerTogglesUseCase(notificationRepository, remoteConfig()),
            fetchCardUseCase(),
            GetAccountCardTypeUseCaseProvider.provideGetAccountCardTypeUseCase(useCaseModule, cardRepository)
        )
    }
    /**
     * Built from trackingModule, not appModule. appState and acquisitionStateProvider() share this
     * one instance.
     */
    private val acquisitionStateProvider: AcquisitionStateProvider by lazy { EventLoggerModule.provideEventLogger(trackingModule) }
    /**
     * Observes the one appState instance, so reading the observer first builds app state.
     */
    private val appLifecycleObserver: AppLifecycleObserver by lazy {
        AppLifecycleObserverProvider.provideAppLifecycleObserver(appModule, appState)
    }
    /**
     * The chat session controller, the push message handler and every start-chat launcher share
     * this one notification manager.
     */
    private val notificationManagerProvider: NotificationManagerProvider by lazy {
        NotificationManagerModule.provideNotificationManager(appModule, buildConfigInfoProvider, intentFactory())
    }
    /**
     * Combines the local card store with the only use of appsFlyerClient in this graph.
     */
    private val onboardingEventTracker: OnboardingEventTracker by lazy {
        AppsFlyerOnboardingEventTracker(localCardDataStore, permissionsProvider(), appsFlyerClient)
    }
    /**
     * Kept as a lazy so that every caller of fingerprintKeyManager() gets the same instance.
     */
    private val fingerprintKeyManager: FingerprintKeyManager by lazy {
        SessionStoreModule.provideSessionStore(appModule, webViewEventListener, analytics, context)
    }

    fun appState(): AppState = appState
    /**
     * Returns the same object as appState(), seen through the AppStateContract type, so both
     * accessors share one state.
     */
    fun appStateContract(): AppStateContract = appState
    fun acquisitionStateProvider(): AcquisitionStateProvider = acquisitionStateProvider
    fun appLifecycleObserver(): AppLifecycleObserver = appLifecycleObserver
    fun notificationManagerProvider(): NotificationManagerProvider = notificationManagerProvider
    /**
     * A new checker on each call, built over the one shared appState.
     */
    fun featureFlagChecker(): FeatureFlagChecker = AppStateStoreModule.provideAppStateStore(appModule, context, appState)
    fun onboardingEventTracker(): OnboardingEventTracker = onboardingEventTracker
    fun fingerprintKeyManager(): FingerprintKeyManager = fingerprintKeyManager
    fun activityNavigator(): ActivityNavigator = AnalyticsTrackerModule.provideAnalyticsTracker(trackingModule)
    fun dialogNavigator(): DialogNavigator = BaseViewModelProvider.provideBaseViewModel(appModule)
    fun sessionRestorer(): SessionRestorer = SessionRestorerModule.provideFeatureFlags(appModule)
    fun bipSessionProvider(): BipSessionProvider = BipSessionProviderProvider.provideBipSessionProvider(appModule)
    fun accountSummaryMapper(): AccountSummaryMapper = BipSettingsModule.provideBipSettings(appModule)
    fun chatSheetNavigator(): ChatSheetNavigator = NavigatorModule.provideNavigator(appModule)
    fun androidPermissionsProvider(): AndroidPermissionsProvider =
        AndroidPermissionsProviderProvider.provideAndroidPermissionsProvider(appModule)
    fun bipHandler(): BipHandler = BipHandlerProvider.provideBipHandler(appModule)
    /**
     * Each call builds a new environmentConfiguration(), so fragment factories do not share it.
     */
    fun fragmentFactory(): FragmentFactory = FragmentFactoryProvider.provideFragmentFactory(appModule, environmentConfiguration())
    /**
     * Each call builds a new session timer and a new prompter. Preferences and analytics are the
     * shared instances.
     */
    fun reviewPrompter(): ReviewPrompter =
        appModule.provideAppRaterManager(appPreferences, SessionTimerModule.provideSessionTimer(appModule, analytics), analytics)

    /**
     * Every call builds a new manager with new eligibility, wallet-prompt, interstitial and lookup
     * use cases. Those use cases read the shared repositories, so any state kept in the
     * repositories is seen by all managers.
     */
    fun postLoginManager(): PostLoginManager =
        PostLoginManagerProvider.providePostLoginManager(
            appModule,
            WelcomeEligibilityUseCase(widgetRepository, permissionsProvider()),
            CanShowGoogleWalletPromptUseCase(uiStateRepository, canShowAddToGooglePayButtonUseCase()),
            canShowAlveRioInterstitialUseCase(),
            getInterstitialNotificationUseCase(),
            fetchCardUseCase(),
            accountLookupUseCase(),
            permissionsProvider(),
            walletRefresher(),
            brandParcel(),
            webViewEventListener,
            localCardDataStore
        )

    /**
     * Like postLoginManager(), this builds a new manager and a new AlveRio eligibility check on
     * every call.
     */
    fun bipPostLoginManager(): BipPostLoginManager =
        BipPostLoginModule.provideBipPostLoginManager(
            appModule,
            permissionsProvider(),
            brandParcel(),
            fetchCardUseCase(),
            accountLookupUseCase(),
            walletRefresher(),
            AlveRioEligibilityUseCase(uiStateRepository, permissionsProvider()),
            webViewEventListener
        )

    /**
     * Each call builds a new navigator with new post-login managers and a new chat sheet
     * navigator, while appState and analytics are the shared instances.
     */
    fun appNavigator(): AppNavigator =
        AppNavigatorProvider.provideAppNavigator(
            appModule,
            context,
            appState,
            activityNavigator(),
            analytics,
            chatSheetNavigator(),
            postLoginManager(),
            bipPostLoginManager(),
            permissionsProvider()
        )

    // ............... Chat .................

    private val chatEngine: ChatEngine by lazy {
        // The factories and mappers made at the top of this lazy are created once and kept by the
        // engine, or by the helpers built just below. Nothing else in the graph holds them.
        val authFactory: AuthFactory = ChatConfigProvider.provideChatConfig(chatModule)
        val engagementListFactory: EngagementListFactory = ChatSettingsProvider.provideChatSettings(chatModule)
        val attributesFactory: AttributesFactory = ChatPreferencesProvider.provideChatPreferences(chatModule)
        val campaignMapper: CampaignMapper = ChatTokenProvider.provideChatToken(chatModule, analytics)
        val conversationConfigFactory: ConversationConfigFactory = ChatRepositoryProvider.provideChatRepository(chatModule)
        val sdkConfigFactory: SdkConfigFactory = ChatMessageStoreProvider.provideChatMessageStore(chatModule)
        val initializerFactory: InitializerFactory = ChatAuthProvider.provideChatAuth(chatModule)
        // The engagement fetcher is given the same list, attribute and campaign objects that go to
        // the engine, so both work from the same instances.
        val engagementFetcher: EngagementFetcher = ChatEngineUseCaseProvider.provideChatEngineUseCase(
            chatModule, buildConfigInfoProvider, context, engagementListFactory, attributesFactory, campaignMapper
        )
        // This logout use case is held only by the engine, and it gets its own remoteConfig().
        val chatEngineLogoutUseCase: ChatEngineLogoutUseCase = ChatEngineLogoutUseCaseProvider.provideChatEngineLogoutUseCase(
            chatModule, remoteConfig(), buildConfigInfoProvider, context
        )
        // The initializer factory made above goes only to this initializer. The engine gets the
        // initializer through its last argument.
        val chatInitializer: ChatInitializer = EngineStatusUseCaseProvider.provideEngineStatusUseCase(
            chatModule, initializerFactory, buildConfigInfoProvider, remoteConfig(), context, webViewEventListener
        )
        // chatSetupUseCase() is called here once, so the engine keeps one setup use case over
        // cardRepository. The PushRegistrationUseCase is also new and held only by the engine.
        ChatEngineProvider.provideChatEngine(
            chatModule,
            context,
            remoteConfig(),
            chatSetupUseCase(),
            webViewEventListener,
            authFactory,
            conversationConfigFactory,
            attributesFactory,
            engagementListFactory,
            sdkConfigFactory,
            PushRegistrationUseCase(),
            buildConfigInfoProvider,
            engagementFetcher,
            chatEngineLogoutUseCase,
            analytics,
            chatInitializer
        )
    }

    /**
     * Building the controller first builds chatEngine, otpRepository and
     * notificationManagerProvider if they are not built yet. appState reaches all of these the
     * first time it is read.
     */
    private val chatSessionController: ChatSessionController by lazy {
        // The intent mapper and the two initialize-chat objects built here are held only by the
        // controller.
        val evdeDexIntentMapper: EvdeDexIntentMapper = ChatSessionProvider.provideChatSession(chatModule)
        val initializeChatUseCase: InitializeChatUseCase = ChatEventUseCaseProvider.provideChatEventUseCase(chatModule)
        val initializeChatHandler: InitializeChatHandler = ChatStateUseCaseProvider.provideChatStateUseCase(chatModule, analytics)
        // startChatUseCase() is called once, so the controller keeps one start-chat chain. The
        // reconnect use case is given a newly made auth factory, separate from the one inside
        // chatEngine.
        ChatStartControllerProvider.provideChatStartController(
            chatModule,
            startChatUseCase(),
            evdeDexIntentMapper,
            permissionsProvider(),
            notificationManagerProvider,
            remoteConfig(),
            chatEngine,
            context,
            PushMessageHandler(notificationManagerProvider),
            RefreshTokenAndReconnectUseCase(
                GetChatAuthCodeUseCase(otpRepository),
                buildConfigInfoProvider,
                ChatConfigProvider.provideChatConfig(chatModule),
                webViewEventListener
            ),
            unreadMessageCountUseCase(),
            initializeChatUseCase,
            initializeChatHandler,
            ChatIntentFilter(chatEngine)
        )
    }

    /**
     * Both chat accessors return the shared lazies, so the controller and every caller of
     * chatEngine() use the same engine.
     */
    fun chatEngine(): ChatEngine = chatEngine
    fun chatSessionController(): ChatSessionController = chatSessionController
    /**
     * A new setup use case on each call. The engine, each RegisterForPushUseCase and each launcher
     * get separate instances over the shared cardRepository.
     */
    fun chatSetupUseCase(): ChatSetupUseCase = RefreshUseCaseProvider.provideRefreshUseCase(chatModule, cardRepository)
    /**
     * A new use case on each call over the shared engine; the controller keeps the one it got when
     * it was built.
     */
    fun unreadMessageCountUseCase(): UnreadMessageCountUseCase =
        NotificationUseCaseProvider.provideNotificationUseCase(chatModule, permissionsProvider(), chatEngine, buildConfigInfoProvider)

    /**
     * A new launcher on each call, holding its own RegisterForPushUseCase over the shared engine
     * and notification manager.
     */
    private fun startChatLauncher(): StartChatLauncher =
        RegisterPushUseCaseProvider.provideRegisterForPushUseCase(
            chatModule,
            chatEngine,
            notificationManagerProvider,
            RegisterForPushUseCase(chatSetupUseCase(), remoteConfig(), webViewEventListener, analytics),
            buildConfigInfoProvider
        )

    private fun startChatUseCase(): StartChatUseCase {
        // One launcher is made and passed both to the engagement use case and to
        // GetUserAccountDetailsUseCase, so both steps of a single start-chat chain use the same
        // launcher.
        val launcher = startChatLauncher()
        // The engagement binding is declared under its parent type; the use case needs the
        // engagement side of it.
        val getEngagementUseCase = StartChatUseCaseProvider.provideStartChatUseCase(chatModule, chatEngine, launcher) as GetEngagementUseCase
        // The provider gets a new auth-code use case over otpRepository. Its account-details step
        // refreshes through a new accountRefreshUseCase(), which is built over the shared
        // accountRepository.
        val startChatWithProviderUseCase: StartChatWithProviderUseCase = AccountDetailsUseCaseProvider.provideAccountDetailsUseCase(
            chatModule,
            GetChatAuthCodeUseCase(otpRepository),
            buildConfigInfoProvider,
            GetUserAccountDetailsUseCase(chatEngine, accountRefreshUseCase(), getEngagementUseCase, launcher, analytics),
            analytics
        )
        // The returned use case joins the shared engine with a permissions provider made for it
        // alone.
        return StartChatUseCase(permissionsProvider(), chatEngine, startChatWithProviderUseCase)
    }

    // ............... dagger.android and view models .................

    /** Activities, fragments and the messaging service that use AndroidInjection / FragmentInjector. */
    val dispatchingAndroidInjector: DispatchingAndroidInjector<Any> by lazy {
        // Built once, on first access. Every later injection through this injector uses the same
        // dispatcher and the same injector map from androidInjectors().
        NewDayAppComponents.dispatchingInjector(androidInjectors())
    }

    /** The map-based factory that the dagger.android screens get; one instance per injection. */
    fun consentViewModelFactory(): ConsentViewModelFactory = ConsentViewModelFactory(consentViewModelProviders())

    /**
     * Held on the companion object, so callers can read the key set without a graph instance.
     */
    companion object {
        /** Every view model class name the Hilt view-model map holds. */
        fun hiltViewModelKeys(): Set<String> = hiltViewModelKeyNames()
    }
}

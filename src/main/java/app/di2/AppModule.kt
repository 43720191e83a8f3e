/*
 * A Dagger module that tells the injector how to build the app's shared services from the Android
 * Context and from each other. Three chains run through it. BrandSettings feeds FeatureFlags,
 * which becomes PermissionsProvider and reaches the post-login managers and the navigator.
 * BrandSettings, TokenContainer and SessionManager feed the REST clients, and ConnectionClient in
 * turn backs the BFF client. AppPreferences, DownloadFileWriter and SecureStorage combine into
 * LocalCardDataStore. No method carries a scope annotation, so Dagger calls a method again for
 * every object it injects.
 */
package app.di2

import android.content.Context
import cardtype.GetAccountCardTypeUseCase
import acquisition.AcquisitionStateProvider
import app.activity.ActivityNavigator
import analytics.Analytics
import app.brand.BrandParcel
import app.bus.EventBus
import app.response.StatementMapper
import callsign.CallSignManager
import app.config.BrandSettings
import app.config.FeatureFlags
import app.config.FeatureToggles
import app.core2.ApiErrorMapper
import app.core2.BipHandler
import app.core2.DeviceBinder2
import app.core2.FeatureFlagChecker
import app.core2.FingerprintKeyManager
import events.EventLogger
import app.interest.InterestCalculator
import interstitials.GetInterstitialNotificationUseCase
import app.navigation.BipSessionProvider
import app.navigation.FragmentFactory
import app.navigation.SessionRestorer
import app.notifications.AndroidNotificationManager
import app.passcode3.InterestSource
import app.permissions.AndroidPermissionsProvider
import app.permissions.Entitlements
import app.config.SharedPreferencesFeatureToggles
import app.permissions.PermissionHelper
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import app.permissions2.PermissionViewProvider
import app.push.MarketingCloudPushHandler
import app.rating.InAppRater
import app.rating.ReviewPrompter
import play.integrity.SafetyNetHelper
import app.servicing.webview.OrionWebViewLauncher
import appstate.AppStateContract
import dispatch.Dispatchers
import resources.ResourcesHelper
import app.system.TimeProviderImpl
import app.time.TimestampProvider
import app.time.TimestampProviderImpl
import app.ui.views.BuildConfigInfoProvider
import app.ui.views.EnvironmentConfig
import app.usecase.FetchCardUseCase
import wallet.sync.WalletRefresher
import app.webview2.WebViewEventListener
import chat.ChatSessionController
import dagger.Module
import dagger.Provides
import javax.inject.Named
import uk.co.alviro.android.ApiService
import uk.co.alviro.android.ConnectionClient
import uk.co.alviro.auth.SessionManager
import uk.co.alviro.auth.TokenContainer
import uk.co.alviro.auth.TokenRefresher
import uk.co.alviro.auth.TokenRepository
import uk.co.alviro.bff_rest.BFFRestConnectionClient
import uk.co.alviro.bff_rest.BffRestApi
import uk.co.alviro.creditcard.app.AppLifecycleObserver
import uk.co.alviro.creditcard.app.BrandConfigParcel
import uk.co.alviro.creditcard.app.EnvironmentConfiguration
import uk.co.alviro.creditcard.app.MoreSectionsFactory
import uk.co.alviro.creditcard.app.navigation.ChatSheetNavigator
import uk.co.alviro.creditcard.app.navigation.DefaultAppNavigator
import uk.co.alviro.creditcard.app.navigation.NavigationFragmentProvider
import uk.co.alviro.creditcard.bip.AccountSummaryMapper
import uk.co.alviro.creditcard.bip.OrionStateHandler
import uk.co.alviro.creditcard.bip.OrionStateSetter
import uk.co.alviro.creditcard.core.NotificationManagerProvider
import uk.co.alviro.creditcard.core.repo.AccountRepository
import uk.co.alviro.creditcard.core.repo.CardRepositoryImpl
import uk.co.alviro.creditcard.core.repo.OtpRepository
import uk.co.alviro.creditcard.core.repo.data.local.AppPreferences
import uk.co.alviro.creditcard.core.repo.data.local.DatabaseImp
import uk.co.alviro.creditcard.core.repo.data.local.DownloadFileWriter
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore
import uk.co.alviro.creditcard.core.repo.data.local.SecureStorage
import uk.co.alviro.creditcard.core.ui.base.DialogNavigator
import uk.co.alviro.creditcard.core.utils.AndroidResourceProvider
import uk.co.alviro.creditcard.core.utils.ClipboardPreferences
import uk.co.alviro.creditcard.core.utils.IntentFactory
import uk.co.alviro.creditcard.credit_coach.usecase.AppFlagSetterUseCase
import uk.co.alviro.creditcard.credit_coach.usecase.CanShowAlveRioInterstitialUseCase
import uk.co.alviro.creditcard.credit_coach.usecase.AlveRioEligibilityUseCase
import uk.co.alviro.creditcard.deeplink.SectionDeeplinkMapper
import uk.co.alviro.creditcard.feature_welcome_portal.usecases.WelcomeEligibilityUseCase
import uk.co.alviro.creditcard.gpay.usecase.CanShowGoogleWalletPromptUseCase
import uk.co.alviro.creditcard.library_api_acquisitions.AcquisitionConnectionClient
import uk.co.alviro.creditcard.library_api_acquisitions.AcquisitionsApi
import uk.co.alviro.creditcard.model.AppState
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.shared_usecases.AccountLookupUseCase
import uk.co.alviro.creditcard.shared_usecases.AppSessionUseCase
import uk.co.alviro.creditcard.shared_usecases.UpdateServerTogglesUseCase
import uk.co.alviro.creditcard.ui.main.more.MoreMenuBuilder
import uk.co.alviro.creditcard.ui.webview.WebViewComponentImpl
import uk.co.alviro.creditcard.utils.AppInfoProvider
import uk.co.alviro.creditcard.utils.SplashIntentFactory
import uk.co.alviro.creditcard.utils.device_binding.DeviceBinder
import uk.co.alviro.creditcard.utils.interstitials.BipPostLoginManager
import uk.co.alviro.creditcard.utils.interstitials.PostLoginManager
import uk.co.alviro.creditcard.utils.jailbreak_detection.SafetyNetHelperImp

/**
 * The class has no fields. Each method either constructs one object from its parameters or returns
 * a parameter under an interface type. The order in which methods run is therefore set only by the
 * dependency graph Dagger derives from the parameter lists.
 */
@Module
class AppModule {

    // ............... Feature Toggles .................

    @Provides
    fun provideFeatureToggles(context: Context): FeatureToggles = SharedPreferencesFeatureToggles(context)

    /**
     * Only injection points annotated with the same "featureTogglesProvider" name get this
     * binding; unqualified FeatureToggles requests use provideFeatureToggles instead. Both build a
     * separate SharedPreferencesFeatureToggles from the same Context.
     */
    @Provides
    @Named("featureTogglesProvider")
    fun provideFeatureTogglesProvider(context: Context): FeatureToggles = SharedPreferencesFeatureToggles(context)

    // ............... External Storage .................

    @Provides
    fun provideExternalStorage(context: Context): DownloadFileWriter = DownloadFileWriter(context)

    // ............... ClipboardPreferences .................

    @Provides
    fun provideSecureUtils(secureStorage: SecureStorage): ClipboardPreferences =
        ClipboardPreferences(secureStorage)

    // ............... PostLoginManager .................

    @Provides
    fun providePostLoginManager(
        shouldShowWelcomePortalModuleUseCase: WelcomeEligibilityUseCase,
        canShowGoogleWalletPromptUseCase: CanShowGoogleWalletPromptUseCase,
        canShowAlveRioInterstitialUseCase: CanShowAlveRioInterstitialUseCase,
        getInterstitialNotificationUseCase: GetInterstitialNotificationUseCase,
        getPendingAuthorisationTransactionsUseCase: FetchCardUseCase,
        cacheAccountDetailsUseCase: AccountLookupUseCase,
        permissionsProvider: PermissionsProvider,
        incrementLoginCountUseCase: WalletRefresher,
        brandLogoMapper: BrandParcel,
        logger: WebViewEventListener,
        database: LocalCardDataStore,
    ): PostLoginManager = PostLoginManager(
        shouldShowWelcomePortalModuleUseCase,
        canShowGoogleWalletPromptUseCase,
        canShowAlveRioInterstitialUseCase,
        getInterstitialNotificationUseCase,
        getPendingAuthorisationTransactionsUseCase,
        cacheAccountDetailsUseCase,
        permissionsProvider,
        incrementLoginCountUseCase,
        brandLogoMapper,
        logger,
        database
    )

    /**
     * This uses a subset of PostLoginManager's dependencies and takes
     * AlveRioEligibilityUseCase in place of CanShowAlveRioInterstitialUseCase.
     */
    @Provides
    fun provideBipPostLoginManager(
        permissionsProvider: PermissionsProvider,
        brandLogoMapper: BrandParcel,
        getPendingAuthorisationTransactionsUseCase: FetchCardUseCase,
        cacheAccountDetailsUseCase: AccountLookupUseCase,
        incrementLoginCountUseCase: WalletRefresher,
        shouldShowAlveRioInterstitialUseCase: AlveRioEligibilityUseCase,
        logger: WebViewEventListener,
    ): BipPostLoginManager = BipPostLoginManager(
        permissionsProvider,
        brandLogoMapper,
        getPendingAuthorisationTransactionsUseCase,
        cacheAccountDetailsUseCase,
        incrementLoginCountUseCase,
        shouldShowAlveRioInterstitialUseCase,
        logger
    )

    // ............... Navigator .................

    @Provides
    fun provideNavigator(
        context: Context,
        appState: AppState,
        acquisitionActivityProvider: ActivityNavigator,
        analytics: Analytics,
        brandNavigator: ChatSheetNavigator,
        postLoginManager: PostLoginManager,
        bipPostLoginManager: BipPostLoginManager,
        permissions: PermissionsProvider
    ): AppNavigator = DefaultAppNavigator(
        context,
        appState,
        acquisitionActivityProvider,
        analytics,
        brandNavigator,
        postLoginManager,
        bipPostLoginManager,
        permissions
    )

    /**
     * Built with no arguments; provideNavigator passes the result into DefaultAppNavigator.
     */
    @Provides
    fun provideBrandNavigator(): ChatSheetNavigator = ChatSheetNavigator()

    /**
     * SectionDeeplinkMapper needs no dependencies, so a fresh one is made on each request.
     */
    @Provides
    fun provideDeepLinkHandler(): SectionDeeplinkMapper = SectionDeeplinkMapper()

    /**
     * The FragmentFactory is backed by NavigationFragmentProvider, which reads the
     * EnvironmentConfiguration built by provideEnvironmentConfiguration from BrandSettings.
     */
    @Provides
    fun provideFragmentFactory(environmentConfiguration: EnvironmentConfiguration): FragmentFactory =
        NavigationFragmentProvider(environmentConfiguration)

    /**
     * Combines stored preferences, the InAppRater from provideInAppRater and Analytics into a
     * ReviewPrompter; the argument order matches the parameter order.
     */
    @Provides
    fun provideAppRaterManager(
        prefsStorage: AppPreferences,
        inAppRater: InAppRater,
        analytics: Analytics,
    ): ReviewPrompter =
        ReviewPrompter(prefsStorage, inAppRater, analytics)

    /**
     * AppPreferences is consumed by ReviewPrompter, DatabaseImp and SafetyNetHelperImp, each
     * receiving its own instance because the method is unscoped.
     */
    @Provides
    fun providePrefsStorage(context: Context): AppPreferences = AppPreferences(context)


    /**
     * The constructor order differs from the parameter order: appRepository goes before
     * authRepository. Only the Configuration read from the Context's resources is passed on, not
     * the Context itself, so DeviceBinder sees the configuration as it stood when this method ran.
     */
    @Provides
    fun provideDeviceBinding(
        authRepository: OtpRepository,
        appRepository: CardRepositoryImpl,
        appState: AppStateContract,
        context: Context,
        logger: WebViewEventListener,
    ): DeviceBinder2 = DeviceBinder(appRepository, authRepository, appState, context.resources.configuration, logger)

    /**
     * Requests for FeatureFlagChecker receive a MarketingCloudPushHandler built from the Context
     * and AppState.
     */
    @Provides
    fun provideFeatureFlagChecker(context: Context, appState: AppState): FeatureFlagChecker =
        MarketingCloudPushHandler(context, appState)

    /**
     * Binds StatementMapper through a no-argument constructor.
     */
    @Provides
    fun provideCacheClearer(): StatementMapper = StatementMapper()

    /**
     * InterestCalculator takes no dependencies here.
     */
    @Provides
    fun provideInterestCalculator(): InterestCalculator = InterestCalculator()

    /**
     * SessionRestorer is satisfied by an OrionWebViewLauncher.
     */
    @Provides
    fun provideSessionRestorer(): SessionRestorer = OrionWebViewLauncher()

    /**
     * BipHandler is implemented by OrionStateSetter, which is separate from the OrionStateHandler
     * returned for BipSessionProvider below.
     */
    @Provides
    fun provideBipHandler(): BipHandler = OrionStateSetter()

    /**
     * BipSessionProvider resolves to a new OrionStateHandler per request.
     */
    @Provides
    fun provideBipSessionProvider(): BipSessionProvider = OrionStateHandler()

    /**
     * AccountSummaryMapper is constructed directly with no inputs.
     */
    @Provides
    fun provideBipSettings(): AccountSummaryMapper = AccountSummaryMapper()

    // ............... Interest Source .................

    @Provides
    fun provideBrandConfig(): InterestSource = BrandConfigParcel()

    /**
     * BrandParcel wraps the InterestSource from provideBrandConfig, which is a BrandConfigParcel.
     * The resulting BrandParcel goes into both PostLoginManager and BipPostLoginManager.
     */
    @Provides
    fun provideBrandLogoMapper(brandConfig: InterestSource): BrandParcel = BrandParcel(brandConfig)

    // ............... Timestamp Provider .................

    @Provides
    fun provideTimestampProvider(): TimestampProvider = TimestampProviderImpl()

    /**
     * InAppRater depends only on Analytics; ReviewPrompter receives it through
     * provideAppRaterManager.
     */
    @Provides
    fun provideInAppRater(analytics: Analytics): InAppRater =
        InAppRater(analytics)

    /**
     * CallSignManager is implemented by PermissionViewProvider over PermissionsProvider, which
     * providePermissionsProvider resolves to the FeatureFlags object.
     */
    @Provides
    fun providePermissionChecker(permissionsProvider: PermissionsProvider): CallSignManager =
        PermissionViewProvider(permissionsProvider)

    /**
     * Requests for Dispatchers receive a TimeProviderImpl.
     */
    @Provides
    fun provideTimeProvider(): Dispatchers = TimeProviderImpl()

    // ............... Secure Storage .................

    @Provides
    fun provideSecureStorage(context: Context, analytics: Analytics): SecureStorage =
        SecureStorage(context, analytics)

    // ............... EventLogger .................

    @Provides
    fun provideSecureCache(secureStorage: SecureStorage, analytics: Analytics): EventLogger =
        EventLogger(secureStorage, analytics)

    // ............... Local Card Data Store .................

    @Provides
    fun provideDatabase(
        prefsStorage: AppPreferences,
        externalStorage: DownloadFileWriter,
        secureStorage: SecureStorage,
    ): LocalCardDataStore = DatabaseImp(prefsStorage, externalStorage, secureStorage)

    // ............... Remote Config .................

    @Provides
    fun provideRemoteConfig(context: Context): BrandSettings = BrandSettings(context, "ExampleBrand")

    /**
     * RemoteConfig requests get back the BrandSettings passed in, built by provideRemoteConfig
     * with a fixed brand string. No new object is created here.
     */
    @Provides
    fun provideRemoteConfigProvider(remoteConfig: BrandSettings): RemoteConfig = remoteConfig

    // ............... User Entitlements .................

    @Provides
    fun provideUserEntitlements(): Entitlements = Entitlements()

    // ............... User Permissions .................

    @Provides
    fun provideUserPermissions(
        remoteConfig: BrandSettings,
        featureToggles: FeatureToggles,
        userEntitlements: Entitlements
    ): FeatureFlags =
        FeatureFlags(remoteConfig, userEntitlements, featureToggles)

    /**
     * PermissionsProvider is the FeatureFlags object itself. FeatureFlags is built from
     * BrandSettings, Entitlements and FeatureToggles, with entitlements passed before toggles,
     * unlike the parameter order of provideUserPermissions.
     */
    @Provides
    fun providePermissionsProvider(
        userPermissions: FeatureFlags
    ): PermissionsProvider = userPermissions

    /**
     * MoreSectionsFactory reads only the FeatureFlags permissions.
     */
    @Provides
    fun provideBrandConfiguration(userPermissions: FeatureFlags): MoreSectionsFactory =
        MoreSectionsFactory(userPermissions)

    /**
     * MoreMenuBuilder receives FeatureFlags, BrandSettings, EnvironmentConfiguration and the
     * MoreSectionsFactory from provideBrandConfiguration. Dagger resolves each of these through
     * its own provider method before this one runs.
     */
    @Provides
    fun provideMoreMenuBuilder(
        userPermissions: FeatureFlags,
        remoteConfig: BrandSettings,
        environmentConfiguration: EnvironmentConfiguration,
        brandConfiguration: MoreSectionsFactory
    ): MoreMenuBuilder =
        MoreMenuBuilder(userPermissions, remoteConfig, environmentConfiguration, brandConfiguration)

    // ............... Webview Component .................

    @Provides
    fun provideWebViewComponent(): DialogNavigator = WebViewComponentImpl()

    // ............... API Error Handler .................

    @Provides
    fun provideApiErrorHandler(): ApiErrorMapper =
        ApiErrorMapper(EventBus)


    /**
     * FingerprintKeyManager takes the logger, Analytics and the Context in that order.
     */
    @Provides
    fun provideAppDiagnostics(
        logger: WebViewEventListener,
        analytics: Analytics,
        context: Context
    ): FingerprintKeyManager = FingerprintKeyManager(logger, analytics, context)

    // ............... App Info Provider .................

    @Provides
    fun provideBuildConfigInfoProvider(context: Context): BuildConfigInfoProvider =
        AppInfoProvider(context)

    /**
     * The notification manager gets the AppInfoProvider from provideBuildConfigInfoProvider and
     * the SplashIntentFactory from provideUtilityInterface.
     */
    @Provides
    fun provideNotificationManagerProvider(
        buildConfigInfoProvider: BuildConfigInfoProvider,
        utilityInterface: IntentFactory
    ): NotificationManagerProvider =
        AndroidNotificationManager(buildConfigInfoProvider, utilityInterface)

    /**
     * timestampProvider.now() is evaluated once, while this method runs. SafetyNetHelperImp
     * therefore receives that single reading rather than the TimestampProvider, and a later
     * injection takes a new reading.
     */
    @Provides
    fun provideSafetyNetHelper(
        context: Context,
        timestampProvider: TimestampProvider,
        prefsStorage: AppPreferences,
        analytics: Analytics,
    ): SafetyNetHelper = SafetyNetHelperImp(
        context,
        timestampProvider.now(),
        prefsStorage,
        analytics
    )

    // ............... Utilities .................

    @Provides
    fun provideUtilityInterface(): IntentFactory = SplashIntentFactory()

    /**
     * ResourcesHelper is implemented by AndroidResourceProvider, built from the Context and
     * Analytics.
     */
    @Provides
    fun provideCrashReporter(
        context: Context,
        analytics: Analytics,
    ): ResourcesHelper =
        AndroidResourceProvider(context, analytics)

    // ............... Config .................

    @Provides
    fun provideEnvironmentConfiguration(
        remoteConfig: BrandSettings
    ): EnvironmentConfiguration = EnvironmentConfiguration(remoteConfig)

    /**
     * Builds a second EnvironmentConfiguration from the same BrandSettings binding, typed as
     * EnvironmentConfig. It is a separate object from the one provideEnvironmentConfiguration
     * returns.
     */
    @Provides
    fun provideEnvironmentConfigurationProvider(
        remoteConfig: BrandSettings
    ): EnvironmentConfig = EnvironmentConfiguration(remoteConfig)

    // ............... Acquisition Connection Client .................

    @Provides
    fun provideAcquisitionConnectionClient(
        context: Context,
        remoteConfig: BrandSettings,
        tokenContainer: TokenContainer,
        tokenRepository: SessionManager,
    ): AcquisitionConnectionClient = AcquisitionConnectionClient(
        context,
        remoteConfig.environment.acquisitionsUrl,
        "ExampleBrand",
        "2023.50.1",
        2011052126,
        remoteConfig.sessionData,
        tokenRepository,
        tokenContainer,
    )

    /**
     * AcquisitionsApi is the AcquisitionConnectionClient passed in. That client is built from the
     * acquisitions URL in BrandSettings, fixed brand and version literals, the session data,
     * SessionManager and TokenContainer. The same version string and integer also appear in
     * ConnectionClient and the BFF client, so a change to one must be repeated in all three.
     */
    @Provides
    fun provideAcquisitionConnectionClientInterface(acquisitionConnectionClient: AcquisitionConnectionClient): AcquisitionsApi =
        acquisitionConnectionClient

    // ............... Connection Client .................

    @Provides
    fun provideConnectionClient(
        context: Context,
        tokenContainer: TokenContainer,
        remoteConfig: BrandSettings,
        tokenRepository: SessionManager,
    ): ConnectionClient = ConnectionClient(
        context,
        tokenContainer,
        remoteConfig.environment.apiUrl,
        "2023.50.1",
        2011052126,
        "ExampleBrand",
        remoteConfig.sessionData,
        tokenRepository
    )

    /**
     * ApiService is the ConnectionClient built by provideConnectionClient from the API URL,
     * TokenContainer and SessionManager. Note that its argument order differs from the acquisition
     * client's. provideBffRestClient consumes this ApiService as well.
     */
    @Provides
    fun provideConnectionClientInterface(connectionClient: ConnectionClient): ApiService =
        connectionClient

    /**
     * Unscoped, so the acquisition client and the main connection client each receive their own
     * TokenContainer.
     */
    @Provides
    fun provideTokenContainer(): TokenContainer = TokenContainer()

    /**
     * TokenRefresher is fulfilled by the ConnectionClient object Dagger passes in, so token
     * refresh goes through the main API client.
     */
    @Provides
    fun provideTokenSource(connectionClient: ConnectionClient): TokenRefresher =
        connectionClient

    /**
     * The biometric flag is read from FeatureToggles once, when the TokenRepository is built.
     * Changing the toggle afterwards does not reach an already-built repository.
     */
    @Provides
    fun provideTokenRepository(context: Context, featureToggles: FeatureToggles): SessionManager =
        TokenRepository(context = context, featureToggles.isBiometricEnabled())

    /**
     * AndroidPermissionsProvider is implemented by PermissionHelper with no dependencies.
     */
    @Provides
    fun provideAppSessionProvider(): AndroidPermissionsProvider = PermissionHelper()

    /**
     * AppLifecycleObserver receives the AppState from provideAppState.
     */
    @Provides
    fun provideAppLifecycleObserver(
        appState: AppState,
    ): AppLifecycleObserver =
        AppLifecycleObserver(appState)

    // ............... App State Provider .................

    @Provides
    fun provideAppState(
        userPermissions: FeatureFlags,
        authRepository: OtpRepository,
        appRepository: CardRepositoryImpl,
        accountRepository: AccountRepository,
        chatManager: ChatSessionController,
        analytics: Analytics,
        logger: WebViewEventListener,
        acquisitionStateProvider: AcquisitionStateProvider,
        accountSummaryBannerAnimationUseCase: AppSessionUseCase,
        alveRioBannerAnimationUseCase: AppFlagSetterUseCase,
        updateServerTogglesUseCase: UpdateServerTogglesUseCase,
        getPendingAuthorisationTransactionsUseCase: FetchCardUseCase,
        getAccountCardTypeUseCase: GetAccountCardTypeUseCase
    ): AppState =
        AppState(
            userPermissions,
            authRepository,
            appRepository,
            accountRepository,
            chatManager,
            analytics,
            logger,
            acquisitionStateProvider,
            accountSummaryBannerAnimationUseCase,
            alveRioBannerAnimationUseCase,
            updateServerTogglesUseCase,
            getPendingAuthorisationTransactionsUseCase,
            getAccountCardTypeUseCase
        )

    /**
     * AppStateContract returns the AppState object passed in. Because provideAppState is unscoped,
     * an object requested as AppState and one requested as AppStateContract come from separate
     * calls.
     */
    @Provides
    fun provideAppStateHolder(appState: AppState): AppStateContract = appState

    /**
     * The BFF client takes the BFF URL first and the Context second, then brand, version, integer
     * and issuer literals, then the ApiService and the session data. Building it therefore also
     * builds a ConnectionClient with its TokenContainer and SessionManager.
     */
    @Provides
    fun provideBffRestClient(
        context: Context,
        remoteConfig: BrandSettings,
        connectionClientInterface: ApiService,
    ): BffRestApi = BFFRestConnectionClient(
        remoteConfig.environment.bffUrl,
        context,
        "ExampleBrand",
        "2023.50.1",
        2011052126,
        "exampleissuer",
        connectionClientInterface,
        remoteConfig.sessionData
    )
}

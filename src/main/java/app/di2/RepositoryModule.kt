/*
 * Builds the app's repositories and its GraphQL session by handing injected collaborators to
 * concrete implementations and returning each one through a repository interface. The class keeps
 * no state, so each call creates a fresh instance and the caller decides whether to share it. Some
 * results feed other calls. The ErrorCallback from createGraphQLErrorHandler goes into
 * createGraphQLClientProvider, and the GraphQlSession it returns is needed by the AlveRio, direct
 * debit, auth, inbox and wallet repositories. createDirectDebitRepository also takes the
 * AccountRepository from createAccountRepository, so those inputs must be built first.
 */
package app.di2

import okhttp3.Headers
import analytics.Analytics
import app.bus.EventBus
import app.config.BrandSettings
import app.core2.ApiErrorMapper
import app.graphql2.GraphQlSession
import app.network.EventBusErrorHandler
import app.network.GraphQLClientProvider
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import app.permissions.Entitlements
import app.response.StatementMapper
import app.webview2.WebViewEventListener
import events.EventLogger
import dispatch.Dispatchers
import uk.co.alviro.android.ApiService
import uk.co.alviro.auth.TokenContainer
import uk.co.alviro.auth.TokenRefresher
import uk.co.alviro.bff_rest.BffRestApi
import uk.co.alviro.creditcard.core.repo.AccountRepository
import uk.co.alviro.creditcard.core.repo.AccountRepositoryImpl
import uk.co.alviro.creditcard.core.repo.AuthRepositoryImp
import uk.co.alviro.creditcard.core.repo.CardRepository
import uk.co.alviro.creditcard.core.repo.CardRepositoryImpl
import uk.co.alviro.creditcard.core.repo.CardsRepositoryImpl
import uk.co.alviro.creditcard.core.repo.FasterPaymentsRepositoryImpl
import uk.co.alviro.creditcard.core.repo.FeatureRepositoryImpl
import uk.co.alviro.creditcard.core.repo.InboxRepositoryImpl
import uk.co.alviro.creditcard.core.repo.NativePaymentsRepositoryImpl
import uk.co.alviro.creditcard.core.repo.NotificationRepositoryImpl
import uk.co.alviro.creditcard.core.repo.PreferenceRepositoryImpl
import uk.co.alviro.creditcard.core.repo.WalletRepositoryImpl
import uk.co.alviro.creditcard.core.repo.WelcomePortalRepositoryImpl
import uk.co.alviro.creditcard.core.repo.OtpRepository
import uk.co.alviro.creditcard.core.repo.MarketingRepository
import uk.co.alviro.creditcard.core.repo.StatementRepository
import uk.co.alviro.creditcard.core.repo.NotificationRepository
import uk.co.alviro.creditcard.core.repo.InboxRepository
import uk.co.alviro.creditcard.core.repo.PaymentRepository
import uk.co.alviro.creditcard.core.repo.SettingsRepository
import uk.co.alviro.creditcard.core.repo.StatementsDeliveryRepository
import uk.co.alviro.creditcard.core.repo.UiStateRepository
import uk.co.alviro.creditcard.core.repo.WidgetRepository
import uk.co.alviro.creditcard.core.repo.data.local.LocalCardDataStore
import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepository
import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepositoryImpl
import uk.co.alviro.creditcard.direct_debit.DirectDebitRepository
import uk.co.alviro.creditcard.direct_debit.DirectDebitRepositoryImpl
import uk.co.alviro.creditcard.library_api_acquisitions.AcquisitionsApi
import uk.co.alviro.graphql.ErrorCallback

/**
 * Has no fields or constructor parameters, so it can be created anywhere and every method depends
 * only on its arguments.
 */
class RepositoryModule {

    /**
     * Needs a GraphQlSession, so createGraphQLClientProvider must run before this method.
     */
    fun createAlveRioRepository(
        connectionClient: ApiService,
        modelMapper: StatementMapper,
        database: LocalCardDataStore,
        exceptionManager: ApiErrorMapper,
        analytics: Analytics,
        eventLogger: EventLogger,
        logger: WebViewEventListener,
        dispatchers: Dispatchers,
        graphQLClientProvider: GraphQlSession,
        userPermissions: PermissionsProvider,
    ): AlveRioRepository {
        // Arguments go by position, so their order must match the AlveRioRepositoryImpl
        // constructor; the object is returned typed as AlveRioRepository.
        return AlveRioRepositoryImpl(
            connectionClient,
            modelMapper,
            database,
            exceptionManager,
            analytics,
            eventLogger,
            logger,
            dispatchers,
            graphQLClientProvider,
            userPermissions
        )
    }

    /**
     * Its result is a required input of createDirectDebitRepository, and it is the only factory
     * here that takes Entitlements.
     */
    fun createAccountRepository(
        connectionClient: ApiService,
        modelMapper: StatementMapper,
        database: LocalCardDataStore,
        userEntitlements: Entitlements,
        exceptionManager: ApiErrorMapper,
        analytics: Analytics,
        eventLogger: EventLogger,
        logger: WebViewEventListener,
        dispatchers: Dispatchers
    ): AccountRepository {
        // The order here must follow the AccountRepositoryImpl constructor, with userEntitlements
        // passed fourth.
        return AccountRepositoryImpl(
            connectionClient,
            modelMapper,
            database,
            userEntitlements,
            exceptionManager,
            analytics,
            eventLogger,
            logger,
            dispatchers
        )
    }

    /**
     * Takes three remote clients (ApiService, AcquisitionsApi and BffRestApi) besides the local
     * store, and nothing produced by the other factories.
     */
    fun createCardRepository(
        database: LocalCardDataStore,
        connectionClient: ApiService,
        acquisitionConnectionClient: AcquisitionsApi,
        bffRestConnectionClientInterface: BffRestApi,
        exceptionManager: ApiErrorMapper,
        analytics: Analytics,
        eventLogger: EventLogger,
        logger: WebViewEventListener,
        dispatchers: Dispatchers
    ): CardRepository {
        // The store is passed first here, unlike most other factories, matching the
        // CardRepositoryImpl parameter order.
        return CardRepositoryImpl(
            database,
            connectionClient,
            acquisitionConnectionClient,
            bffRestConnectionClientInterface,
            exceptionManager,
            analytics,
            eventLogger,
            logger,
            dispatchers
        )
    }

    /**
     * Depends on two outputs of this class, the GraphQlSession and the AccountRepository, so both
     * must exist before the call.
     */
    fun createDirectDebitRepository(
        connectionClient: ApiService,
        exceptionManager: ApiErrorMapper,
        analytics: Analytics,
        eventLogger: EventLogger,
        logger: WebViewEventListener,
        dispatchers: Dispatchers,
        graphQLClientProvider: GraphQlSession,
        userPermissions: PermissionsProvider,
        accountRepository: AccountRepository
    ): DirectDebitRepository {
        // accountRepository is passed last, after the session and permissions, following the
        // DirectDebitRepositoryImpl constructor order.
        return DirectDebitRepositoryImpl(
            connectionClient,
            exceptionManager,
            analytics,
            eventLogger,
            logger,
            dispatchers,
            graphQLClientProvider,
            userPermissions,
            accountRepository
        )
    }

    /**
     * Builds AuthRepositoryImp but exposes it only as OtpRepository, so callers reach just that
     * interface's members.
     */
    fun createAuthRepository(
        connectionClient: ApiService,
        acquisitionConnectionClient: AcquisitionsApi,
        bffRestConnectionClient: BffRestApi,
        modelMapper: StatementMapper,
        database: LocalCardDataStore,
        exceptionManager: ApiErrorMapper,
        analytics: Analytics,
        eventLogger: EventLogger,
        logger: WebViewEventListener,
        dispatchers: Dispatchers,
        userPermissions: PermissionsProvider,
        graphQLClientProvider: GraphQlSession
    ): OtpRepository {
        // Here userPermissions comes before graphQLClientProvider, the reverse of
        // createAlveRioRepository, because this call follows AuthRepositoryImp's own order.
        return AuthRepositoryImp(
            connectionClient,
            acquisitionConnectionClient,
            bffRestConnectionClient,
            modelMapper,
            database,
            exceptionManager,
            analytics,
            eventLogger,
            logger,
            dispatchers,
            userPermissions,
            graphQLClientProvider
        )
    }

    /**
     * Uses only the BffRestApi client and the shared error, analytics, logging and dispatcher
     * inputs; the FeatureRepositoryImpl is returned as a NotificationRepository.
     */
    fun createFeatureRepository(
        bffRestConnectionClientInterface: BffRestApi,
        exceptionManager: ApiErrorMapper,
        analytics: Analytics,
        eventLogger: EventLogger,
        logger: WebViewEventListener,
        dispatchers: Dispatchers
    ): NotificationRepository {
        return FeatureRepositoryImpl(
            bffRestConnectionClientInterface,
            exceptionManager,
            analytics,
            eventLogger,
            logger,
            dispatchers
        )
    }

    /**
     * Returns CardsRepositoryImpl typed as MarketingRepository; it takes the same eight inputs, in
     * the same order, as createFasterPaymentsRepository and createNotificationRepository.
     */
    fun createCardsRepository(
        connectionClient: ApiService,
        modelMapper: StatementMapper,
        database: LocalCardDataStore,
        exceptionManager: ApiErrorMapper,
        analytics: Analytics,
        eventLogger: EventLogger,
        logger: WebViewEventListener,
        dispatchers: Dispatchers
    ): MarketingRepository {
        return CardsRepositoryImpl(
            connectionClient, modelMapper, database, exceptionManager, analytics,
            eventLogger, logger, dispatchers
        )
    }

    /**
     * Exposes FasterPaymentsRepositoryImpl only through the StatementRepository interface.
     */
    fun createFasterPaymentsRepository(
        connectionClient: ApiService,
        modelMapper: StatementMapper,
        database: LocalCardDataStore,
        exceptionManager: ApiErrorMapper,
        analytics: Analytics,
        eventLogger: EventLogger,
        logger: WebViewEventListener,
        dispatchers: Dispatchers
    ): StatementRepository {
        return FasterPaymentsRepositoryImpl(
            connectionClient, modelMapper, database, exceptionManager, analytics,
            eventLogger, logger, dispatchers
        )
    }

    /**
     * Assembles the GraphQL session: the server URL comes from the brand settings' environment,
     * while token handling, error reporting and permissions are delegated to the objects passed
     * in.
     */
    fun createGraphQLClientProvider(
        remoteConfig: BrandSettings,
        tokenContainer: TokenContainer,
        refreshHandler: TokenRefresher,
        errorHandler: ErrorCallback,
        permissionsProvider: PermissionsProvider
    ): GraphQlSession {
        // bffURL is read once, when this method runs. Headers.headersOf takes alternating names
        // and values, so the six strings give three fixed headers, and newBuilder().build() yields
        // a new Headers with the same entries.
        return GraphQLClientProvider(
            serverUrl = remoteConfig.environment.bffURL,
            headers = Headers.headersOf(
                "X-App-Brand", "ExampleBrand",
                "X-App-Platform", "Android",
                "X-App-Version", "2023.50.1"
            ).newBuilder()
                .build(),
            tokenContainer = tokenContainer,
            refreshHandler = refreshHandler,
            errorHandler = errorHandler,
            permissionsProvider = permissionsProvider
        )
    }

    /**
     * Creates the ErrorCallback that createGraphQLClientProvider needs, so it has to be called
     * first.
     */
    fun createGraphQLErrorHandler(): ErrorCallback {
        // EventBus is referenced as an object, so every handler created here is given the same
        // single EventBus instance.
        return EventBusErrorHandler(eventBus = EventBus)
    }

    /**
     * Takes the GraphQlSession as well as both REST clients, so the session must be created
     * beforehand; no local store is passed.
     */
    fun createInboxRepository(
        connectionClient: ApiService,
        bffRestConnectionClient: BffRestApi,
        graphQLClientProvider: GraphQlSession,
        modelMapper: StatementMapper,
        exceptionManager: ApiErrorMapper,
        analytics: Analytics,
        eventLogger: EventLogger,
        logger: WebViewEventListener,
        dispatchers: Dispatchers
    ): InboxRepository {
        // Arguments follow InboxRepositoryImpl's order, with the session third and before the
        // mapper.
        return InboxRepositoryImpl(
            connectionClient,
            bffRestConnectionClient,
            graphQLClientProvider,
            modelMapper,
            exceptionManager,
            analytics,
            eventLogger,
            logger,
            dispatchers
        )
    }

    /**
     * Analytics arrives as newDayAnalytics, and permissionsProvider sits between it and
     * eventLogger, the order NativePaymentsRepositoryImpl expects; the result is typed
     * PaymentRepository.
     */
    fun createNativePaymentsRepository(
        connectionClient: ApiService,
        modelMapper: StatementMapper,
        exceptionManager: ApiErrorMapper,
        newDayAnalytics: Analytics,
        permissionsProvider: PermissionsProvider,
        eventLogger: EventLogger,
        logger: WebViewEventListener,
        dispatchers: Dispatchers
    ): PaymentRepository {
        return NativePaymentsRepositoryImpl(
            connectionClient,
            modelMapper,
            exceptionManager,
            newDayAnalytics,
            permissionsProvider,
            eventLogger,
            logger,
            dispatchers
        )
    }

    /**
     * Returns NotificationRepositoryImpl as SettingsRepository, built from the same inputs as
     * createCardsRepository.
     */
    fun createNotificationRepository(
        connectionClient: ApiService,
        modelMapper: StatementMapper,
        database: LocalCardDataStore,
        exceptionManager: ApiErrorMapper,
        analytics: Analytics,
        eventLogger: EventLogger,
        logger: WebViewEventListener,
        dispatchers: Dispatchers
    ): SettingsRepository {
        return NotificationRepositoryImpl(
            connectionClient,
            modelMapper,
            database,
            exceptionManager,
            analytics,
            eventLogger,
            logger,
            dispatchers
        )
    }

    /**
     * Like createWelcomePortalRepository, this takes no local store; the PreferenceRepositoryImpl
     * is exposed as StatementsDeliveryRepository.
     */
    fun createPreferenceRepository(
        connectionClient: ApiService,
        modelMapper: StatementMapper,
        exceptionManager: ApiErrorMapper,
        analytics: Analytics,
        eventLogger: EventLogger,
        logger: WebViewEventListener,
        dispatchers: Dispatchers
    ): StatementsDeliveryRepository {
        return PreferenceRepositoryImpl(
            connectionClient,
            modelMapper,
            exceptionManager,
            analytics,
            eventLogger,
            logger,
            dispatchers
        )
    }

    /**
     * Gets no ApiService or BffRestApi. Apart from the shared inputs, it receives only the
     * GraphQlSession, RemoteConfig and permissions.
     */
    fun createWalletRepository(
        database: LocalCardDataStore,
        exceptionManager: ApiErrorMapper,
        analytics: Analytics,
        eventLogger: EventLogger,
        logger: WebViewEventListener,
        dispatchers: Dispatchers,
        remoteConfigProvider: RemoteConfig,
        permissions: PermissionsProvider,
        graphQLClientProvider: GraphQlSession
    ): UiStateRepository {
        // The store goes first and the session last, matching WalletRepositoryImpl; the result is
        // typed UiStateRepository.
        return WalletRepositoryImpl(
            database,
            exceptionManager,
            analytics,
            eventLogger,
            logger,
            dispatchers,
            remoteConfigProvider,
            permissions,
            graphQLClientProvider
        )
    }

    /**
     * Takes the same seven inputs, in the same order, as createPreferenceRepository; the
     * WelcomePortalRepositoryImpl is returned as WidgetRepository.
     */
    fun createWelcomePortalRepository(
        connectionClient: ApiService,
        modelMapper: StatementMapper,
        exceptionManager: ApiErrorMapper,
        analytics: Analytics,
        eventLogger: EventLogger,
        logger: WebViewEventListener,
        dispatchers: Dispatchers
    ): WidgetRepository {
        return WelcomePortalRepositoryImpl(
            connectionClient,
            modelMapper,
            exceptionManager,
            analytics,
            eventLogger,
            logger,
            dispatchers
        )
    }
}

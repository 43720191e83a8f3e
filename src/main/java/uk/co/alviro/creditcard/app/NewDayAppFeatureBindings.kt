/*
 * Wires the feature screens outside the core flows into the app graph through three tables. The
 * first holds members injections for activities, fragments and a messaging service; the second
 * holds view models built by the consent factory; the third holds Hilt-created view models. All
 * three are plain functions that return fresh maps, which the lazy tables in NewDayAppBindings.kt
 * join with the other areas. Each entry is a lambda run with the NewDayAppGraph as receiver, so
 * every dependency is fetched from the graph when a screen is injected or a view model is
 * requested, never when the table is built. The inject* helpers hold the field setting for single
 * screens.
 */
package uk.co.alviro.creditcard.app

import androidx.lifecycle.ViewModel
import app.di2.CreditScoreUseCaseModule
import app.di2.DeeplinkHandlerProvider
import app.di2.FetchAlveRioUseCaseProvider
import app.di2.InterestCalculatorProvider
import app.di2.RewardsProviderModule
import app.injection.EventLogActivityInjector
import app.nameoptions.NameOptionsUseCase
import app.queries.PersonalLoanQuery
import app.rewards.query.RewardsQuery
import app.welcome.UpdateWelcomeStatusUseCaseProvider
import app.welcome.WelcomePortalUseCaseProvider
import domain.GetInterestReliefStatusUseCase
import domain.InterestReliefOptInUseCase
import domain.usecase.FetchProfileUseCase
import rewards.RewardsUseCase
import ui.settings.ApiSettingsFragment
import ui.settings.EnvironmentSwitchFragment
import ui.settings.SettingsViewModel
import uk.co.alviro.creditcard.carbon_calculator.ui.CarbonCalculatorActivity
import uk.co.alviro.creditcard.carbon_calculator.ui.CarbonCalculatorViewModel
import uk.co.alviro.creditcard.carbon_calculator.ui.CarbonCalculatorViewModelProvider
import uk.co.alviro.creditcard.chat.unauthenticated.UnAuthenticatedChatFragment
import uk.co.alviro.creditcard.chat.unauthenticated.UnAuthenticatedChatFragmentSetters
import uk.co.alviro.creditcard.chat.unauthenticated.UnAuthenticatedChatViewModel
import uk.co.alviro.creditcard.chat.unauthenticated.UnAuthenticatedChatViewModelProvider
import uk.co.alviro.creditcard.credit_coach.AlveRioEligibilityActivity
import uk.co.alviro.creditcard.credit_coach.AlveRioEligibilityInjector
import uk.co.alviro.creditcard.credit_coach.AlveRioEntryActivity
import uk.co.alviro.creditcard.credit_coach.AlveRioEntryInjector
import uk.co.alviro.creditcard.credit_coach.AlveRioInterstitialActivity
import uk.co.alviro.creditcard.credit_coach.AlveRioInterstitialInjector
import uk.co.alviro.creditcard.credit_coach.recalculator.AlveRioCalculatorViewModel
import uk.co.alviro.creditcard.credit_coach.recalculator.AlveRioRepaymentCalculatorActivity
import uk.co.alviro.creditcard.credit_coach.recalculator.RepaymentCalculatorInjector
import uk.co.alviro.creditcard.credit_coach.summary.AlveRioEligibilityViewModel
import uk.co.alviro.creditcard.credit_coach.summary.AlveRioViewModelCompose
import uk.co.alviro.creditcard.credit_coach.usecase.GetAlveRioDataUseCase
import uk.co.alviro.creditcard.credit_coach.usecase.LoadAlveRioDataUseCase
import uk.co.alviro.creditcard.credit_coach.usecase.ResetAlveRioUseCase
import uk.co.alviro.creditcard.credit_coach.usecase.SaveAlveRioPageUseCase
import uk.co.alviro.creditcard.credit_coach.terms_and_conditions.AlveRioRegisterTermsConditionsActivity
import uk.co.alviro.creditcard.credit_coach.terms_and_conditions.AlveRioRegisterTermsConditionsViewModel
import uk.co.alviro.creditcard.credit_coach.terms_and_conditions.RegisterTermsInjector
import uk.co.alviro.creditcard.credit_coach.usecase.UpdateAlveRioRegistrationUseCase
import uk.co.alviro.creditcard.deeplink.NewDayDeepLinkActivity
import uk.co.alviro.creditcard.deeplink.NewDayDeepLinkInjector
import uk.co.alviro.creditcard.feature_card_name_options.CardNameOptionsActivity
import uk.co.alviro.creditcard.feature_card_name_options.CardNameOptionsModel
import uk.co.alviro.creditcard.feature_card_name_options.data.repository.CardNameOptionsRepositoryImpl
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalActivity
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalViewModel
import uk.co.alviro.creditcard.feature_welcome_portal.usecases.GetCardsUseCase
import uk.co.alviro.creditcard.gpay.ui.WalletLoadInterstitialActivity
import uk.co.alviro.creditcard.gpay.ui.WalletLoadInterstitialViewModel
import uk.co.alviro.creditcard.interest_relief.InterestReliefActivity
import uk.co.alviro.creditcard.interest_relief.InterestReliefViewModel
import uk.co.alviro.creditcard.interest_relief.repository.InterestReliefDataSource
import uk.co.alviro.creditcard.loans.PersonalLoanActivity
import uk.co.alviro.creditcard.loans.PersonalLoanViewModel
import uk.co.alviro.creditcard.loans.data.repository.PersonalLoansRepositoryImpl
import uk.co.alviro.creditcard.notifications.service.NewDayMessagingService
import uk.co.alviro.creditcard.rewards.data.repository.RewardsRepositoryImpl
import uk.co.alviro.creditcard.rewards.ui.RewardsActivity
import uk.co.alviro.creditcard.rewards.ui.RewardsFieldInjector
import uk.co.alviro.creditcard.rewards.ui.RewardsViewModel
import uk.co.alviro.creditcard.rewards.ui.RewardsViewModelNameProvider
import uk.co.alviro.creditcard.shared_usecases.RepoLookupUseCase
import uk.co.alviro.creditcard.ui.card_details_promo_interstitial.CardDetailsPromoInterstitialActivity
import uk.co.alviro.creditcard.ui.card_details_promo_interstitial.CardDetailsPromoInterstitialFieldInjector
import uk.co.alviro.creditcard.ui.card_details_promo_interstitial.CardDetailsPromoInterstitialViewModel
import uk.co.alviro.creditcard.ui.card_details_promo_interstitial.CardDetailsPromoInterstitialViewModelNameProvider
import uk.co.alviro.creditcard.ui.event_logs.EventLogActivity
import uk.co.alviro.creditcard.ui.going_paperless_interstitial.GoingPaperlessInterstitialActivity
import uk.co.alviro.creditcard.ui.going_paperless_interstitial.GoingPaperlessInterstitialFieldInjector
import uk.co.alviro.creditcard.ui.going_paperless_interstitial.GoingPaperlessInterstitialViewModel
import uk.co.alviro.creditcard.ui.interstitial.AccountInterstitialActivity
import uk.co.alviro.creditcard.ui.interstitial.AccountInterstitialViewModel
import uk.co.alviro.creditcard.ui.pulse_migration.PulseMigrationActivity
import uk.co.alviro.ico_consent.IcoConsentBottomSheetFragment
import uk.co.alviro.ico_consent.IcoConsentBottomSheetFragmentInjector
import uk.co.alviro.ico_consent.IcoConsentViewModel

// ............... Other features: credit coach, welcome portal, rewards, loans, chat, settings ...............

internal fun NewDayAppGraph.interestReliefDataSource(): InterestReliefDataSource =
    interestReliefModule.provideRepository(
        graphQlSession(), interestReliefModule.provideStateQuery(), interestReliefModule.provideOptInMutation(),
    )

/**
 * Runs the shared base activity injection, then sets the screen's own theme from the graph's
 * themeColors.
 */
internal fun NewDayAppGraph.injectRewardsActivity(activity: RewardsActivity) {
    injectBaseHiltActivity(activity)
    RewardsFieldInjector.injectTheme(activity, themeColors())
}

/**
 * Needs nothing beyond the base activity fields; the CarbonCalculatorActivity entry below calls
 * this helper.
 */
internal fun NewDayAppGraph.injectCarbonCalculatorActivity(activity: CarbonCalculatorActivity) {
    injectBaseHiltActivity(activity)
}

internal fun NewDayAppGraph.injectCardDetailsPromoInterstitialActivity(activity: CardDetailsPromoInterstitialActivity) {
    injectBaseHiltActivity(activity)
    CardDetailsPromoInterstitialFieldInjector.injectTheme(activity, themeColors())
}

internal fun NewDayAppGraph.injectWalletLoadInterstitialActivity(activity: WalletLoadInterstitialActivity) {
    injectBaseHiltActivity(activity)
}

/**
 * Unlike the screens that use field-injector setters, this screen gets its theme assigned as a
 * property on the activity.
 */
internal fun NewDayAppGraph.injectInterestReliefActivity(activity: InterestReliefActivity) {
    injectBaseHiltActivity(activity)
    activity.theme = themeColors()
}

internal fun NewDayAppGraph.injectPersonalLoanActivity(activity: PersonalLoanActivity) {
    injectBaseHiltActivity(activity)
    activity.theme = themeColors()
}

/**
 * The fragment receives only the chat engine and the build info; no base activity or fragment
 * injection runs for it.
 */
internal fun NewDayAppGraph.injectUnAuthenticatedChatFragment(fragment: UnAuthenticatedChatFragment) {
    UnAuthenticatedChatFragmentSetters.setChatEngine(fragment, chatEngine())
    UnAuthenticatedChatFragmentSetters.setProvider(fragment, buildConfigInfoProvider())
}

/**
 * Each entry is keyed by its class's name through injection, so the dispatching injector finds it
 * by the exact runtime class of the screen, and a subclass of a listed class has a different name
 * and no entry. mapOf keeps the last of two equal keys, so listing a class twice drops the first
 * lambda.
 */
internal fun featureAndroidInjectors(): Map<String, MembersInjection> = mapOf<String, MembersInjection>(
    // A Hilt activity that leaves AndroidInjection on as well.
    injection<CarbonCalculatorActivity> { injectCarbonCalculatorActivity(it) },
    injection<AlveRioEntryActivity> {
        // Like the other credit coach screens, this one runs the shared view-model activity step
        // first. It then adds its remote-config args and its theme.
        injectViewModelActivity(it)
        AlveRioEntryInjector.injectArgs(it, remoteConfig())
        AlveRioEntryInjector.injectTheme(it, themeColors())
    },
    injection<AlveRioEligibilityActivity> {
        injectViewModelActivity(it)
        AlveRioEligibilityInjector.injectTheme(it, themeColors())
    },
    injection<AlveRioInterstitialActivity> {
        injectViewModelActivity(it)
        AlveRioInterstitialInjector.injectTheme(it, themeColors())
    },
    injection<AlveRioRegisterTermsConditionsActivity> {
        injectViewModelActivity(it)
        RegisterTermsInjector.injectTheme(it, themeColors())
    },
    injection<AlveRioRepaymentCalculatorActivity> {
        injectViewModelActivity(it)
        RepaymentCalculatorInjector.injectTheme(it, themeColors())
    },
    injection<WelcomePortalActivity> { injectViewModelActivity(it) },
    injection<CardNameOptionsActivity> { injectViewModelActivity(it) },
    injection<GoingPaperlessInterstitialActivity> {
        injectViewModelActivity(it)
        GoingPaperlessInterstitialFieldInjector.injectTheme(it, themeColors())
    },
    injection<AccountInterstitialActivity> {
        injectViewModelActivity(it)
        // The theme is assigned as a property here, not through a field-injector setter.
        it.theme = themeColors()
    },
    injection<PulseMigrationActivity> { injectViewModelActivity(it) },
    injection<EventLogActivity> {
        // The event log screen takes the event logger and the feature toggles on top of the shared
        // view-model activity fields.
        injectViewModelActivity(it)
        EventLogActivityInjector.injectEventLogger(it, eventLogger())
        EventLogActivityInjector.injectEventFormatter(it, featureToggles())
    },
    injection<NewDayDeepLinkActivity> {
        injectBaseHiltActivity(it)
        // Asks DeeplinkHandlerProvider for a handler from appModule each time this activity is
        // injected.
        NewDayDeepLinkInjector.injectMapper(it, DeeplinkHandlerProvider.provideDeeplinkHandler(appModule))
    },
    injection<IcoConsentBottomSheetFragment> {
        // The bottom sheet receives the consent view-model factory, which serves
        // IcoConsentViewModel from featureConsentViewModels below.
        IcoConsentBottomSheetFragmentInjector.injectViewModel(it, consentViewModelFactory())
    },
    injection<ApiSettingsFragment> { injectViewModelFragment(it) },
    injection<EnvironmentSwitchFragment> { injectViewModelFragment(it) },
    injection<NewDayMessagingService> {
        // This entry is a service, not a screen: its three fields are assigned directly and no
        // base injection runs.
        it.notificationManager = notificationManagerProvider()
        it.chatProvider = chatSessionController()
        it.marketingPushNotifications = featureFlagChecker()
    },
)

/**
 * Keys are the classes the lambdas return, which consent takes from the reified type. For example,
 * consent { IcoConsentViewModel(localCardDataStore()) } is stored under
 * IcoConsentViewModel::class.java. Every lambda runs again on each provider call, so each request
 * builds a new view model with new use cases.
 */
internal fun featureConsentViewModels(): Map<Class<out ViewModel>, ConsentViewModelCreator> = mapOf<Class<out ViewModel>, ConsentViewModelCreator>(
    consent {
        // The fetch use case comes from FetchAlveRioUseCaseProvider over useCaseModule, as it does
        // for the register-terms view model below.
        AlveRioEligibilityViewModel(
            FetchAlveRioUseCaseProvider.provideFetchAlveRioUseCase(useCaseModule, alveRioRepository()),
            analytics(),
            logger(),
            canShowAlveRioInterstitialUseCase(),
            resourcesHelper(),
        )
    },
    consent {
        // Seven dependencies are built here around alveRioRepository(): the fetch use case, five
        // use cases and the credit score use case, and each makes its own call to
        // alveRioRepository(). Whether those calls return one repository is decided by the graph.
        AlveRioViewModelCompose(
            FetchAlveRioUseCaseProvider.provideFetchAlveRioUseCase(useCaseModule, alveRioRepository()),
            LoadAlveRioDataUseCase(alveRioRepository()),
            ResetAlveRioUseCase(alveRioRepository()),
            SaveAlveRioPageUseCase(alveRioRepository()),
            CreditScoreUseCaseModule.provideCreditScoreUseCase(useCaseModule, alveRioRepository()),
            GetAlveRioDataUseCase(alveRioRepository()),
            accountFetchUseCase(),
            permissionsProvider(),
            analytics(),
            logger(),
            resourcesHelper(),
        )
    },
    consent {
        // The calculator view model gets its interest calculator from appModule, not from
        // useCaseModule.
        AlveRioCalculatorViewModel(
            accountRefreshUseCase(),
            InterestCalculatorProvider.provideInterestCalculator(appModule),
            logger(),
            analytics(),
            resourcesHelper(),
        )
    },
    consent {
        // This view model pairs the same fetch and credit score use cases as
        // AlveRioViewModelCompose with a registration use case over alveRioRepository().
        AlveRioRegisterTermsConditionsViewModel(
            FetchAlveRioUseCaseProvider.provideFetchAlveRioUseCase(useCaseModule, alveRioRepository()),
            UpdateAlveRioRegistrationUseCase(alveRioRepository()),
            CreditScoreUseCaseModule.provideCreditScoreUseCase(useCaseModule, alveRioRepository()),
            permissionsProvider(),
            analytics(),
            logger(),
            resourcesHelper(),
            accountFetchUseCase(),
            interestSource(),
            remoteConfig(),
        )
    },
    consent {
        // Both welcome use cases come from welcomePortalUseCaseFactory over widgetRepository(),
        // while the cards use case wraps marketingRepository().
        WelcomePortalViewModel(
            permissionsProvider(),
            welcomeFetchUseCase(),
            accountRefreshUseCase(),
            RewardsProviderModule.provideRewardsProvider(useCaseModule, statementsDeliveryRepository()),
            UpdateWelcomeStatusUseCaseProvider.provideUpdateWelcomeStatusUseCase(welcomePortalUseCaseFactory, widgetRepository()),
            WelcomePortalUseCaseProvider.provideWelcomeUseCase(welcomePortalUseCaseFactory, widgetRepository()),
            GetCardsUseCase(marketingRepository()),
            logger(),
            canShowAddToGooglePayButtonUseCase(),
            paymentSheetRepository(),
            uiStateRepository(),
            featureDataSyncUseCase(),
            buildConfigInfoProvider(),
            analytics(),
        )
    },
    consent {
        // The repository and its use case are built inline for each new view model, so they are
        // never shared with another entry.
        CardNameOptionsModel(
            permissionsProvider(),
            logger(),
            analytics(),
            appNavigator(),
            NameOptionsUseCase(
                CardNameOptionsRepositoryImpl(apiErrorMapper(), analytics(), eventLogger(), logger(), dispatchers(), graphQlSession())
            ),
            buildConfigInfoProvider(),
        )
    },
    consent { GoingPaperlessInterstitialViewModel(RepoLookupUseCase(settingsRepository())) },
    consent { AccountInterstitialViewModel(analytics(), RepoLookupUseCase(settingsRepository()), logger()) },
    consent { SettingsViewModel(cardRepositoryImpl(), brandSettings(), graphQlSession()) },
    consent { IcoConsentViewModel(localCardDataStore()) },
)

/**
 * Keys are strings, taken either from a name provider or from the class name. A key must equal the
 * view model's class name for the Class lookup in the view-model component to find it. Every
 * creator here ignores the SavedStateHandle argument.
 */
internal fun featureHiltViewModels(): Map<String, HiltViewModelCreator> = mapOf<String, HiltViewModelCreator>(
    hilt(RewardsViewModelNameProvider.provideName()) { graph, _ ->
        with(graph) {
            // with(graph) makes the graph the receiver so its bindings can be called bare. A new
            // repository and use case come with every new RewardsViewModel.
            RewardsViewModel(
                appNavigator(),
                RewardsUseCase(
                    RewardsRepositoryImpl(
                        apiErrorMapper(), analytics(), eventLogger(), logger(), dispatchers(), graphQlSession(), RewardsQuery(),
                    )
                ),
                remoteConfig(),
            )
        }
    },
    hilt(CarbonCalculatorViewModelProvider.viewModelName()) { graph, _ ->
        with(graph) { CarbonCalculatorViewModel(remoteConfig(), analytics()) }
    },
    hilt(CardDetailsPromoInterstitialViewModelNameProvider.provideName()) { graph, _ ->
        with(graph) { CardDetailsPromoInterstitialViewModel(localCardDataStore(), appNavigator(), analytics()) }
    },
    hilt(UnAuthenticatedChatViewModelProvider.viewModelName()) { graph, _ ->
        with(graph) { UnAuthenticatedChatViewModel(chatSessionController(), chatEngine(), analytics()) }
    },
    hilt(PersonalLoanViewModel::class.java.name) { graph, _ ->
        with(graph) {
            // PersonalLoansRepositoryImpl also takes buildConfigInfoProvider and its query, on top
            // of the arguments that the rewards repository receives.
            PersonalLoanViewModel(
                FetchProfileUseCase(
                    PersonalLoansRepositoryImpl(
                        apiErrorMapper(), analytics(), eventLogger(), logger(), dispatchers(), graphQlSession(),
                        buildConfigInfoProvider(), PersonalLoanQuery(),
                    )
                ),
                analytics(),
                remoteConfig(),
                appNavigator(),
            )
        }
    },
    hilt(InterestReliefViewModel::class.java.name) { graph, _ ->
        with(graph) {
            // interestReliefDataSource is called once for each use case, so the status and opt-in
            // use cases each receive their own provideRepository result.
            InterestReliefViewModel(
                GetInterestReliefStatusUseCase(interestReliefDataSource()),
                InterestReliefOptInUseCase(interestReliefDataSource()),
                appNavigator(),
                localCardDataStore(),
                remoteConfig(),
                analytics(),
            )
        }
    },
    hilt(WalletLoadInterstitialViewModel::class.java.name) { graph, _ ->
        with(graph) { WalletLoadInterstitialViewModel(featureDataSyncUseCase(), paymentSheetRepository(), logger(), appNavigator()) }
    },
)

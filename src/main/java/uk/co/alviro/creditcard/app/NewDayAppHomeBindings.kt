/*
 * Wires the home screens (main tabs, account summary, transactions, statements, my card, pay,
 * more, web and PDF views) by hand as extension functions on NewDayAppGraph. Shared repositories
 * are built inside single with a fixed key, while use-case functions call their provider again on
 * every call and pass in the graph's repositories. Each injectX function runs the shared base
 * injector for its screen type first, then sets that screen's own fields through its injector
 * object. Three maps then act as lookup tables: member injection keyed by string, consent view
 * models keyed by class, and hilt view models keyed by the string each key provider returns.
 */
package uk.co.alviro.creditcard.app

import androidx.lifecycle.ViewModel
import app.di2.AccountSummaryUseCaseModule
import app.di2.AccountUseCaseModule
import app.di2.AppRouterModule
import app.di2.CardActivationUseCaseModule
import app.di2.GetWebAuthHeadersProvider
import app.di2.GetWebFirstStepAuthHeadersProvider
import app.di2.MoreViewModelProvider
import app.di2.RewardsCatalogModule
import app.di2.RewardsProviderModule
import app.di2.SettingsRefreshUseCaseProvider
import app.di2.SavePdfUseCaseModule
import app.di2.StatementDownloadUseCaseModule
import app.di2.StatementsListUseCaseModule
import app.di2.StatementsUseCaseModule
import app.operation.CardsToActivateQuery
import app.operation.MyCardQuery
import transactions.GetTransactionsForOccurrenceUseCase
import transactions.GetUnStatementedTransactionsUseCase
import uk.co.alviro.creditcard.core.repo.StatementDateRepository
import uk.co.alviro.creditcard.accountsummary.AccountSummaryComposeFragment
import uk.co.alviro.creditcard.accountsummary.AccountSummaryComposeInjector
import uk.co.alviro.creditcard.accountsummary.AccountSummaryFragment
import uk.co.alviro.creditcard.accountsummary.AccountSummaryFragmentBinder
import uk.co.alviro.creditcard.accountsummary.AccountSummaryViewModel
import uk.co.alviro.creditcard.accountsummary.AccountSummaryViewModelKeyProvider
import uk.co.alviro.creditcard.accountsummary.AccountSummaryWebFragment
import uk.co.alviro.creditcard.accountsummary.AccountSummaryWebFragmentBinder
import uk.co.alviro.creditcard.accountsummary.AccountSummaryWebViewModel
import uk.co.alviro.creditcard.accountsummary.AccountSummaryWebViewModelKeyProvider_Impl
import uk.co.alviro.creditcard.accountsummary.balance_breakdown.BalanceBreakdownFragment
import uk.co.alviro.creditcard.accountsummary.balance_breakdown.BalanceBreakdownViewModel
import uk.co.alviro.creditcard.accountsummary.balance_breakdown.BalanceBreakdownViewModelKey
import uk.co.alviro.creditcard.accountsummary.cashback.CashbackFragment
import uk.co.alviro.creditcard.accountsummary.cashback.CashbackFragmentFieldInjector
import uk.co.alviro.creditcard.accountsummary.cashback.CashbackInterstitialViewModel
import uk.co.alviro.creditcard.accountsummary.cashback.CashbackInterstitialViewModelKey
import uk.co.alviro.creditcard.accountsummary.pay_breakdown.PayBreakdownInterstitialFragment
import uk.co.alviro.creditcard.accountsummary.pay_breakdown.PayBreakdownInterstitialFragmentMembersInjector
import uk.co.alviro.creditcard.accountsummary.pay_breakdown.PayBreakdownInterstitialViewModel
import uk.co.alviro.creditcard.accountsummary.pay_breakdown.PayBreakdownInterstitialViewModelKeyProvider
import uk.co.alviro.creditcard.core.ui.webview.WebDialogFragment
import uk.co.alviro.creditcard.core.ui.webview.WebDialogFragmentInjector
import uk.co.alviro.creditcard.core.ui.webview.WebViewFragment
import uk.co.alviro.creditcard.core.ui.webview.WebViewFragmentInjector
import uk.co.alviro.creditcard.core.ui.webview.WebViewViewModel
import uk.co.alviro.creditcard.feature_inbox.ui.InboxActivity
import uk.co.alviro.creditcard.feature_inbox.ui.InboxViewModel
import uk.co.alviro.creditcard.feature_pdf_viewer.PdfActivity
import uk.co.alviro.creditcard.feature_pdf_viewer.PdfActivityInjector
import uk.co.alviro.creditcard.feature_pdf_viewer.PdfViewModel
import uk.co.alviro.creditcard.feature_statements.StatementDetailsFragment
import uk.co.alviro.creditcard.feature_statements.StatementDetailsViewModel
import uk.co.alviro.creditcard.feature_statements.StatementDetailsViewModelKeyProvider
import uk.co.alviro.creditcard.feature_statements.StatementsFragment
import uk.co.alviro.creditcard.feature_statements.StatementsFragmentNavigatorInjector
import uk.co.alviro.creditcard.feature_statements.StatementsViewModel
import uk.co.alviro.creditcard.feature_statements.StatementsViewModelKeyProvider
import uk.co.alviro.creditcard.feature_statements.statement_prefs.EStatementActivity
import uk.co.alviro.creditcard.feature_statements.usecases.GetAccountSummaryUseCase2
import uk.co.alviro.creditcard.feature_statements.usecases.GetStatementByIdUseCase
import uk.co.alviro.creditcard.feature_statements.usecases.GetStatementHistoryUseCase
import uk.co.alviro.creditcard.feature_statements.usecases.GetTransactionsUseCase
import uk.co.alviro.creditcard.feature_transactions.TransactionDetailActivity
import uk.co.alviro.creditcard.feature_transactions.TransactionDetailActivityMembersInjector
import uk.co.alviro.creditcard.feature_transactions.TransactionDetailsFragment
import uk.co.alviro.creditcard.feature_transactions.TransactionDetailsFragmentMembersInjector
import uk.co.alviro.creditcard.feature_transactions.TransactionDetailsViewModel
import uk.co.alviro.creditcard.feature_transactions.TransactionDetailsViewModelKey
import uk.co.alviro.creditcard.feature_transactions.TransactionsKeyProvider
import uk.co.alviro.creditcard.feature_transactions.TransactionsListComposeFragment
import uk.co.alviro.creditcard.feature_transactions.TransactionsListComposeViewModel
import uk.co.alviro.creditcard.feature_transactions.TransactionsListComposeViewModelKey
import uk.co.alviro.creditcard.feature_transactions.TransactionsStatementsContainerViewModel
import uk.co.alviro.creditcard.feature_transactions.TransactionsTabsFragment
import uk.co.alviro.creditcard.feature_transactions.data.repository.TransactionsRepositoryImpl
import uk.co.alviro.creditcard.feature_transactions.dispute.TransactionDisputeActivity
import uk.co.alviro.creditcard.feature_transactions.dispute.TransactionDisputeViewModel
import uk.co.alviro.creditcard.feature_transactions.dispute.TransactionDisputeViewModelKey
import uk.co.alviro.creditcard.mycard.repository.CardRepository as MyCardRepository
import uk.co.alviro.creditcard.mycard.ui.CardActivationActivity
import uk.co.alviro.creditcard.mycard.ui.CardActivationViewModel
import uk.co.alviro.creditcard.mycard.ui.CardActivationViewModelHiltModule
import uk.co.alviro.creditcard.mycard.ui.CardDetailsViewModel
import uk.co.alviro.creditcard.mycard.ui.CardDetailsViewModelHiltModule
import uk.co.alviro.creditcard.mycard.ui.MyCardFragment
import uk.co.alviro.creditcard.mycard.ui.MyCardFragmentMembersInjector
import uk.co.alviro.creditcard.mycard.ui.MyCardViewModel
import uk.co.alviro.creditcard.mycard.ui.MyCardViewModelHiltModule
import uk.co.alviro.creditcard.mycard.usecases.ActivateCardsUseCase
import uk.co.alviro.creditcard.mycard.usecases.FetchCardsUseCase
import uk.co.alviro.creditcard.mycard.usecases.RefreshCardsUseCase
import uk.co.alviro.creditcard.mycard.usecases.SetCardsBlockedUseCase
import uk.co.alviro.creditcard.shared_usecases.AccountLoadUseCase
import uk.co.alviro.creditcard.shared_usecases.CanShowInstalmentsUseCase
import uk.co.alviro.creditcard.shared_usecases.FeatureDataSyncUseCase
import uk.co.alviro.creditcard.shared_usecases.GetMostRecentStatementBalanceUseCase
import uk.co.alviro.creditcard.shared_usecases.RepoLookupUseCase
import uk.co.alviro.creditcard.shared_usecases.WelcomeFetchUseCase
import uk.co.alviro.creditcard.ui.main.MainTabsActivity
import uk.co.alviro.creditcard.ui.main.MainTabsFieldInjector
import uk.co.alviro.creditcard.ui.main.MainTabsViewModel
import uk.co.alviro.creditcard.ui.main.more.MoreActivity
import uk.co.alviro.creditcard.ui.main.more.MoreFragment
import uk.co.alviro.creditcard.ui.main.more.MoreFragmentInjector
import uk.co.alviro.creditcard.ui.main.more.MoreViewModel
import uk.co.alviro.creditcard.ui.main.pay.PayFragment
import uk.co.alviro.creditcard.ui.main.pay.PayFragmentInjector
import uk.co.alviro.creditcard.ui.main.pay.PayViewModel
import uk.co.alviro.creditcard.ui.main.pay2021.PayFragment2021
import uk.co.alviro.creditcard.ui.main.pay2021.PayFragment2021Injector
import uk.co.alviro.creditcard.ui.main.pay2021.PayViewModel2021
import uk.co.alviro.creditcard.ui.statement_prefs.EStatementViewModel
import uk.co.alviro.creditcard.ui.webview.WebViewActivity
import uk.co.alviro.creditcard.usecase.AccountFlagOneUseCase
import uk.co.alviro.creditcard.usecase.AccountFlagTwoUseCase

// ............... Home: main tabs, account summary, transactions, statements, my card .................

internal fun NewDayAppGraph.welcomeFetchUseCase(): WelcomeFetchUseCase =
    StatementDownloadUseCaseModule.provideStatementDownloadUseCase(useCaseModule, widgetRepository())
/**
 * Has no single wrapper, so each call runs StatementsUseCaseModule again over
 * profileDetailsRepository(). AccountSummaryViewModel, StatementsViewModel and
 * TransactionsListComposeViewModel all get their instance here, so a change to this provider
 * reaches all three.
 */
internal fun NewDayAppGraph.getAccountSummaryUseCase2(): GetAccountSummaryUseCase2 =
    StatementsUseCaseModule.provideStatementsUseCase(useCaseModule, profileDetailsRepository())
/**
 * Built per call from StatementsListUseCaseModule over profileDetailsRepository(). It feeds
 * AccountSummaryViewModel, StatementDetailsViewModel and TransactionsListComposeViewModel.
 */
internal fun NewDayAppGraph.getStatementByIdUseCase(): GetStatementByIdUseCase =
    StatementsListUseCaseModule.provideStatementsListUseCase(useCaseModule, profileDetailsRepository())
/**
 * Declared as the StatementDateRepository interface, so callers see only that type even though
 * TransactionsRepositoryImpl is built. The body runs through single under the key
 * "statementDateRepository"; every reader in this file goes through this function rather than
 * building the repository itself.
 */
internal fun NewDayAppGraph.statementDateRepository(): StatementDateRepository = single("statementDateRepository") {
    // Arguments are positional, so their order must match the TransactionsRepositoryImpl
    // constructor.
    TransactionsRepositoryImpl(
        apiService(), statementMapper(), localCardDataStore(), apiErrorMapper(), analytics(), eventLogger(), logger(),
        dispatchers(), graphQlSession(), permissionsProvider(),
    )
}
/**
 * Wraps statementDateRepository(), so AccountSummaryViewModel, BalanceBreakdownViewModel and
 * TransactionsListComposeViewModel all read through whatever instance single hands back.
 */
internal fun NewDayAppGraph.getUnStatementedTransactionsUseCase(): GetUnStatementedTransactionsUseCase =
    GetUnStatementedTransactionsUseCase(statementDateRepository())
/**
 * MyCardViewModel gets this use case and also uiStateRepository() directly, so both read from the
 * same repository call.
 */
internal fun NewDayAppGraph.featureDataSyncUseCase(): FeatureDataSyncUseCase = FeatureDataSyncUseCase(uiStateRepository())
/**
 * MyCardRepository is an import alias for mycard.repository.CardRepository, which is separate from
 * the cardRepository() that PdfViewModel uses. Creation is delegated to the graph's
 * myCardRepositoryFactory, inside single under the key "myCardRepository".
 */
internal fun NewDayAppGraph.myCardRepository(): MyCardRepository = single("myCardRepository") {
    // MyCardQuery and CardsToActivateQuery are created new each time this block runs;
    // localCardDataStore() is the same store that RefreshCardsUseCase and CardActivationViewModel
    // receive.
    myCardRepositoryFactory.createMyCardRepository(
        graphQlSession(), permissionsProvider(), MyCardQuery(), CardsToActivateQuery(), localCardDataStore(),
        apiErrorMapper(), analytics(), eventLogger(), logger(), dispatchers(),
    )
}

/**
 * Same base step as the other view-model activities in homeAndroidInjectors, followed by two extra
 * fields. The registry entry calls this function instead of injectViewModelActivity alone.
 */
internal fun NewDayAppGraph.injectMainTabsActivity(activity: MainTabsActivity) {
    injectViewModelActivity(activity)
    MainTabsFieldInjector.injectNotificationManager(activity, notificationManagerProvider())
    // injectFactory receives remoteConfig(); keep it after the base call, in the same order every
    // injector here uses.
    MainTabsFieldInjector.injectFactory(activity, remoteConfig())
}

/**
 * Compose variant: base Hilt fragment injection, then themeColors() for the fragment theme.
 */
internal fun NewDayAppGraph.injectAccountSummaryComposeFragment(fragment: AccountSummaryComposeFragment) {
    injectBaseHiltFragment(fragment)
    AccountSummaryComposeInjector.setFragmentTheme(fragment, themeColors())
}

/**
 * AccountSummaryFragmentBinder receives appStateContract() as its navigator and
 * androidPermissionsProvider() as its view model factory argument. AccountSummaryViewModel itself
 * is built by its entry in homeHiltViewModels.
 */
internal fun NewDayAppGraph.injectAccountSummaryFragment(fragment: AccountSummaryFragment) {
    injectBaseHiltFragment(fragment)
    AccountSummaryFragmentBinder.setNavigator(fragment, appStateContract())
    AccountSummaryFragmentBinder.setViewModelFactory(fragment, androidPermissionsProvider())
}

/**
 * Gets only androidPermissionsProvider() on top of the base step; AccountSummaryWebViewModel is
 * built in homeHiltViewModels.
 */
internal fun NewDayAppGraph.injectAccountSummaryWebFragment(fragment: AccountSummaryWebFragment) {
    injectBaseHiltFragment(fragment)
    AccountSummaryWebFragmentBinder.setWebViewModelFactory(fragment, androidPermissionsProvider())
}

/**
 * Dialog screens use injectBaseDialogHiltFragment rather than injectBaseHiltFragment; this one
 * needs no other fields.
 */
internal fun NewDayAppGraph.injectBalanceBreakdownFragment(fragment: BalanceBreakdownFragment) {
    injectBaseDialogHiltFragment(fragment)
}

/**
 * Dialog base first, then remoteConfig() through injectDependency and appNavigator() as the
 * navigator.
 */
internal fun NewDayAppGraph.injectCashbackFragment(fragment: CashbackFragment) {
    injectBaseDialogHiltFragment(fragment)
    CashbackFragmentFieldInjector.injectDependency(fragment, remoteConfig())
    CashbackFragmentFieldInjector.injectNavigator(fragment, appNavigator())
}

/**
 * injectDispatcher is given remoteConfig(); the view model comes from the
 * PayBreakdownInterstitialViewModelKeyProvider entry below.
 */
internal fun NewDayAppGraph.injectPayBreakdownInterstitialFragment(fragment: PayBreakdownInterstitialFragment) {
    injectBaseDialogHiltFragment(fragment)
    PayBreakdownInterstitialFragmentMembersInjector.injectNavigator(fragment, appNavigator())
    PayBreakdownInterstitialFragmentMembersInjector.injectDispatcher(fragment, remoteConfig())
}

/**
 * Only appNavigator() is added; StatementsViewModel also receives appNavigator() through its own
 * factory.
 */
internal fun NewDayAppGraph.injectStatementsFragment(fragment: StatementsFragment) {
    injectBaseHiltFragment(fragment)
    StatementsFragmentNavigatorInjector.injectNavigator(fragment, appNavigator())
}

/**
 * Dialog base only; StatementDetailsViewModel is built in homeHiltViewModels.
 */
internal fun NewDayAppGraph.injectStatementDetailsFragment(fragment: StatementDetailsFragment) {
    injectBaseDialogHiltFragment(fragment)
}

/**
 * The only screen here that uses injectResultStateFragment instead of a Hilt base injector.
 */
internal fun NewDayAppGraph.injectTransactionsTabsFragment(fragment: TransactionsTabsFragment) {
    injectResultStateFragment(fragment)
}

/**
 * Base Hilt fragment injection is all this screen needs from the graph.
 */
internal fun NewDayAppGraph.injectTransactionsListComposeFragment(fragment: TransactionsListComposeFragment) {
    injectBaseHiltFragment(fragment)
}

/**
 * Dialog base, then three fields: remoteConfig() as view model factory, appStateContract() as
 * error handler and appNavigator() as navigator.
 */
internal fun NewDayAppGraph.injectTransactionDetailsFragment(fragment: TransactionDetailsFragment) {
    injectBaseDialogHiltFragment(fragment)
    TransactionDetailsFragmentMembersInjector.injectViewModelFactory(fragment, remoteConfig())
    TransactionDetailsFragmentMembersInjector.injectErrorHandler(fragment, appStateContract())
    TransactionDetailsFragmentMembersInjector.injectNavigator(fragment, appNavigator())
}

/**
 * Activity base, then remoteConfig() as the view model factory, matching what
 * TransactionDetailsFragment receives.
 */
internal fun NewDayAppGraph.injectTransactionDetailActivity(activity: TransactionDetailActivity) {
    injectBaseHiltActivity(activity)
    TransactionDetailActivityMembersInjector.injectViewModelFactory(activity, remoteConfig())
}

/**
 * Activity base only; TransactionDisputeViewModel comes from homeHiltViewModels.
 */
internal fun NewDayAppGraph.injectTransactionDisputeActivity(activity: TransactionDisputeActivity) {
    injectBaseHiltActivity(activity)
}

/**
 * themeColors() is injected as the theme; CardActivationViewModel gets the same themeColors()
 * through its constructor.
 */
internal fun NewDayAppGraph.injectMyCardFragment(fragment: MyCardFragment) {
    injectBaseHiltFragment(fragment)
    MyCardFragmentMembersInjector.injectTheme(fragment, themeColors())
}

/**
 * Activity base only; its view model is built under CardActivationViewModelHiltModule's key.
 */
internal fun NewDayAppGraph.injectCardActivationActivity(activity: CardActivationActivity) {
    injectBaseHiltActivity(activity)
}

/**
 * The lambdas call NewDayAppGraph extensions unqualified even though this function is not an
 * extension, so each injection<T> block runs with the graph as its receiver. mapOf keeps only the
 * last entry for a repeated key, so each screen type must be registered once.
 */
internal fun homeAndroidInjectors(): Map<String, MembersInjection> = mapOf<String, MembersInjection>(
    // A Hilt activity that leaves AndroidInjection on as well.
    injection<MainTabsActivity> { injectMainTabsActivity(it) },
    injection<MoreActivity> { injectViewModelActivity(it) },
    injection<WebViewActivity> { injectViewModelActivity(it) },
    injection<EStatementActivity> { injectViewModelActivity(it) },
    injection<InboxActivity> { injectViewModelActivity(it) },
    injection<PdfActivity> {
        // PdfActivity gets the view-model activity base plus androidPermissionsProvider() through
        // PdfActivityInjector.
        injectViewModelActivity(it)
        PdfActivityInjector.setPdfActivityDependency(it, androidPermissionsProvider())
    },
    injection<MoreFragment> {
        // Fragment base first, then four setters fed by featureFlags(),
        // environmentConfiguration(), appNavigator() and chatSheetNavigator() in that order.
        injectViewModelFragment(it)
        MoreFragmentInjector.setAnalytics(it, featureFlags())
        MoreFragmentInjector.setSessionManager(it, environmentConfiguration())
        MoreFragmentInjector.setNavigator(it, appNavigator())
        MoreFragmentInjector.setBottomNavigator(it, chatSheetNavigator())
    },
    injection<PayFragment> {
        // Both PayFragment and PayFragment2021 are registered; both get appNavigator() and
        // permissionsProvider(), and only the 2021 version also receives themeColors().
        injectViewModelFragment(it)
        PayFragmentInjector.setNavigator(it, appNavigator())
        PayFragmentInjector.setPayRepository(it, permissionsProvider())
    },
    injection<PayFragment2021> {
        injectViewModelFragment(it)
        PayFragment2021Injector.setThemeProvider(it, themeColors())
        PayFragment2021Injector.setNavigator(it, appNavigator())
        PayFragment2021Injector.setPayRepository(it, permissionsProvider())
    },
    injection<WebViewFragment> {
        // WebViewFragment uses injectOrionStateFragment as its base, unlike every other fragment
        // here.
        injectOrionStateFragment(it)
        // This uses environmentConfig(), while MoreViewModel and MoreFragment use
        // environmentConfiguration(); these are two different graph functions.
        WebViewFragmentInjector.injectEnvironmentConfiguration(it, environmentConfig())
        WebViewFragmentInjector.injectAppRater(it, reviewPrompter())
        WebViewFragmentInjector.injectNavigator(it, appNavigator())
        WebViewFragmentInjector.injectPermissionsProvider(it, permissionsProvider())
    },
    injection<WebDialogFragment> {
        // The web dialog uses the view-model dialog base and needs only permissionsProvider() on
        // top.
        injectViewModelDialogFragment(it)
        WebDialogFragmentInjector.injectPermissionsProvider(it, permissionsProvider())
    },
)

/**
 * Keyed by view model class; every consent block builds a new view model from graph calls each
 * time it runs, with the graph in scope as receiver, just like the injection blocks.
 */
internal fun homeConsentViewModels(): Map<Class<out ViewModel>, ConsentViewModelCreator> = mapOf<Class<out ViewModel>, ConsentViewModelCreator>(
    consent {
        // Four of the seven arguments are built on accountRepository(): two use cases from modules
        // and the two account flag use cases, so this screen reads account data through one
        // repository.
        MainTabsViewModel(
            AccountUseCaseModule.provideAccountUseCase(useCaseModule, accountRepository()),
            AccountSummaryUseCaseModule.provideAccountSummaryUseCase(useCaseModule, accountRepository()),
            featureFlags(),
            AccountFlagOneUseCase(accountRepository()),
            AccountFlagTwoUseCase(accountRepository()),
            analytics(),
            chatSessionController(),
        )
    },
    consent {
        // The first argument is built by MoreViewModelProvider from an AppRouter created inline.
        // featureFlags() is passed three times: to the provider, to the router and straight to the
        // view model.
        MoreViewModel(
            MoreViewModelProvider.provideMoreViewModel(
                appModule, featureFlags(), brandSettings(), environmentConfiguration(),
                AppRouterModule.provideAppRouter(appModule, featureFlags()),
            ),
            appStateContract(),
            accountLookupUseCase(),
            accountRefreshUseCase(),
            analytics(),
            chatSessionController(),
            resourcesHelper(),
            featureFlags(),
            brandParcel(),
            featureToggles(),
            dispatchers(),
            logger(),
        )
    },
    consent {
        // Both pay view models stay registered; the 2021 one adds featureFlags(),
        // accountLookupUseCase() and the account use case on top of what PayViewModel takes.
        PayViewModel2021(
            featureFlags(), remoteConfig(), analytics(), accountFetchUseCase(), accountLookupUseCase(),
            AccountUseCaseModule.provideAccountUseCase(useCaseModule, accountRepository()), logger(),
        )
    },
    consent { PayViewModel(permissionsProvider(), remoteConfig(), analytics(), accountFetchUseCase(), logger()) },
    consent {
        // All three use cases are built over otpRepository(); remoteConfig() and dispatchers()
        // also come from the graph.
        WebViewViewModel(
            GetWebAuthHeadersProvider.provideGetWebAuthHeadersUseCase(useCaseModule, otpRepository()),
            GetWebFirstStepAuthHeadersProvider.provideGetWebFirstStepAuthHeadersUseCase(useCaseModule, otpRepository()),
            CardActivationUseCaseModule.provideCardActivationUseCase(useCaseModule, otpRepository()),
            appState(),
            dispatchers(),
            remoteConfig(),
            analytics(),
            logger(),
        )
    },
    consent {
        // Both providers wrap statementsDeliveryRepository().
        EStatementViewModel(
            RewardsProviderModule.provideRewardsProvider(useCaseModule, statementsDeliveryRepository()),
            RewardsCatalogModule.provideRewardsCatalog(useCaseModule, statementsDeliveryRepository()),
            analytics(),
            logger(),
        )
    },
    consent {
        // Uses the graph's inboxUseCaseModule through instance calls, unlike the object-style
        // modules that take useCaseModule as an argument.
        InboxViewModel(
            inboxUseCaseModule.provideGetInboxMessagesUseCase(inboxRepository()),
            inboxUseCaseModule.provideInboxUseCase(inboxRepository()),
            logger(),
            analytics(),
            appNavigator(),
        )
    },
    consent {
        // Saving goes through cardRepository(), not myCardRepository(); the statement list and
        // loan detail use cases come from useCaseModule instance calls over
        // profileDetailsRepository() and inboxRepository().
        PdfViewModel(
            SavePdfUseCaseModule.provideSavePdfUseCase(useCaseModule, cardRepository()),
            useCaseModule.provideStatementListUseCase(profileDetailsRepository()),
            useCaseModule.provideLoanDetailUseCase(inboxRepository()),
            logger(),
            analytics(),
        )
    },
)

/**
 * Keys come from each screen's key provider, so a renamed key there must still match this map.
 * Each block takes the graph explicitly and ignores its second parameter, and with(graph) puts the
 * graph's functions in scope.
 */
internal fun homeHiltViewModels(): Map<String, HiltViewModelCreator> = mapOf<String, HiltViewModelCreator>(
    hilt(AccountSummaryViewModelKeyProvider.getViewModelClassName()) { graph, _ ->
        with(graph) {
            // Seventeen positional arguments, so order matters.
            // GetTransactionsForOccurrenceUseCase is created new here over
            // statementDateRepository(), and the settings refresh and RepoLookupUseCase both wrap
            // settingsRepository(). androidPermissionsProvider() and permissionsProvider() are
            // different graph functions, and both are passed.
            AccountSummaryViewModel(
                accountRefreshUseCase(),
                accountFetchUseCase(),
                getUnStatementedTransactionsUseCase(),
                getAccountSummaryUseCase2(),
                GetTransactionsForOccurrenceUseCase(statementDateRepository()),
                getStatementByIdUseCase(),
                SettingsRefreshUseCaseProvider.provideSettingsRefreshUseCase(useCaseModule, settingsRepository()),
                RepoLookupUseCase(settingsRepository()),
                fetchCardUseCase(),
                androidPermissionsProvider(),
                permissionsProvider(),
                remoteConfig(),
                resourcesHelper(),
                brandParcel(),
                appNavigator(),
                analytics(),
                logger(),
            )
        }
    },
    hilt(AccountSummaryWebViewModelKeyProvider_Impl.getWebViewModelKey()) { graph, _ ->
        with(graph) { AccountSummaryWebViewModel(remoteConfig(), permissionsProvider(), analytics()) }
    },
    hilt(BalanceBreakdownViewModelKey.getViewModelKey()) { graph, _ ->
        with(graph) { BalanceBreakdownViewModel(getUnStatementedTransactionsUseCase(), accountRefreshUseCase()) }
    },
    hilt(CashbackInterstitialViewModelKey.getViewModelKey()) { graph, _ ->
        with(graph) { CashbackInterstitialViewModel(accountRefreshUseCase(), logger()) }
    },
    hilt(PayBreakdownInterstitialViewModelKeyProvider.getViewModelKey()) { graph, _ ->
        with(graph) {
            // welcomeFetchUseCase() is the graph function defined in this file;
            // CanShowInstalmentsUseCase combines accountFetchUseCase() with permissionsProvider().
            PayBreakdownInterstitialViewModel(
                welcomeFetchUseCase(),
                accountRefreshUseCase(),
                GetMostRecentStatementBalanceUseCase(profileDetailsRepository()),
                CanShowInstalmentsUseCase(accountFetchUseCase(), permissionsProvider()),
            )
        }
    },
    hilt(StatementsViewModelKeyProvider.getViewModelKey()) { graph, _ ->
        with(graph) {
            // GetTransactionsUseCase and GetStatementHistoryUseCase are built directly over
            // profileDetailsRepository(), the same repository behind getAccountSummaryUseCase2().
            StatementsViewModel(
                getAccountSummaryUseCase2(),
                resourcesHelper(),
                logger(),
                analytics(),
                permissionsProvider(),
                GetTransactionsUseCase(profileDetailsRepository()),
                GetStatementHistoryUseCase(profileDetailsRepository()),
                appNavigator(),
            )
        }
    },
    hilt(StatementDetailsViewModelKeyProvider.getViewModelKey()) { graph, _ ->
        with(graph) { StatementDetailsViewModel(getStatementByIdUseCase(), analytics(), appNavigator()) }
    },
    hilt(TransactionsListComposeViewModelKey.key()) { graph, _ ->
        with(graph) {
            // Reads the same statement sources as AccountSummaryViewModel: unstatemented and
            // occurrence transactions through statementDateRepository(), plus statement-by-id and
            // account summary through profileDetailsRepository().
            TransactionsListComposeViewModel(
                resourcesHelper(),
                getUnStatementedTransactionsUseCase(),
                GetTransactionsForOccurrenceUseCase(statementDateRepository()),
                getStatementByIdUseCase(),
                getAccountSummaryUseCase2(),
                logger(),
                permissionsProvider(),
                analytics(),
            )
        }
    },
    hilt(TransactionDetailsViewModelKey.key()) { graph, _ ->
        with(graph) {
            // Takes no use cases; interestSource() is the only dependency that no other view model
            // in this file receives.
            TransactionDetailsViewModel(
                analytics(), appNavigator(), resourcesHelper(), logger(), permissionsProvider(), interestSource(), remoteConfig(),
            )
        }
    },
    hilt(TransactionsKeyProvider.getViewModelKey()) { graph, _ ->
        with(graph) {
            // The view model for the transactions and statements container takes
            // appStateContract(), which the account summary and transaction details screens also
            // receive.
            TransactionsStatementsContainerViewModel(resourcesHelper(), logger(), permissionsProvider(), analytics(), appStateContract())
        }
    },
    hilt(TransactionDisputeViewModelKey.key()) { graph, _ ->
        with(graph) { TransactionDisputeViewModel(analytics(), resourcesHelper(), remoteConfig(), appNavigator()) }
    },
    hilt(MyCardViewModelHiltModule.getViewModelKey()) { graph, _ ->
        with(graph) {
            // Fifteen positional arguments. SetCardsBlockedUseCase and RefreshCardsUseCase both
            // wrap myCardRepository(), and RefreshCardsUseCase also takes localCardDataStore().
            // fetchCardUseCase() is the same graph function AccountSummaryViewModel uses.
            MyCardViewModel(
                paymentSheetRepository(),
                uiStateRepository(),
                featureDataSyncUseCase(),
                canShowAddToGooglePayButtonUseCase(),
                permissionsProvider(),
                remoteConfig(),
                logger(),
                brandParcel(),
                dialogNavigator(),
                buildConfigInfoProvider(),
                analytics(),
                appNavigator(),
                fetchCardUseCase(),
                SetCardsBlockedUseCase(myCardRepository()),
                RefreshCardsUseCase(localCardDataStore(), myCardRepository()),
            )
        }
    },
    hilt(CardDetailsViewModelHiltModule.getViewModelKey()) { graph, _ ->
        with(graph) { CardDetailsViewModel(AccountLoadUseCase(accountRepository()), logger()) }
    },
    hilt(CardActivationViewModelHiltModule.getViewModelKey()) { graph, _ ->
        with(graph) {
            // Fetching and activating both go through myCardRepository(), and localCardDataStore()
            // is passed in beside them.
            CardActivationViewModel(
                FetchCardsUseCase(myCardRepository()),
                brandParcel(),
                ActivateCardsUseCase(myCardRepository()),
                appNavigator(),
                localCardDataStore(),
                analytics(),
                themeColors(),
            )
        }
    },
)

/*
 * Members injection for the screen base classes and the start-up screens, plus the creators of the
 * start-up view models. Each function reads its dependencies from the graph's accessors at call
 * time and hands them to the matching injector. A subclass function calls its base function first
 * and then sets its own fields, so one call fills a screen's whole chain. startHiltViewModels maps
 * each view model key to a lambda that builds that view model from the graph.
 */
package uk.co.alviro.creditcard.app

import uk.co.alviro.creditcard.core.ui.base.BaseAdapterInjector
import uk.co.alviro.creditcard.core.ui.base.BaseDialogHiltFragment
import uk.co.alviro.creditcard.core.ui.base.BaseDialogHiltFragmentInjector
import uk.co.alviro.creditcard.core.ui.base.BaseFragmentViewModelInjector
import uk.co.alviro.creditcard.core.ui.base.BaseHiltActivity
import uk.co.alviro.creditcard.core.ui.base.BaseHiltActivityInjector
import uk.co.alviro.creditcard.core.ui.base.BaseHiltFragment
import uk.co.alviro.creditcard.core.ui.base.BaseHiltFragmentInjector
import uk.co.alviro.creditcard.core.ui.base.BaseViewInjector
import uk.co.alviro.creditcard.core.ui.base.OrionStateFragment
import uk.co.alviro.creditcard.core.ui.base.ResultStateFragment
import uk.co.alviro.creditcard.core.ui.base.ViewModelActivity
import uk.co.alviro.creditcard.core.ui.base.ViewModelDialogFragment
import uk.co.alviro.creditcard.core.ui.base.ViewModelFieldInjector
import uk.co.alviro.creditcard.core.ui.base.ViewModelFragment
import uk.co.alviro.creditcard.core.ui.base.ViewModelPairInjector
import uk.co.alviro.creditcard.feature_start_up.closure.ClosureActivity
import uk.co.alviro.creditcard.feature_start_up.closure.ClosureActivityInjector
import uk.co.alviro.creditcard.feature_start_up.closure.ClosureViewModel
import uk.co.alviro.creditcard.feature_start_up.closure.ClosureViewModelKey
import uk.co.alviro.creditcard.feature_start_up.maintenance.MaintenanceActivity
import uk.co.alviro.creditcard.feature_start_up.maintenance.MaintenanceActivityInjector
import uk.co.alviro.creditcard.feature_start_up.maintenance.MaintenanceViewModel
import uk.co.alviro.creditcard.feature_start_up.maintenance.MaintenanceViewModelKey
import uk.co.alviro.creditcard.feature_start_up.splash.SplashViewModel
import uk.co.alviro.creditcard.feature_start_up.splash.SplashViewModelKey
import uk.co.alviro.creditcard.feature_start_up.tombstone.TombstoneActivity
import uk.co.alviro.creditcard.feature_start_up.tombstone.TombstoneActivityInjector
import uk.co.alviro.creditcard.feature_start_up.tombstone.TombstoneViewModel
import uk.co.alviro.creditcard.feature_start_up.tombstone.TombstoneViewModelKey
import uk.co.alviro.creditcard.feature_start_up.usecase.NextScreenFromSplashUseCase
import uk.co.alviro.creditcard.ui.splash.SplashActivity

// ............... Members injection shared by the screen bases .................

internal fun NewDayAppGraph.injectBaseHiltActivity(activity: BaseHiltActivity) {
    // Both activity functions that build on this one call it first, so a field added here reaches
    // ViewModelActivity and SplashActivity; closure, maintenance and tombstone never get these
    // fields.
    BaseHiltActivityInjector.injectAppState(activity, appState())
    BaseHiltActivityInjector.injectChatProvider(activity, chatSessionController())
    BaseHiltActivityInjector.injectUserPermissions(activity, permissionsProvider())
    BaseHiltActivityInjector.injectAnalytics(activity, analytics())
    BaseHiltActivityInjector.injectWalletRepository(activity, uiStateRepository())
    BaseHiltActivityInjector.injectGooglePayManager(activity, paymentSheetRepository())
    BaseHiltActivityInjector.injectNavigator(activity, appNavigator())
    BaseHiltActivityInjector.injectDeepLinkHandler(activity, dialogNavigator())
    BaseHiltActivityInjector.injectBuildConfigInfoProvider(activity, buildConfigInfoProvider())
    BaseHiltActivityInjector.injectLogger(activity, logger())
}

internal fun NewDayAppGraph.injectViewModelActivity(activity: ViewModelActivity) {
    // The base fields go in before the adapter, so a ViewModelActivity has every field a
    // BaseHiltActivity has.
    injectBaseHiltActivity(activity)
    BaseAdapterInjector.injectAdapter(activity, consentViewModelFactory())
}

/**
 * Three fragment chains build on this one: ResultStateFragment directly, ViewModelFragment
 * directly, and OrionStateFragment through ViewModelFragment.
 */
internal fun NewDayAppGraph.injectBaseHiltFragment(fragment: BaseHiltFragment) {
    BaseHiltFragmentInjector.injectAnalytics(fragment, analytics())
    BaseHiltFragmentInjector.injectServiceChecker(fragment, appStateContract())
    BaseHiltFragmentInjector.injectRemoteConfig(fragment, remoteConfig())
    BaseHiltFragmentInjector.injectWebviewLauncher(fragment, sessionRestorer())
    BaseHiltFragmentInjector.injectStateSwitcher(fragment, bipSessionProvider())
    BaseHiltFragmentInjector.injectBuildConfigInfoProvider(fragment, buildConfigInfoProvider())
    BaseHiltFragmentInjector.injectLogger(fragment, logger())
}

internal fun NewDayAppGraph.injectResultStateFragment(fragment: ResultStateFragment) {
    injectBaseHiltFragment(fragment)
    // ResultStateFragment and OrionStateFragment take the same two graph values, bipHandler and
    // fragmentFactory, but through different injectors, so a change to one chain does not reach
    // the other.
    ViewModelPairInjector.injectBipStateRegister(fragment, bipHandler())
    ViewModelPairInjector.injectOrionStateProvider(fragment, fragmentFactory())
}

internal fun NewDayAppGraph.injectViewModelFragment(fragment: ViewModelFragment) {
    injectBaseHiltFragment(fragment)
    BaseFragmentViewModelInjector.injectViewModel(fragment, consentViewModelFactory())
}

internal fun NewDayAppGraph.injectOrionStateFragment(fragment: OrionStateFragment) {
    // OrionStateFragment is filled in three steps: the base fragment fields, then the view model
    // factory, then the two state fields.
    injectViewModelFragment(fragment)
    ViewModelFieldInjector.injectBipStateRegister(fragment, bipHandler())
    ViewModelFieldInjector.injectOrionStateProvider(fragment, fragmentFactory())
}

/**
 * Dialog fragments get only these three fields and none of the BaseHiltFragment fields.
 */
internal fun NewDayAppGraph.injectBaseDialogHiltFragment(fragment: BaseDialogHiltFragment) {
    BaseDialogHiltFragmentInjector.injectAnalytics(fragment, analytics())
    BaseDialogHiltFragmentInjector.injectLogger(fragment, logger())
    BaseDialogHiltFragmentInjector.injectBuildConfigInfoProvider(fragment, buildConfigInfoProvider())
}

internal fun NewDayAppGraph.injectViewModelDialogFragment(fragment: ViewModelDialogFragment) {
    injectBaseDialogHiltFragment(fragment)
    BaseViewInjector.injectView(fragment, consentViewModelFactory())
}

// ............... Start: splash, closure, maintenance, tombstone .................

internal fun NewDayAppGraph.injectSplashActivity(activity: SplashActivity) {
    // Splash takes only the base activity fields; its view model is built by the
    // SplashViewModelKey entry in startHiltViewModels.
    injectBaseHiltActivity(activity)
}

internal fun NewDayAppGraph.injectClosureActivity(activity: ClosureActivity) {
    // Closure, maintenance and tombstone each receive only the theme colours.
    ClosureActivityInjector.injectTheme(activity, themeColors())
}

internal fun NewDayAppGraph.injectMaintenanceActivity(activity: MaintenanceActivity) {
    MaintenanceActivityInjector.injectTheme(activity, themeColors())
}

internal fun NewDayAppGraph.injectTombstoneActivity(activity: TombstoneActivity) {
    TombstoneActivityInjector.injectTheme(activity, themeColors())
}

/**
 * A new use case is built on every call, so each SplashViewModel built by startHiltViewModels gets
 * its own instance over the graph's six dependencies.
 */
internal fun NewDayAppGraph.nextScreenFromSplashUseCase(): NextScreenFromSplashUseCase =
    NextScreenFromSplashUseCase(
        appStateContract(),
        remoteConfig(),
        permissionsProvider(),
        notificationManagerProvider(),
        otpRepository(),
        notificationRepository(),
    )

/**
 * Each call builds a new map. Every creator here ignores its second lambda parameter and takes its
 * arguments only from the graph, so the splash entry builds its own use case via
 * nextScreenFromSplashUseCase.
 */
internal fun startHiltViewModels(): Map<String, HiltViewModelCreator> = mapOf<String, HiltViewModelCreator>(
    hilt(SplashViewModelKey.viewModelKey()) { graph, _ ->
        SplashViewModel(
            graph.appStateContract(),
            graph.notificationManagerProvider(),
            graph.paymentSheetRepository(),
            graph.nextScreenFromSplashUseCase(),
            graph.logger(),
            graph.permissionsProvider(),
            graph.localCardDataStore(),
        )
    },
    hilt(ClosureViewModelKey.viewModelKey()) { graph, _ ->
        ClosureViewModel(graph.appNavigator(), graph.resourcesHelper(), graph.interestSource())
    },
    hilt(MaintenanceViewModelKey.viewModelKey()) { graph, _ -> MaintenanceViewModel(graph.analytics()) },
    hilt(TombstoneViewModelKey.viewModelKey()) { graph, _ ->
        TombstoneViewModel(graph.appNavigator(), graph.buildConfigInfoProvider())
    },
)

/*
 * Wires the servicing screens into the app graph in three ways: account-summary and interest use
 * cases built from graph repositories, field injection for the servicing activity and its
 * fragments, and Hilt view-model creators keyed by each screen's key-provider string. Most
 * fragments first go through injectResultStateFragment and then receive any extra values through
 * their own injector object. Dialogs with no injected fields get functions that return Unit, and
 * FragmentCImpl forwards to those. The use-case helpers construct new objects on each call, so a
 * caller that invokes one twice gets two instances.
 */
package uk.co.alviro.creditcard.app

import app.di2.ClipboardPreferencesProvider
import app.di2.InterestCalculatorProvider
import app.di2.MarketingPreferencesProvider
import app.di2.MarketingPreferencesUseCaseModule
import uk.co.alviro.creditcard.bip.OrionServicingActivity
import uk.co.alviro.creditcard.bip.OrionServicingActivityInjections
import uk.co.alviro.creditcard.bip.fragment.TipDetailFragment
import uk.co.alviro.creditcard.bip.fragment.TipsFragment
import uk.co.alviro.creditcard.bip.usecase.CalculateInterestUseCase
import uk.co.alviro.creditcard.bip.usecase.GetAccountSummaryUseCase
import uk.co.alviro.creditcard.bip.usecase.GetInterestUseCase
import uk.co.alviro.creditcard.bip.usecase.GetSpendCapUseCase
import uk.co.alviro.creditcard.bip.usecase.SetSpendCapUseCase
import uk.co.alviro.creditcard.shared_usecases.AccountLoadUseCase
import uk.co.alviro.creditcard.ui.orion.help_and_support.HelpAndSupportFragment
import uk.co.alviro.creditcard.ui.orion.help_and_support.HelpAndSupportFragmentInjector
import uk.co.alviro.creditcard.ui.orion.help_and_support.HelpAndSupportViewModel
import uk.co.alviro.creditcard.ui.orion.help_and_support.HelpAndSupportViewModelKey
import uk.co.alviro.creditcard.ui.orion.payment.ExplanationDialog
import uk.co.alviro.creditcard.ui.orion.payment.PaymentCalculatorFragment
import uk.co.alviro.creditcard.ui.orion.payment.PaymentCalculatorFragmentInjector
import uk.co.alviro.creditcard.ui.orion.payment.PaymentCalculatorViewModel
import uk.co.alviro.creditcard.ui.orion.payment.PaymentCalculatorViewModelKey
import uk.co.alviro.creditcard.ui.orion.preferences.notification.NotificationPreferenceFragment
import uk.co.alviro.creditcard.ui.orion.preferences.notification.NotificationPreferenceViewModel
import uk.co.alviro.creditcard.ui.orion.preferences.notification.NotificationViewModelKeyProvider
import uk.co.alviro.creditcard.ui.orion.spend_cap.adjust.SpendCapAlertsDialogFragment
import uk.co.alviro.creditcard.ui.orion.spend_cap.adjust.SpendingCapAdjustmentFragment
import uk.co.alviro.creditcard.ui.orion.spend_cap.adjust.SpendingCapAdjustmentViewModel
import uk.co.alviro.creditcard.ui.orion.spend_cap.adjust.SpendingCapAdjustmentViewModelKeyProvider
import uk.co.alviro.creditcard.ui.orion.spend_cap.summary.SpendingCapSummaryFragment
import uk.co.alviro.creditcard.ui.orion.spend_cap.summary.SpendingCapSummaryViewModel
import uk.co.alviro.creditcard.ui.orion.spend_cap.summary.SpendingCapSummaryViewModelNameProvider
import uk.co.alviro.creditcard.ui.orion.view_card.LogoutDialogFragment
import uk.co.alviro.creditcard.ui.orion.view_card.ViewCardFragment
import uk.co.alviro.creditcard.ui.orion.view_card.ViewCardFragmentFieldInjector
import uk.co.alviro.creditcard.ui.orion.view_card.ViewCardViewModel
import uk.co.alviro.creditcard.ui.orion.view_card.ViewCardViewModelNameProvider

// ............... Servicing: the Orion / BIP screens .................

internal fun NewDayAppGraph.bipAccountSummaryUseCase(): GetAccountSummaryUseCase =
    GetAccountSummaryUseCase(accountRepository(), profileDetailsRepository())
/**
 * Built fresh on each call over accountSummaryMapper(). PaymentCalculatorViewModel's creator calls
 * it twice, so the view model and its CalculateInterestUseCase hold separate instances.
 */
internal fun NewDayAppGraph.getInterestUseCase(): GetInterestUseCase = GetInterestUseCase(accountSummaryMapper())

internal fun NewDayAppGraph.injectOrionServicingActivity(activity: OrionServicingActivity) {
    // Base activity injection first, then the fragment factory and the notification manager
    // provider through the activity's two setters.
    injectBaseHiltActivity(activity)
    OrionServicingActivityInjections.setOrionFragmentNavigator(activity, fragmentFactory())
    OrionServicingActivityInjections.setNotificationManagerProvider(activity, notificationManagerProvider())
}

/**
 * Tips needs nothing beyond the result-state base injection. TipDetailFragment gets the same base,
 * but through the android-injector map below.
 */
internal fun NewDayAppGraph.injectTipsFragment(fragment: TipsFragment) {
    injectResultStateFragment(fragment)
}

/** The tip detail screen has no Hilt base; FragmentInjector reaches it through the dispatching injector. */
internal fun servicingAndroidInjectors(): Map<String, MembersInjection> = mapOf(
    injection<TipDetailFragment> { injectResultStateFragment(it) },
)

internal fun NewDayAppGraph.injectHelpAndSupportFragment(fragment: HelpAndSupportFragment) {
    // Result-state base injection first; one extra setter then receives the chat session
    // controller.
    injectResultStateFragment(fragment)
    HelpAndSupportFragmentInjector.setAnalytics(fragment, chatSessionController())
}

/** The explanation dialog declares no injected fields; its view model comes from its Hilt factory. */
internal fun NewDayAppGraph.injectExplanationDialog(@Suppress("UNUSED_PARAMETER") dialog: ExplanationDialog) = Unit

internal fun NewDayAppGraph.injectPaymentCalculatorFragment(fragment: PaymentCalculatorFragment) {
    // After the base injection, one setter receives the app navigator and a second receives the
    // permissions provider.
    injectResultStateFragment(fragment)
    PaymentCalculatorFragmentInjector.setNavigator(fragment, appNavigator())
    PaymentCalculatorFragmentInjector.setPayRepository(fragment, permissionsProvider())
}

/**
 * The notification, spending-cap adjustment and spending-cap summary fragments need only the base
 * injection. Their view models come from the creators in servicingHiltViewModels.
 */
internal fun NewDayAppGraph.injectNotificationPreferenceFragment(fragment: NotificationPreferenceFragment) {
    injectResultStateFragment(fragment)
}

/** The spend cap alerts dialog declares no injected fields. */
internal fun NewDayAppGraph.injectSpendCapAlertsDialogFragment(@Suppress("UNUSED_PARAMETER") fragment: SpendCapAlertsDialogFragment) = Unit

internal fun NewDayAppGraph.injectSpendingCapAdjustmentFragment(fragment: SpendingCapAdjustmentFragment) {
    injectResultStateFragment(fragment)
}

internal fun NewDayAppGraph.injectSpendingCapSummaryFragment(fragment: SpendingCapSummaryFragment) {
    injectResultStateFragment(fragment)
}

/** The logout dialog declares no injected fields. */
internal fun NewDayAppGraph.injectLogoutDialog(@Suppress("UNUSED_PARAMETER") dialog: LogoutDialogFragment) = Unit

internal fun NewDayAppGraph.injectViewCardFragment(fragment: ViewCardFragment) {
    // After the base injection the fragment receives three values, each through its own setter:
    // the app navigator, the fingerprint key manager and the permissions provider.
    injectResultStateFragment(fragment)
    ViewCardFragmentFieldInjector.injectNavigator(fragment, appNavigator())
    ViewCardFragmentFieldInjector.injectFirstDependency(fragment, fingerprintKeyManager())
    ViewCardFragmentFieldInjector.injectSecondDependency(fragment, permissionsProvider())
}

/**
 * Hilt creators for the servicing view models. Each ignores the second lambda argument and builds
 * a new view model, with its use cases, from the graph every time it runs.
 */
internal fun servicingHiltViewModels(): Map<String, HiltViewModelCreator> = mapOf<String, HiltViewModelCreator>(
    hilt(PaymentCalculatorViewModelKey.getViewModelKey()) { graph, _ ->
        with(graph) {
            // Two GetInterestUseCase instances are made here: one is passed directly, and the
            // other goes inside CalculateInterestUseCase next to the interest calculator taken
            // from appModule.
            PaymentCalculatorViewModel(
                getInterestUseCase(),
                CalculateInterestUseCase(InterestCalculatorProvider.provideInterestCalculator(appModule), getInterestUseCase()),
                bipAccountSummaryUseCase(),
                featureFlags(),
                analytics(),
                logger(),
            )
        }
    },
    hilt(HelpAndSupportViewModelKey.getViewModelKey()) { graph, _ ->
        with(graph) { HelpAndSupportViewModel(analytics(), permissionsProvider()) }
    },
    hilt(NotificationViewModelKeyProvider.getViewModelKey()) { graph, _ ->
        with(graph) {
            // Both marketing-preference use cases are produced from useCaseModule over the same
            // accountRepository() accessor.
            NotificationPreferenceViewModel(
                MarketingPreferencesProvider.provideGetMarketingPreferencesUseCase(useCaseModule, accountRepository()),
                MarketingPreferencesUseCaseModule.provideMarketingPreferencesUseCase(useCaseModule, accountRepository()),
                analytics(),
            )
        }
    },
    hilt(SpendingCapAdjustmentViewModelKeyProvider.getViewModelKey()) { graph, _ ->
        with(graph) {
            // Takes a set-spend-cap use case and the same get-marketing-preferences use case the
            // notification screen uses, each built anew here.
            SpendingCapAdjustmentViewModel(
                SetSpendCapUseCase(accountRepository()),
                MarketingPreferencesProvider.provideGetMarketingPreferencesUseCase(useCaseModule, accountRepository()),
            )
        }
    },
    hilt(SpendingCapSummaryViewModelNameProvider.getViewModelName()) { graph, _ ->
        with(graph) {
            // The get and set spend-cap use cases both wrap accountRepository(). The account
            // summary use case also draws on the profile details repository.
            SpendingCapSummaryViewModel(
                GetSpendCapUseCase(accountRepository()),
                SetSpendCapUseCase(accountRepository()),
                bipAccountSummaryUseCase(),
            )
        }
    },
    hilt(ViewCardViewModelNameProvider.getViewModelName()) { graph, _ ->
        with(graph) {
            // The widest creator here. Alongside the account summary and account load use cases it
            // takes feature toggles, the sync, enable and disable feature use cases, UI and app
            // state, and the payment sheet repository. It also takes clipboard preferences built
            // from appModule over secureStorage().
            ViewCardViewModel(
                bipAccountSummaryUseCase(),
                AccountLoadUseCase(accountRepository()),
                featureToggles(),
                uiStateRepository(),
                featureDataSyncUseCase(),
                paymentSheetRepository(),
                appState(),
                enableFeaturesUseCase(),
                disableFeaturesUseCase(),
                ClipboardPreferencesProvider.provideClipboardPreferences(appModule, secureStorage()),
                permissionsProvider(),
                dispatchers(),
                activityNavigator(),
                logger(),
            )
        }
    },
)

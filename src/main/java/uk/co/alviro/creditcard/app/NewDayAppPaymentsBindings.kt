/*
 * Wires the payments screens (card payments, direct debit, faster payments and instalment plans)
 * to the app graph. Extension functions on NewDayAppGraph set each screen's fields: the shared
 * base injection runs first, then the screen's own injector setters, fed from graph accessors.
 * Screens outside Hilt are listed in paymentsAndroidInjectors. View models are listed in two
 * registries: one keyed by ViewModel class for consent creators, and one keyed by the string from
 * each view model's key provider for Hilt creators. Each call builds fresh maps.
 */
package uk.co.alviro.creditcard.app

import androidx.lifecycle.ViewModel
import app.di2.GetPaymentStatusUseCaseProvider
import app.di2.LegacyApiClientModule
import directdebit.usecase.FetchDirectDebitUseCase
import directdebit.usecase.SetupDirectDebitUseCase
import directdebit.usecase.ValidateDirectDebitUseCase
import app.instalments.data.InstalmentPlanFetcher
import app.instalments.data.InstalmentPlanLoader
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitActivity
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitActivityThemeInjector
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitViewModel
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitViewModelKeyModule
import uk.co.alviro.creditcard.feature_instalment_plans.InstalmentPlanViewModel
import uk.co.alviro.creditcard.feature_instalment_plans.InstalmentPlanViewModelKeyProvider
import uk.co.alviro.creditcard.feature_instalment_plans.ObsaVexActivity
import uk.co.alviro.creditcard.feature_instalment_plans.data.repository.InstalmentPlanRepositoryImpl
import uk.co.alviro.creditcard.payments.PaymentsActivity
import uk.co.alviro.creditcard.payments.PaymentsActivityMembersInjector
import uk.co.alviro.creditcard.payments.PaymentsViewModel
import uk.co.alviro.creditcard.payments.PaymentsViewModelKeys
import uk.co.alviro.creditcard.ui.main.pay.FasterPaymentContinueDialog
import uk.co.alviro.creditcard.ui.main.pay.PayViewInjector
import uk.co.alviro.feature_faster_payments.FasterPaymentActivity
import uk.co.alviro.feature_faster_payments.FasterPaymentActivityInjector
import uk.co.alviro.feature_faster_payments.FasterPaymentViewModel
import uk.co.alviro.feature_faster_payments.fragments.FPChooseAmountFragment
import uk.co.alviro.feature_faster_payments.fragments.FPConfirmPaymentFragment
import uk.co.alviro.feature_faster_payments.fragments.FPConfirmPaymentFragmentInjector
import uk.co.alviro.feature_faster_payments.fragments.FPEnterCustomAmountFragment
import uk.co.alviro.feature_faster_payments.fragments.FPPaymentFailureFragment
import uk.co.alviro.feature_faster_payments.fragments.FPPaymentPendingFragment
import uk.co.alviro.feature_faster_payments.fragments.FPPaymentSuccessFragment
import uk.co.alviro.feature_faster_payments.fragments.FPTechIssuePaymentFragment
import uk.co.alviro.feature_faster_payments.fragments.FPTechIssueResultFragment
import uk.co.alviro.feature_faster_payments.fragments.NavigatorFragmentInjector
import uk.co.alviro.feature_faster_payments.fragments.TechIssueFragment
import uk.co.alviro.feature_faster_payments.result.FasterPaymentResultActivity
import uk.co.alviro.feature_faster_payments.result.FasterPaymentResultActivityInjector
import uk.co.alviro.feature_faster_payments.result.FasterPaymentResultViewModel

// ............... Payments: card payments, direct debit, faster payments, instalment plans .................

internal fun NewDayAppGraph.injectPaymentsActivity(activity: PaymentsActivity) {
    // Runs the common base-activity injection first. The payments activity then gets its theme,
    // remote config, permissions provider and review prompter through
    // PaymentsActivityMembersInjector, one static setter per value.
    injectBaseHiltActivity(activity)
    PaymentsActivityMembersInjector.injectTheme(activity, themeColors())
    PaymentsActivityMembersInjector.injectRemoteConfigProvider(activity, remoteConfig())
    PaymentsActivityMembersInjector.injectPermissionsProvider(activity, permissionsProvider())
    PaymentsActivityMembersInjector.injectAppRater(activity, reviewPrompter())
}

/**
 * Direct debit needs only the base injection plus its theme colours. Its view model is built by
 * the creator registered in paymentsHiltViewModels, not set here.
 */
internal fun NewDayAppGraph.injectDirectDebitActivity(activity: DirectDebitActivity) {
    injectBaseHiltActivity(activity)
    DirectDebitActivityThemeInjector.injectTheme(activity, themeColors())
}

/**
 * Only the base injection is applied. This same function serves both the Hilt entry point in
 * ActivityCImpl and the android-injector entry below.
 */
internal fun NewDayAppGraph.injectObsaVexActivity(activity: ObsaVexActivity) {
    injectBaseHiltActivity(activity)
}

/**
 * Constructs a new repository on every call, with nothing cached here, so each caller that wants
 * one shared instance must hold on to the result.
 */
internal fun NewDayAppGraph.instalmentPlanRepository(): InstalmentPlanRepositoryImpl =
    InstalmentPlanRepositoryImpl(apiErrorMapper(), analytics(), eventLogger(), logger(), dispatchers(), graphQlSession(), permissionsProvider())

/**
 * Shared by the two tech-issue fragments registered below, which must therefore be
 * TechIssueFragment subtypes. After the usual view-model fragment injection it sets the app
 * navigator.
 */
internal fun NewDayAppGraph.injectTechIssueFragment(fragment: TechIssueFragment) {
    injectViewModelFragment(fragment)
    NavigatorFragmentInjector.injectNavigator(fragment, appNavigator())
}

/**
 * Injectors for screens reached through the dispatching members-injection path. Each entry pairs a
 * screen type with a lambda that runs with the graph in scope and receives the instance as it.
 * Because this is mapOf, a later entry producing the same key would silently replace an earlier
 * one.
 */
internal fun paymentsAndroidInjectors(): Map<String, MembersInjection> = mapOf<String, MembersInjection>(
    // A Hilt activity that leaves AndroidInjection on as well.
    injection<ObsaVexActivity> { injectObsaVexActivity(it) },
    injection<FasterPaymentActivity> {
        injectViewModelActivity(it)
        FasterPaymentActivityInjector.injectDependency(it, remoteConfig())
    },
    injection<FasterPaymentResultActivity> {
        injectViewModelActivity(it)
        FasterPaymentResultActivityInjector.injectRemoteConfig(it, remoteConfig())
        FasterPaymentResultActivityInjector.injectAppRater(it, reviewPrompter())
    },
    injection<FPChooseAmountFragment> { injectViewModelFragment(it) },
    injection<FPConfirmPaymentFragment> {
        injectViewModelFragment(it)
        // The confirm fragment's extra setter receives the permissions provider after the standard
        // view-model fragment injection.
        FPConfirmPaymentFragmentInjector.injectState(it, permissionsProvider())
    },
    injection<FPEnterCustomAmountFragment> { injectViewModelFragment(it) },
    injection<FPPaymentFailureFragment> { injectViewModelFragment(it) },
    injection<FPPaymentPendingFragment> { injectViewModelFragment(it) },
    injection<FPPaymentSuccessFragment> { injectViewModelFragment(it) },
    injection<FPTechIssuePaymentFragment> { injectTechIssueFragment(it) },
    injection<FPTechIssueResultFragment> { injectTechIssueFragment(it) },
    injection<FasterPaymentContinueDialog> {
        // The continue dialog is a dialog fragment, so it uses the dialog variant of view-model
        // injection before its two extra setters run.
        injectViewModelDialogFragment(it)
        PayViewInjector.setNavigator(it, appNavigator())
        PayViewInjector.setAnalytics(it, featureFlags())
    },
)

/**
 * Consent-path view models keyed by view-model class. Each creator builds a fresh instance from
 * graph accessors whenever it is invoked.
 */
internal fun paymentsConsentViewModels(): Map<Class<out ViewModel>, ConsentViewModelCreator> = mapOf<Class<out ViewModel>, ConsentViewModelCreator>(
    consent {
        // The transaction-detail use case and the legacy API client are both built from
        // useCaseModule over statementRepository().
        FasterPaymentViewModel(
            useCaseModule.provideTransactionDetailUseCase(statementRepository()),
            accountFetchUseCase(),
            LegacyApiClientModule.provideLegacyApiClient(useCaseModule, statementRepository()),
            analytics(),
            logger(),
        )
    },
    consent {
        FasterPaymentResultViewModel(
            GetPaymentStatusUseCaseProvider.provideGetPaymentStatusUseCase(useCaseModule, statementRepository()),
            logger(),
        )
    },
)

/**
 * Hilt-path creators keyed by the string each view model's key provider returns. The second lambda
 * argument is ignored, so these view models are built only from the graph passed in.
 */
internal fun paymentsHiltViewModels(): Map<String, HiltViewModelCreator> = mapOf<String, HiltViewModelCreator>(
    hilt(PaymentsViewModelKeys.getViewModelClassName()) { graph, _ ->
        with(graph) {
            PaymentsViewModel(paymentRepository(), accountFetchUseCase(), remoteConfig(), permissionsProvider(), analytics(), resourcesHelper())
        }
    },
    hilt(DirectDebitViewModelKeyModule.provideViewModelKey()) { graph, _ ->
        with(graph) {
            // All three direct debit use cases wrap directDebitRepository(), which is called once
            // for each.
            DirectDebitViewModel(
                FetchDirectDebitUseCase(directDebitRepository()),
                SetupDirectDebitUseCase(directDebitRepository()),
                ValidateDirectDebitUseCase(directDebitRepository()),
                analytics(),
                logger(),
            )
        }
    },
    hilt(InstalmentPlanViewModelKeyProvider.viewModelKey()) { graph, _ ->
        with(graph) {
            // Taken once so that the loader and fetcher share one repository. Calling
            // instalmentPlanRepository() once per argument would give them separate instances.
            val repository = instalmentPlanRepository()
            InstalmentPlanViewModel(
                InstalmentPlanLoader(repository),
                InstalmentPlanFetcher(repository),
                logger(),
                appNavigator(),
                remoteConfig(),
                analytics(),
            )
        }
    },
)

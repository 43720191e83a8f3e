/*
 * Defines the activity-level and fragment-level components that Hilt's runtime asks for when a
 * screen is created; each is a thin adapter over the single app graph. Both classes reach the
 * graph only through the singleton component passed in, so every injection and every view-model
 * factory they hand out draws on the same graph. The activity component also creates child
 * builders: the fragment builder receives the activity component itself, while the view and
 * view-model builders get only the singleton. Each injector override forwards to a NewDayAppGraph
 * extension with a matching name, so a new screen needs an override here plus a graph function.
 */
package uk.co.alviro.creditcard.app

import android.app.Activity
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import uk.co.alviro.creditcard.accountsummary.AccountSummaryComposeFragment
import uk.co.alviro.creditcard.accountsummary.AccountSummaryFragment
import uk.co.alviro.creditcard.accountsummary.AccountSummaryWebFragment
import uk.co.alviro.creditcard.accountsummary.balance_breakdown.BalanceBreakdownFragment
import uk.co.alviro.creditcard.accountsummary.cashback.CashbackFragment
import uk.co.alviro.creditcard.accountsummary.pay_breakdown.PayBreakdownInterstitialFragment
import uk.co.alviro.creditcard.bip.OrionServicingActivity
import uk.co.alviro.creditcard.bip.fragment.TipsFragment
import uk.co.alviro.creditcard.carbon_calculator.ui.CarbonCalculatorActivity
import uk.co.alviro.creditcard.chat.unauthenticated.UnAuthenticatedChatFragment
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitActivity
import uk.co.alviro.creditcard.feature_authentication_compose.ui.BoundAuthenticationActivity
import uk.co.alviro.creditcard.feature_authentication_compose.ui.UnboundAuthenticationActivity
import uk.co.alviro.creditcard.feature_instalment_plans.ObsaVexActivity
import uk.co.alviro.creditcard.feature_start_up.closure.ClosureActivity
import uk.co.alviro.creditcard.feature_start_up.maintenance.MaintenanceActivity
import uk.co.alviro.creditcard.feature_start_up.tombstone.TombstoneActivity
import uk.co.alviro.creditcard.feature_statements.StatementDetailsFragment
import uk.co.alviro.creditcard.feature_statements.StatementsFragment
import uk.co.alviro.creditcard.feature_transactions.TransactionDetailActivity
import uk.co.alviro.creditcard.feature_transactions.TransactionDetailsFragment
import uk.co.alviro.creditcard.feature_transactions.TransactionsListComposeFragment
import uk.co.alviro.creditcard.feature_transactions.TransactionsTabsFragment
import uk.co.alviro.creditcard.feature_transactions.dispute.TransactionDisputeActivity
import uk.co.alviro.creditcard.gpay.ui.WalletLoadInterstitialActivity
import uk.co.alviro.creditcard.interest_relief.InterestReliefActivity
import uk.co.alviro.creditcard.loans.PersonalLoanActivity
import uk.co.alviro.creditcard.mycard.ui.CardActivationActivity
import uk.co.alviro.creditcard.mycard.ui.MyCardFragment
import uk.co.alviro.creditcard.payments.PaymentsActivity
import uk.co.alviro.creditcard.rewards.ui.RewardsActivity
import uk.co.alviro.creditcard.ui.card_details_promo_interstitial.CardDetailsPromoInterstitialActivity
import uk.co.alviro.creditcard.ui.main.MainTabsActivity
import uk.co.alviro.creditcard.ui.orion.help_and_support.HelpAndSupportFragment
import uk.co.alviro.creditcard.ui.orion.payment.ExplanationDialog
import uk.co.alviro.creditcard.ui.orion.payment.PaymentCalculatorFragment
import uk.co.alviro.creditcard.ui.orion.preferences.notification.NotificationPreferenceFragment
import uk.co.alviro.creditcard.ui.orion.spend_cap.adjust.SpendCapAlertsDialogFragment
import uk.co.alviro.creditcard.ui.orion.spend_cap.adjust.SpendingCapAdjustmentFragment
import uk.co.alviro.creditcard.ui.orion.spend_cap.summary.SpendingCapSummaryFragment
import uk.co.alviro.creditcard.ui.orion.view_card.LogoutDialogFragment
import uk.co.alviro.creditcard.ui.orion.view_card.ViewCardFragment
import uk.co.alviro.creditcard.ui.splash.SplashActivity

/**
 * Activity component: every activity injector that BaseActivity lists, and the entry points the Hilt view-model factories and the fragment and view component managers
 * ask for. Each injection sets the screen's fields through its members-injector helpers (see the
 * NewDayApp*Bindings.kt files).
 */
internal class ActivityCImpl(
    private val singletonC: NewDayAppComponents.SingletonCImpl,
    private val activity: Activity,
) : BaseActivity() {

    /**
     * A getter, not a stored copy. It reads singletonC.graph on every access, so each injection
     * uses whatever graph the singleton holds at that moment.
     */
    private val graph: NewDayAppGraph get() = singletonC.graph

    /**
     * Delegates to the singleton-wide factory of factories. FragmentCImpl makes the same call, so
     * activities and fragments obtain Hilt view-model factories the same way.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        NewDayAppComponents.internalFactoryFactory(singletonC)

    /**
     * The view-model class map is taken unchanged from NewDayAppComponents; nothing is added or
     * filtered for a particular activity.
     */
    override fun getViewModelKeys(): Map<Class<*>, Boolean> = NewDayAppComponents.viewModelKeys()

    /**
     * Returns a new builder on each call, holding only the singleton, so view-model components
     * carry no reference to this activity.
     */
    override fun getViewModelComponentBuilder(): ViewModelComponentBuilder = NewDayAppComponents.ViewModelCBuilder(singletonC)

    /**
     * Passes this activity component along with the singleton, which is how a FragmentCImpl gets
     * its activityC. A fresh builder is returned on each call.
     */
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = NewDayAppComponents.FragmentCBuilder(singletonC, this)

    /**
     * View components get only the singleton, unlike fragment builders, which also get the
     * activity component.
     */
    override fun viewComponentBuilder(): ViewComponentBuilder = NewDayAppComponents.ViewCBuilder(singletonC)

    /**
     * Each override below is a one-line forward. Overloaded names such as inject and
     * injectActivity are told apart by parameter type, so the static type of the screen decides
     * which graph function runs.
     */
    override fun injectSplashActivity(splashActivity: SplashActivity) = graph.injectSplashActivity(splashActivity)

    override fun injectActivity(getLetterActivity: OrionServicingActivity) = graph.injectOrionServicingActivity(getLetterActivity)

    override fun injectCarbonCalculatorActivity(carbonCalculatorActivity: CarbonCalculatorActivity) =
        graph.injectCarbonCalculatorActivity(carbonCalculatorActivity)

    override fun injectActivity(activity: DirectDebitActivity) = graph.injectDirectDebitActivity(activity)

    override fun injectBoundAuthenticationActivity(injectable: BoundAuthenticationActivity) =
        graph.injectBoundAuthenticationActivity(injectable)

    override fun injectUnboundAuthenticationActivity(injectable: UnboundAuthenticationActivity) =
        graph.injectUnboundAuthenticationActivity(injectable)

    /**
     * ObsaVexActivity is also listed in paymentsAndroidInjectors. Both routes call
     * injectObsaVexActivity, so the fields end up the same whichever route runs.
     */
    override fun inject(activity: ObsaVexActivity) = graph.injectObsaVexActivity(activity)

    override fun injectActivity(closureActivity: ClosureActivity) = graph.injectClosureActivity(closureActivity)

    override fun injectActivity(maintenanceActivity: MaintenanceActivity) = graph.injectMaintenanceActivity(maintenanceActivity)

    override fun injectActivity(tombstoneActivity: TombstoneActivity) = graph.injectTombstoneActivity(tombstoneActivity)

    override fun inject(instance: TransactionDetailActivity) = graph.injectTransactionDetailActivity(instance)

    override fun inject(instance: TransactionDisputeActivity) = graph.injectTransactionDisputeActivity(instance)

    override fun injectWalletLoadInterstitialActivity(activity: WalletLoadInterstitialActivity) =
        graph.injectWalletLoadInterstitialActivity(activity)

    override fun injectInterestReliefActivity(activity: InterestReliefActivity) = graph.injectInterestReliefActivity(activity)

    override fun injectPersonalLoanActivity(activity: PersonalLoanActivity) = graph.injectPersonalLoanActivity(activity)

    override fun injectCardActivationActivity(cardActivationActivity: CardActivationActivity) =
        graph.injectCardActivationActivity(cardActivationActivity)

    /**
     * Reaches the payments bindings, where the base activity injection runs before the theme,
     * remote config, permissions and rater setters.
     */
    override fun injectPaymentsActivity(paymentsActivity: PaymentsActivity) = graph.injectPaymentsActivity(paymentsActivity)

    override fun injectActivity(injectableTarget: RewardsActivity) = graph.injectRewardsActivity(injectableTarget)

    override fun injectActivity(injectableTarget: CardDetailsPromoInterstitialActivity) =
        graph.injectCardDetailsPromoInterstitialActivity(injectableTarget)

    override fun injectActivity(injectableTarget: MainTabsActivity) = graph.injectMainTabsActivity(injectableTarget)
}

/**
 * Fragment component: every fragment injector that BaseScreenHost lists, and the entry point the
 * Hilt fragment view-model factory asks for.
 */
internal class FragmentCImpl(
    private val singletonC: NewDayAppComponents.SingletonCImpl,
    private val activityC: ActivityCImpl,
    private val fragment: Fragment,
) : BaseScreenHost() {

    /**
     * The same live getter as in the activity component: the graph comes from singletonC, not by
     * way of activityC.
     */
    private val graph: NewDayAppGraph get() = singletonC.graph

    /**
     * Identical to the activity component's factory, so a fragment's Hilt view models are created
     * the same way as its host activity's.
     */
    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        NewDayAppComponents.internalFactoryFactory(singletonC)

    /**
     * Account summary has three fragment variants, each with its own entry point. They cannot
     * share one, because each graph function takes a single concrete type.
     */
    override fun injectComposeFragment(fragment: AccountSummaryComposeFragment) = graph.injectAccountSummaryComposeFragment(fragment)

    override fun injectFragment(fragment: AccountSummaryFragment) = graph.injectAccountSummaryFragment(fragment)

    override fun injectWebFragment(fragment: AccountSummaryWebFragment) = graph.injectAccountSummaryWebFragment(fragment)

    override fun inject(fragment: BalanceBreakdownFragment) = graph.injectBalanceBreakdownFragment(fragment)

    override fun inject(fragment: CashbackFragment) = graph.injectCashbackFragment(fragment)

    override fun inject(fragment: PayBreakdownInterstitialFragment) = graph.injectPayBreakdownInterstitialFragment(fragment)

    override fun injectTipsFragment(getLetterFragment: TipsFragment) = graph.injectTipsFragment(getLetterFragment)

    override fun injectUnAuthenticatedChatFragment(unAuthenticatedChatFragment: UnAuthenticatedChatFragment) =
        graph.injectUnAuthenticatedChatFragment(unAuthenticatedChatFragment)

    override fun inject(statementDetailsFragment: StatementDetailsFragment) = graph.injectStatementDetailsFragment(statementDetailsFragment)

    override fun inject(statementsFragment: StatementsFragment) = graph.injectStatementsFragment(statementsFragment)

    override fun inject(instance: TransactionDetailsFragment) = graph.injectTransactionDetailsFragment(instance)

    override fun inject(tabsFragment: TransactionsTabsFragment) = graph.injectTransactionsTabsFragment(tabsFragment)

    override fun inject(instance: TransactionsListComposeFragment) = graph.injectTransactionsListComposeFragment(instance)

    override fun injectMyCardFragment(myCardFragment: MyCardFragment) = graph.injectMyCardFragment(myCardFragment)

    override fun injectFragment(injectee: HelpAndSupportFragment) = graph.injectHelpAndSupportFragment(injectee)

    /**
     * Forwards to a graph function that returns Unit without touching the dialog, so the dialog
     * gets no fields from this call.
     */
    override fun injectPreferences(injectee: ExplanationDialog) = graph.injectExplanationDialog(injectee)

    override fun injectFragment(injectee: PaymentCalculatorFragment) = graph.injectPaymentCalculatorFragment(injectee)

    override fun injectFragment(fragment: NotificationPreferenceFragment) = graph.injectNotificationPreferenceFragment(fragment)

    /**
     * Also a no-op on the graph side; the alerts dialog receives nothing here.
     */
    override fun inject(fragment: SpendCapAlertsDialogFragment) = graph.injectSpendCapAlertsDialogFragment(fragment)

    override fun inject(fragment: SpendingCapAdjustmentFragment) = graph.injectSpendingCapAdjustmentFragment(fragment)

    override fun injectSpendingCapSummaryFragment(fragment: SpendingCapSummaryFragment) =
        graph.injectSpendingCapSummaryFragment(fragment)

    /**
     * Forwards to injectLogoutDialog, which likewise does nothing.
     */
    override fun injectNested(logoutDialog: LogoutDialogFragment) = graph.injectLogoutDialog(logoutDialog)

    /**
     * On the graph side, view card gets the result-state base injection plus the navigator, the
     * fingerprint key manager and the permissions provider.
     */
    override fun injectViewCardFragment(fragment: ViewCardFragment) = graph.injectViewCardFragment(fragment)
}

/*
 * Maps Orion states to servicing fragments and back. createFragment builds the screen for a state,
 * getOrionState recovers the state from a live fragment, and createWebFragment builds web pages,
 * which getOrionState reports as WEBVIEW. WEBVIEW itself has no branch in createFragment, so
 * asking for it yields a blank Fragment. A blank Fragment in turn maps back to null.
 */
package uk.co.alviro.creditcard.app.navigation

import androidx.fragment.app.Fragment
import app.navigation.FragmentFactory as FragmentCreator
import uk.co.alviro.creditcard.app.EnvironmentConfiguration
import uk.co.alviro.creditcard.core.onboarding.base.OrionState
import uk.co.alviro.creditcard.accountsummary.AccountSummaryFragment
import uk.co.alviro.creditcard.bip.fragment.TipDetailFragment
import uk.co.alviro.creditcard.bip.fragment.TipsFragment
import uk.co.alviro.creditcard.core.ui.webview.WebViewFragment
import uk.co.alviro.creditcard.feature_transactions.TransactionsTabsFragment
import uk.co.alviro.creditcard.ui.orion.help_and_support.HelpAndSupportFragment
import uk.co.alviro.creditcard.ui.orion.payment.PaymentCalculatorFragment
import uk.co.alviro.creditcard.ui.orion.preferences.notification.NotificationPreferenceFragment
import uk.co.alviro.creditcard.ui.orion.spend_cap.adjust.SpendingCapAdjustmentFragment
import uk.co.alviro.creditcard.ui.orion.spend_cap.summary.SpendingCapSummaryFragment
import uk.co.alviro.creditcard.ui.orion.view_card.ViewCardFragment

/**
 * Each state that createFragment maps to a named screen class maps back to that same state in
 * getOrionState.
 */
class NavigationFragmentProvider(private val environmentConfiguration: EnvironmentConfiguration) : FragmentCreator {

    /**
     * The servicing screen each state names. States without a screen of their own (the onboarding
     * states, and those the host opens as activities) get a blank Fragment, which the host ignores.
     */
    override fun createFragment(orionState: OrionState): Fragment = when (orionState) {
        // Both flags are passed as false; getOrionState does not look at them, so every
        // AccountSummaryFragment reports ACCOUNT_SUMMARY.
        OrionState.ACCOUNT_SUMMARY -> AccountSummaryFragment.newInstance(false, false)
        OrionState.VIEW_CARD -> ViewCardFragment()
        OrionState.SPENDING_CAP -> SpendingCapSummaryFragment()
        OrionState.ADJUST_SPENDING_CAP -> SpendingCapAdjustmentFragment()
        OrionState.HELP_AND_SUPPORT -> HelpAndSupportFragment()
        OrionState.PREFERENCE_NOTIFICATIONS -> NotificationPreferenceFragment()
        OrionState.PAYMENT_CALCULATOR -> PaymentCalculatorFragment()
        OrionState.TIPS -> TipsFragment()
        OrionState.TIP_DETAIL -> TipDetailFragment()
        // TRANSACTIONS and STATEMENTS share one fragment class, told apart by the boolean.
        // getOrionState reads ARG_OPEN_STATEMENT_BY_DEFAULT from the arguments, so STATEMENTS
        // round-trips only if newInstance(true) stores true under that key. A fragment with no
        // arguments gives null, which is not true, so it reports TRANSACTIONS.
        OrionState.TRANSACTIONS -> TransactionsTabsFragment.newInstance(false)
        OrionState.STATEMENTS -> TransactionsTabsFragment.newInstance(true)
        else -> Fragment()
    }

    /** The state whose screen this is; screens shared by two states report the one they show. */
    override fun getOrionState(fragment: Fragment): OrionState? = when (fragment) {
        is AccountSummaryFragment -> OrionState.ACCOUNT_SUMMARY
        is ViewCardFragment -> OrionState.VIEW_CARD
        is SpendingCapSummaryFragment -> OrionState.SPENDING_CAP
        is SpendingCapAdjustmentFragment -> OrionState.ADJUST_SPENDING_CAP
        is HelpAndSupportFragment -> OrionState.HELP_AND_SUPPORT
        is NotificationPreferenceFragment -> OrionState.PREFERENCE_NOTIFICATIONS
        is PaymentCalculatorFragment -> OrionState.PAYMENT_CALCULATOR
        is TipsFragment -> OrionState.TIPS
        is TipDetailFragment -> OrionState.TIP_DETAIL
        is TransactionsTabsFragment ->
            if (fragment.arguments?.getBoolean("ARG_OPEN_STATEMENT_BY_DEFAULT") == true) OrionState.STATEMENTS else OrionState.TRANSACTIONS
        is WebViewFragment -> OrionState.WEBVIEW
        else -> null
    }

    /** A servicing web page; the menu arguments are not used by the web screen. */
    override fun createWebFragment(title: String, url: String, addZoomControls: Int?, menuActions: Map<String, Any>): Fragment =
        WebViewFragment.newInstance(url, title, isOrionApp = true)
}

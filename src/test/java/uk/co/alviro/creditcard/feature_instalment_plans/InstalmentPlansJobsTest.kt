/*
 * Tests instalment plans in two ways. End to end, a tap goes from the home tab's payment banner
 * through the payment explanation fragment into ObsaVexActivity, with the plans held in
 * AppHost.state. Directly, InstalmentPlanViewModel runs over the hand-written Plans repository.
 * The end-to-end tests seed a customer without a direct debit, tap views and Compose nodes, and
 * settle AppHost between steps. The view model tests run idle after each call before reading
 * state. A brand-name check for CarbonCalculatorViewModel sits alongside, and AppHost.start runs
 * once per class.
 */
package uk.co.alviro.creditcard.feature_instalment_plans

import analytics.Analytics
import android.os.Looper
import app.instalments.data.InstalmentPlanFetcher
import app.instalments.data.InstalmentPlanLoader
import app.navigation3.Screen
import app.permissions.RemoteConfig
import app.webview2.WebViewEventListener
import obsavex.model.InstalmentPlan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Rule
import org.junit.BeforeClass
import org.junit.rules.RuleChain
import org.junit.runners.model.Statement
import accountsummary.binding.PayBreakdownInterstitialBinding
import android.app.Activity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import android.view.View
import android.widget.TextView
import uk.co.alviro.creditcard.R
import uk.co.alviro.creditcard.core.ui.pay_banner.BrimeDexView
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.databinding.DataBindingUtil
import app.bus.EventBus
import uk.co.alviro.creditcard.accountsummary.pay_breakdown.PayBreakdownInterstitialFragment
import uk.co.alviro.creditcard.core.utils.bus.BusEvent
import uk.co.alviro.creditcard.testing.AppHost
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uistate.InstalmentPlansState
import uk.co.alviro.creditcard.carbon_calculator.ui.CarbonCalculatorViewModel
import uk.co.alviro.creditcard.feature_instalment_plans.data.model.PlanStatus
import uk.co.alviro.creditcard.feature_instalment_plans.data.repository.InstalmentPlanRepository
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.ui.main.MainTabsActivity

@RunWith(RobolectricTestRunner::class)
class InstalmentPlansJobsTest {

    val compose = createEmptyComposeRule()

    /** The compose rule inside AppHost's teardown (looper and event bus). */
    @get:Rule
    val rules: RuleChain = AppHost.rules(compose)

    /**
     * From the launcher, for a customer without a direct debit: the home tab's payment banner explains the payment,
     * whose instalment-plan link opens the stand-in's plans; the active one opens and is cancelled there.
     */
    @Test
    fun fromTheStartInstalmentPlansAreListedOpenedAndCancelled() {
        // Resets the state before clearing the direct debit, so this one change is the only
        // difference from the starting customer.
        AppHost.reset()
        AppHost.state.getAsJsonObject("directDebit").addProperty("exists", false)
        val home = AppHost.signedInTabs(compose)
        // Without a direct debit, the home screen must show the set-up prompt, which is found by
        // walking the view tree for a TextView with that opening.
        assertTrue(AppHost.find(home.window.decorView) { it is TextView && it.text.startsWith("Set up a Direct Debit") } != null)
        (AppHost.find(home.window.decorView) { it is BrimeDexView } as View).findViewById<View>(R.id.iconView)!!.performClick()
        AppHost.settle()
        // The banner icon's tap must have added the payment explanation fragment; single fails if
        // the fragment is missing or was added twice.
        val breakdown = home.supportFragmentManager.fragments.filterIsInstance<PayBreakdownInterstitialFragment>().single()
        // The fragment's data binding exposes its actions layout, and tapping that layout is the
        // instalment-plan link.
        DataBindingUtil.getBinding<PayBreakdownInterstitialBinding>(breakdown.requireView())!!.actionsLayout.performClick()
        AppHost.opened<ObsaVexActivity>()
        compose.onNodeWithText("Completed plans").assertExists()
        compose.onNodeWithTag("plan-1").performClick()
        AppHost.settle()
        compose.onNodeWithText("Remaining balance", useUnmergedTree = true).assertExists()
        // The scrollable container is scrolled until the node tagged "cancel plan button" is on
        // screen, so that it can be tapped.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasTestTag("cancel plan button"))
        compose.onNodeWithTag("cancel plan button").performClick()
        AppHost.settle()
        compose.onNodeWithTag("confirm button").performClick()
        AppHost.settle()
        compose.onNodeWithText("Your plan has been cancelled").assertExists()
        // The cancellation is checked in the state as well as on screen: the first seeded plan
        // must now be CANCELLED.
        assertEquals("CANCELLED", AppHost.state.getAsJsonArray("instalmentPlans")[0].asJsonObject.get("status").asString)
    }

    /**
     * From the launcher: the payment explanation, still open when the screen is made again (the phone turned), opens
     * the stand-in's plans from its instalment-plan link.
     */
    @Test
    fun fromTheStartThePlansStillOpenFromThePaymentExplanationAfterTheScreenTurns() {
        AppHost.reset()
        AppHost.state.getAsJsonObject("directDebit").addProperty("exists", false)
        // runCatching lets the test carry on whether or not signIn throws; the tab activity is
        // then built from the intent that launch starts.
        runCatching { AppHost.signIn(compose) }
        AppHost.launch()
        // Built as a controller so that recreate can tear the activity down and make it again, as
        // turning the phone does.
        val tabs = Robolectric.buildActivity(MainTabsActivity::class.java, checkNotNull(AppHost.started())).setup()
        AppHost.settle()
        (AppHost.find(tabs.get().window.decorView) { it is BrimeDexView } as View).findViewById<View>(R.id.iconView)!!.performClick()
        AppHost.settle()
        tabs.recreate()
        AppHost.settle()
        // After recreate, the fragment manager has restored the explanation, so the new activity
        // must hold exactly one such fragment and its link must still open the plans.
        val breakdown = tabs.get().supportFragmentManager.fragments.filterIsInstance<PayBreakdownInterstitialFragment>().single()
        DataBindingUtil.getBinding<PayBreakdownInterstitialBinding>(breakdown.requireView())!!.actionsLayout.performClick()
        AppHost.opened<ObsaVexActivity>()
    }

    /**
     * Every plan shares these figures and differs only in id and status, so the active plan's
     * entry is expected to read £150.00 remaining and 0.5 complete.
     */
    private fun plan(id: String, status: PlanStatus) =
        InstalmentPlan(id, status, 12, 25.0, 150.0, 300.0, 300.0, 0.0, "2026-06-03")

    /**
     * Serves a fixed list; getInstalmentPlan records the id in cancelled and returns that plan
     * with status CANCELLED, or null when no plan has the id.
     */
    private class Plans(val plans: List<InstalmentPlan>) : InstalmentPlanRepository {
        val cancelled = mutableListOf<String>()
        override suspend fun getObsaVex() = plans
        override suspend fun getInstalmentPlan(planId: String): InstalmentPlan? {
            cancelled += planId
            return plans.firstOrNull { it.id == planId }?.copy(status = PlanStatus.CANCELLED)
        }
    }

    /**
     * Runs the main looper's queued tasks so that the view model's work has landed before its
     * state is read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun viewModel(repository: Plans) = InstalmentPlanViewModel(
        InstalmentPlanLoader(repository), InstalmentPlanFetcher(repository), mock(WebViewEventListener::class.java),
        mock(AppNavigator::class.java), mock(RemoteConfig::class.java), mock(Analytics::class.java),
    )

    @Test
    fun plansAreListedByStatusAndAPlanCanBeCancelled() {
        // The completed plan is given before the active one, yet the sections must come out active
        // first, so their order follows status rather than input order.
        val repository = Plans(listOf(plan("P2", PlanStatus.COMPLETE), plan("P1", PlanStatus.ACTIVE)))
        val viewModel = viewModel(repository)
        viewModel.getObsaVex()
        idle()
        val sections = (viewModel.obsaVex.value as InstalmentPlansState.Success).plans
        assertEquals(listOf(ObsaVexStringIds.activePlansTitle, ObsaVexStringIds.completedPlansTitle), sections.keys.toList())
        val active = sections.getValue(ObsaVexStringIds.activePlansTitle).single()
        assertEquals("£150.00", active.remainingBalance)
        assertEquals(0.5f, active.percentageComplete)
        assertEquals(true, active.showCancelBtn)

        // Opening the detail and tapping cancel only move to the confirm screen for that plan id;
        // neither reaches getInstalmentPlan, as cancelled still holds a single entry below.
        viewModel.openDetailedInstalmentPlanScreenClick(active)
        viewModel.onCancelPlanBtnClick(active)
        idle()
        assertEquals(Screen.ConfirmScreen("P1"), viewModel.uiState.value)

        // Only this call reaches getInstalmentPlan, recording P1, and the plan it returns leads to
        // StatusScreen(true).
        viewModel.cancelInstalmentPlan("P1")
        idle()
        assertEquals(listOf("P1"), repository.cancelled)
        assertEquals(Screen.StatusScreen(true), viewModel.uiState.value)
    }

    @Test
    fun noPlansShowsTheEmptyScreen() {
        // With an empty list, the view model must land on EmptyScreen.
        val viewModel = viewModel(Plans(emptyList()))
        viewModel.getObsaVex()
        idle()
        assertEquals(Screen.EmptyScreen, viewModel.uiState.value)
    }

    @Test
    fun carbonCalculatorNamesTheBrand() {
        val remoteConfig = mock(RemoteConfig::class.java)
        // brandName must come straight from RemoteConfig.getBrandName.
        `when`(remoteConfig.getBrandName()).thenReturn("Acme")
        assertEquals("Acme", CarbonCalculatorViewModel(remoteConfig, mock(Analytics::class.java)).brandName)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppHost.start()
    }
}

package uk.co.alviro.creditcard.credit_coach

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.bus.EventBus
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import uk.co.alviro.creditcard.R
import uk.co.alviro.creditcard.core.ui.webview.WebJobsTest
import uk.co.alviro.creditcard.core.utils.bus.BusEvent
import uk.co.alviro.creditcard.loans.PersonalLoanActivity
import uk.co.alviro.creditcard.rewards.ui.RewardsActivity
import uk.co.alviro.creditcard.testing.AppHost
import uk.co.alviro.creditcard.ui.webview.WebViewActivity

/** Issue 15's jobs from the launcher, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CoachJobsTest {

    val compose = createEmptyComposeRule()

    /** As StartupJobsTest: runs what the compose rule leaves on the looper and empties the event bus after each test. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() = try { base.evaluate() } finally {
                shadowOf(Looper.getMainLooper()).idle()
                BusEvent.entries.forEach(EventBus::release)
            }
        }
    }.around(compose)

    @Before
    fun resetCustomer() = WebJobsTest.reset()

    @Test
    fun fromTheStartRewardsShowThePointsAndOpenTheVoucherPage() {
        AppHost.feature("prod_city_chic_rewards", true)
        val tabs = WebJobsTest.signedInTabs(compose)
        WebJobsTest.openMoreRow(tabs, tabs.getString(R.string.title_my_rewards))
        assertTrue(AppHost.next() is RewardsActivity)
        compose.onNodeWithText("1520").assertExists()
        compose.onNodeWithText("245 points this cycle").assertExists()
        compose.onNodeWithText("£15.20").assertExists()

        compose.onNodeWithText(tabs.getString(R.string.rewards_view_digital_vouchers)).performClick()
        val page = WebJobsTest.served(WebJobsTest.shownWebView(AppHost.next().also { assertTrue(it is WebViewActivity) }.window.decorView))
        assertTrue(page, page.contains("Page: /my-card/my-rewards?mobile=true"))
        assertTrue(page, page.contains("Signed in as customer C0001234"))
    }

    @Test
    fun fromTheStartAPersonalLoanOfferOpensThePartnersPage() {
        AppHost.feature("prod_plum_more_menu_ep", true)
        val tabs = WebJobsTest.signedInTabs(compose)
        WebJobsTest.openMoreRow(tabs, tabs.getString(R.string.label_personal_loans))
        assertTrue(AppHost.next() is PersonalLoanActivity)
        compose.onNodeWithText(tabs.getString(R.string.pl_continue_button_label)).performClick()
        AppHost.settle()
        val offer = generateSequence { AppHost.started() }.first { it.action == Intent.ACTION_VIEW }
        val page = URL(offer.dataString).readText()
        assertTrue(page, page.contains("Application: app-C0001234") && page.contains("Token accepted"))
    }

    @Test
    fun fromTheStartCreditCoachExplore() {
        val tabs = WebJobsTest.signedInTabs(compose)
        WebJobsTest.openMoreRow(tabs, tabs.getString(R.string.label_credit_coach))
        repeat(3) {
            val a = AppHost.next()
            System.err.println("ACT " + a + " " + uk.co.alviro.creditcard.Screens.text(a))
        }
    }

    @Test
    fun fromTheStartWelcomeExplore() {
        AppHost.state.add("pendingAuthorisations", com.google.gson.JsonArray())
        val r = runCatching { AppHost.signIn(compose) }
        System.err.println("SIGNIN " + r)
        generateSequence { AppHost.started() }.take(5).forEach { System.err.println("INTENT " + it) }
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppHost.start()
    }
}

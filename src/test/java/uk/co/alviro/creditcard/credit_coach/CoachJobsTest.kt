package uk.co.alviro.creditcard.credit_coach

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.bus.EventBus
import com.google.gson.JsonArray
import java.net.URL
import org.junit.Assert.assertFalse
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
import uk.co.alviro.creditcard.credit_coach.terms_and_conditions.AlveRioRegisterTermsConditionsActivity
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalActivity
import uk.co.alviro.creditcard.loans.PersonalLoanActivity
import uk.co.alviro.creditcard.rewards.ui.RewardsActivity
import uk.co.alviro.creditcard.testing.AppHost
import uk.co.alviro.creditcard.ui.webview.WebViewActivity

/** Issue 15's jobs from the launcher, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CoachJobsTest {

    val compose = createEmptyComposeRule()

    /** The compose rule inside AppHost's teardown (looper and event bus). */
    @get:Rule
    val rules: RuleChain = AppHost.rules(compose)

    @Before
    fun resetCustomer() = WebJobsTest.reset()

    @Test
    fun fromTheStartRewardsShowThePointsAndOpenTheVoucherPage() {
        AppHost.feature("prod_city_chic_rewards", true)
        val tabs = WebJobsTest.signedInTabs(compose)
        WebJobsTest.openMoreRow(tabs, tabs.getString(R.string.title_my_rewards))
        assertTrue(WebJobsTest.nextScreen() is RewardsActivity)
        compose.onNodeWithText("1520").assertExists()
        compose.onNodeWithText("245 points this cycle").assertExists()
        compose.onNodeWithText("£15.20").assertExists()

        click(tabs.getString(R.string.rewards_view_digital_vouchers))
        val page = WebJobsTest.served(WebJobsTest.shownWebView(WebJobsTest.nextScreen().also { assertTrue(it is WebViewActivity) }.window.decorView))
        assertTrue(page, page.contains("Page: /my-card/my-rewards?mobile=true"))
        assertTrue(page, page.contains("Signed in as customer C0001234"))
    }

    @Test
    fun fromTheStartAPersonalLoanOfferOpensThePartnersPage() {
        AppHost.feature("prod_plum_more_menu_ep", true)
        val tabs = WebJobsTest.signedInTabs(compose)
        WebJobsTest.openMoreRow(tabs, tabs.getString(R.string.label_personal_loans))
        assertTrue(WebJobsTest.nextScreen() is PersonalLoanActivity)
        click(tabs.getString(R.string.pl_continue_button_label))
        repeat(3) { settle() }
        val offer = generateSequence { AppHost.started() }.first { it.action == Intent.ACTION_VIEW }
        val page = URL(offer.dataString).readText()
        assertTrue(page, page.contains("Page: /personal-loans?applicationId=app-C0001234&amp;token=plt-"))
    }

    @Test
    fun fromTheStartCreditCoachRegistersShowsTheStepsAndOpensTheCreditReport() {
        val tabs = WebJobsTest.signedInTabs(compose)
        WebJobsTest.openMoreRow(tabs, tabs.getString(R.string.label_credit_coach))
        assertTrue(next() is AlveRioEligibilityActivity)
        assertTrue(next() is AlveRioInterstitialActivity)
        click("CONTINUE")
        val entry = next() as AlveRioEntryActivity
        val termsIntent = generateSequence { AppHost.started() }.first { it.component?.className == AlveRioRegisterTermsConditionsActivity::class.java.name }
        val terms = AppHost.open(termsIntent)
        click("ACCEPT")
        repeat(3) { settle() }
        assertTrue(terms.isFinishing)
        assertTrue(AppHost.state.getAsJsonObject("creditCoach").get("consent").asBoolean)
        shadowOf(entry).receiveResult(termsIntent, shadowOf(terms).resultCode, shadowOf(terms).resultIntent)
        repeat(3) { settle() }
        compose.onNodeWithText("You are on level 3").assertExists()
        compose.onNodeWithText("Make a payment").assertExists()
        click("Credit score")
        compose.onNodeWithText("Credit report").performScrollTo()
        click("Credit report")
        click("CONTINUE")
        val report = WebJobsTest.served(WebJobsTest.shownWebView(next().also { assertTrue(it is WebViewActivity) }.window.decorView))
        assertTrue(report, report.contains("<h1>CreditReport</h1><p>Credit score provider stand-in.</p>"))
    }

    /** Welcome portal: after a first sign-in (no card authorisation pending) the stand-in asks for it; finishing it is kept. */
    @Test
    fun fromTheStartAFirstSignInOpensTheWelcomePortalAndFinishingItIsKept() {
        AppHost.state.add("pendingAuthorisations", JsonArray())
        val portal = AppHost.open(AppHost.signIn(compose))
        assertTrue(portal is WelcomePortalActivity)
        settle()
        // Direct debit is set up and the primary card is active: what this customer must do is done.
        compose.onNodeWithText("You're all set").assertExists()
        click("CONTINUE")
        assertFalse(AppHost.state.getAsJsonObject("welcomePortal").get("showWelcomeScreen").asBoolean)
    }

    /** The next screen, once the current one has acted. */
    private fun next(): android.app.Activity {
        settle()
        return WebJobsTest.nextScreen().also { settle() }
    }

    /** Lets Compose and the looper catch up with the app. */
    private fun settle() {
        compose.waitForIdle()
        AppHost.settle()
    }

    /** Taps the Compose node showing [text] and lets the screen act on it. */
    private fun click(text: String) {
        compose.onNodeWithText(text).performClick()
        settle()
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppHost.start()
    }
}

/*
 * Drives the credit coach, rewards, personal loan, interest relief and welcome portal screens end
 * to end under Robolectric, starting from a signed-in tab screen and tapping Compose nodes by
 * their shown text. Each test seeds or edits AppHost.state, a Gson JsonObject, before opening a
 * screen. It then checks the shown text, the next activity started, the page a web view was
 * served, or the fields the app's actions changed in that state. AppHost.start runs once per
 * class, and settle, next and nextPage move every step forward so assertions run only once Compose
 * and the looper are idle.
 */
package uk.co.alviro.creditcard.credit_coach

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performSemanticsAction
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import uk.co.alviro.creditcard.credit_coach.recalculator.AlveRioRepaymentCalculatorActivity
import app.bus.EventBus
import com.google.gson.JsonArray
import java.net.URL
import org.junit.Assert.assertEquals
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
import uk.co.alviro.creditcard.interest_relief.InterestReliefActivity
import uk.co.alviro.creditcard.loans.PersonalLoanActivity
import uk.co.alviro.creditcard.rewards.ui.RewardsActivity
import uk.co.alviro.creditcard.testing.AppHost
import uk.co.alviro.creditcard.ui.webview.WebViewActivity

/** Credit coach jobs from the launcher, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class CoachJobsTest {

    /**
     * This empty rule launches no activity itself, so the tests start screens through AppHost and
     * Robolectric and use the rule only to find and tap their Compose nodes.
     */
    val compose = createEmptyComposeRule()

    /** The compose rule inside AppHost's teardown (looper and event bus). */
    @get:Rule
    val rules: RuleChain = AppHost.rules(compose)

    @Before
    fun resetCustomer() = WebJobsTest.reset()

    @Test
    fun fromTheStartRewardsShowThePointsAndOpenTheVoucherPage() {
        // The flag is set before signedInTabs, so the tab screen is built with it already on.
        AppHost.feature("prod_city_chic_rewards", true)
        val tabs = AppHost.signedInTabs(compose)
        WebJobsTest.openMoreRow(tabs, tabs.getString(R.string.title_my_rewards))
        assertTrue(WebJobsTest.nextScreen() is RewardsActivity)
        compose.onNodeWithText("1520").assertExists()
        compose.onNodeWithText("245 points this cycle").assertExists()
        compose.onNodeWithText("£15.20").assertExists()

        click(tabs.getString(R.string.rewards_view_digital_vouchers))
        // The voucher button must open a WebViewActivity, and served returns the HTML that view
        // was given, so the checks cover both the path requested and the customer the request was
        // made for.
        val page = WebJobsTest.served(WebJobsTest.shownWebView(WebJobsTest.nextScreen().also { assertTrue(it is WebViewActivity) }.window.decorView))
        assertTrue(page, page.contains("Page: /my-card/my-rewards?mobile=true"))
        assertTrue(page, page.contains("Signed in as customer C0001234"))
    }

    @Test
    fun fromTheStartAPersonalLoanOfferOpensThePartnersPage() {
        AppHost.feature("prod_plum_more_menu_ep", true)
        val tabs = AppHost.signedInTabs(compose)
        WebJobsTest.openMoreRow(tabs, tabs.getString(R.string.label_personal_loans))
        assertTrue(WebJobsTest.nextScreen() is PersonalLoanActivity)
        click(tabs.getString(R.string.pl_continue_button_label))
        // Three settle rounds are used because work that finishes in one round can post further
        // work to the looper.
        repeat(3) { settle() }
        // Started intents are taken one at a time until one is ACTION_VIEW; generateSequence ends
        // at the first null, so if no such intent was started, first throws
        // NoSuchElementException.
        val offer = generateSequence { AppHost.started() }.first { it.action == Intent.ACTION_VIEW }
        // An ACTION_VIEW intent is aimed at an app outside this one, so the test fetches its URL
        // itself to read the page the offer leads to.
        val page = URL(offer.dataString).readText()
        assertTrue(page, page.contains("Personal-loan partner stand-in.</p><p>Application: app-C0001234</p><p>Token accepted"))
    }

    @Test
    fun fromTheStartCreditCoachRegistersShowsTheStepsAndOpensTheCreditReport() {
        val tabs = AppHost.signedInTabs(compose)
        WebJobsTest.openMoreRow(tabs, tabs.getString(R.string.label_credit_coach))
        // Opening the row passes through the eligibility check and then the interstitial, each
        // picked up by next after the previous screen acts.
        assertTrue(next() is AlveRioEligibilityActivity)
        assertTrue(next() is AlveRioInterstitialActivity)
        click("CONTINUE")
        val entry = next() as AlveRioEntryActivity
        // The entry screen starts the terms with an intent; the test takes it from the started
        // intents and opens it by hand so that ACCEPT can be tapped on it.
        val termsIntent = generateSequence { AppHost.started() }.first { it.component?.className == AlveRioRegisterTermsConditionsActivity::class.java.name }
        val terms = AppHost.open(termsIntent)
        click("ACCEPT")
        repeat(3) { settle() }
        // Accepting must finish the terms screen and set both consent and registered in the state.
        assertTrue(terms.isFinishing)
        assertTrue(AppHost.state.getAsJsonObject("creditCoach").get("consent").asBoolean)
        assertTrue(AppHost.state.getAsJsonObject("creditCoach").get("registered").asBoolean)
        // Robolectric does not pass a result from the separately built terms activity back to the
        // entry screen, so the terms' result code and intent are delivered to it here.
        shadowOf(entry).receiveResult(termsIntent, shadowOf(terms).resultCode, shadowOf(terms).resultIntent)
        repeat(3) { settle() }
        compose.onNodeWithText("You are on level 3").assertExists()
        compose.onNodeWithText("Make a payment").assertExists()
        click("Credit score")
        // The report entry can sit off screen, so it is scrolled into view before the tap.
        compose.onNodeWithText("Credit report").performScrollTo()
        click("Credit report")
        // This CONTINUE confirms leaving the app's screens, after which the report page opens in a
        // web view.
        click("CONTINUE")
        val report = nextPage()
        assertTrue(report, report.contains("<h1>CreditReport</h1><p>Credit score provider stand-in.</p>"))
    }

    /**
     * A registered customer's credit score tab: the score simulator opens the provider's page after the customer agrees
     * to leave; back on the dashboard the repayment calculator opens with the account's figures, and the weekly credit
     * hub opens its page.
     */
    @Test
    fun fromTheStartARegisteredCustomerOpensTheScoreSimulatorTheRepaymentCalculatorAndTheCreditHub() {
        // Seeds a registered customer in the state before any screen reads it.
        registered()
        val dashboard = openDashboard()
        click("Credit score")
        scrollAndClick("Score simulator")
        click("CONTINUE")
        val simulator = nextPage()
        assertTrue(simulator, simulator.contains("Credit score provider stand-in.</p><p id=\"score\">Credit score: 612"))
        // This stands in for coming back from the web view: pausing and resuming the controller
        // brings the dashboard to the front again before the next tap.
        dashboard.pause().resume()
        settle()

        scrollAndClick("Repayment calculator")
        assertTrue(next() is AlveRioRepaymentCalculatorActivity)
        // The calculator starts from the stand-in account: its balance, and the lowest payment the slider allows.
        compose.onAllNodesWithText("£1234.56").onFirst().assertExists()
        compose.onNodeWithText("£39.56").assertExists()
        compose.onNodeWithText("Current balance").assertExists()
        compose.onNodeWithText("Interest saved").assertExists()
        dashboard.pause().resume()
        settle()

        scrollAndClick("Weekly credit hub")
        val hub = nextPage()
        assertTrue(hub, hub.contains("<h1>Credit hub</h1>"))
    }

    /**
     * An interest-free balance (0% APR): on the repayment calculator's end-date page, halfway along the slider, the
     * £1234.56 balance is split into equal monthly payments of £24.21.
     */
    @Test
    fun fromTheStartTheRepaymentCalculatorSplitsAnInterestFreeBalanceOverTheChosenEndDate() {
        registered()
        // The rate is written as the string "0" before the dashboard opens, so the calculator
        // loads an account with no interest.
        AppHost.state.getAsJsonObject("account").addProperty("apr", "0")
        openDashboard()
        click("Credit score")
        scrollAndClick("Repayment calculator")
        assertTrue(next() is AlveRioRepaymentCalculatorActivity)
        click("End date")
        // SetProgress hands the slider's action to the lambda, and calling it with 500f sets the
        // slider's value directly instead of dragging it.
        compose.onNodeWithTag("ED_slider").performSemanticsAction(SemanticsActions.SetProgress) { it(500f) }
        settle()
        // The amount is a descendant text of the row, so the unmerged tree is searched and the row
        // is matched by its descendants rather than by its own text.
        compose.onNodeWithTag("ED_Row2", useUnmergedTree = true).assert(hasAnyDescendant(hasText("£24.21")))
    }

    /**
     * A registered customer's step details fill the step's payment and dates into its reason; the credit score levels show
     * the score and how far it moved since the last report (612, up 14).
     */
    @Test
    fun fromTheStartARegisteredCustomerReadsTheStepDetailsAndTheScoreLevels() {
        registered()
        openDashboard()
        scrollAndClick("FIND OUT MORE")
        // The step's reason is read by content description, and substring matching lets a longer
        // description contain the sentence.
        compose.onNodeWithContentDescription("How do I do it?", substring = true).performScrollTo().performClick()
        settle()
        // The expected window comes from the day the test runs: five days back to twenty-five days
        // ahead, formatted in UK style with a two-digit day and the month spelt out.
        val day = java.time.format.DateTimeFormatter.ofPattern("dd MMMM yyyy", java.util.Locale.UK)
        val today = java.time.LocalDate.now()
        compose.onNodeWithContentDescription("Pay £50.00 on top of your minimum payment between " +
            "${today.minusDays(5).format(day)} and ${today.plusDays(25).format(day)}.", substring = true).assertExists()
        compose.onNodeWithContentDescription("Go back").performClick()
        settle()

        click("Credit score")
        scrollAndClick("Learn more about credit scores")
        compose.onNodeWithText("612").assertExists()
        compose.onNodeWithText("14").assertExists()
    }

    /**
     * A registered customer's coach settings: the credit alerts page and the terms open, and leaving the service after the warning
     * unregisters the customer at the stand-in and closes the coach.
     */
    @Test
    fun fromTheStartTheCoachSettingsOpenTheAlertsAndUnregister() {
        registered()
        val dashboard = openDashboard()
        click("Credit score")
        // Settings is an icon, so it is found by content description; it is opened again after
        // each return to the dashboard.
        compose.onNodeWithContentDescription("Settings").performClick()
        settle()
        click("Credit alerts")
        val alerts = nextPage()
        assertTrue(alerts, alerts.contains("<h1>Account settings</h1>"))
        dashboard.pause().resume()
        settle()

        compose.onNodeWithContentDescription("Settings").performClick()
        settle()
        click("Terms and conditions")
        assertTrue(next() is AlveRioRegisterTermsConditionsActivity)
        dashboard.pause().resume()
        settle()

        compose.onNodeWithContentDescription("Settings").performClick()
        settle()
        // onNode fails unless exactly one node matches, so the settings screen must hold a single
        // toggle; tapping it brings up the warning that LEAVE confirms.
        compose.onNode(isToggleable()).performClick()
        settle()
        click("LEAVE")
        repeat(3) { settle() }
        // Leaving must clear registered in the state and finish the dashboard the controller
        // holds.
        assertFalse(AppHost.state.getAsJsonObject("creditCoach").get("registered").asBoolean)
        assertTrue(dashboard.get().isFinishing)
    }

    /** When the score provider has no score for a registered customer, the dashboard says so and opens the FAQs. */
    @Test
    fun fromTheStartAnUnavailableCreditScoreLeadsToTheFaqs() {
        registered()
        // Seeded before the dashboard opens, so the credit score tab shows the unavailable message
        // instead of a score.
        AppHost.state.getAsJsonObject("creditCoach").addProperty("scoreUnavailable", true)
        openDashboard()
        click("Credit score")
        compose.onNodeWithText("Your credit score is not available right now.").assertExists()
        click("VIEW FAQS")
        val faqs = nextPage()
        assertTrue(faqs, faqs.contains("<h1>Faqs</h1>"))
    }

    /**
     * A customer without a loan offer is told so. The screen's link to the credit coach shows for the Aqua brand only
     * (loans/composables/NotEligibleForALoanScreen.kt), and this build's brand is ExampleBrand (AppModule).
     */
    @Test
    fun fromTheStartACustomerWithoutALoanOfferIsToldSo() {
        AppHost.feature("prod_plum_more_menu_ep", true)
        // With offer set to false, continuing past the loan intro must end on the not-eligible
        // title.
        AppHost.state.getAsJsonObject("personalLoan").addProperty("offer", false)
        val tabs = AppHost.signedInTabs(compose)
        WebJobsTest.openMoreRow(tabs, tabs.getString(R.string.label_personal_loans))
        assertTrue(WebJobsTest.nextScreen() is PersonalLoanActivity)
        click(tabs.getString(R.string.pl_continue_button_label))
        repeat(3) { settle() }
        compose.onNodeWithText(tabs.getString(R.string.pl_not_eligible_title)).assertExists()
    }

    /** Interest relief from the More tab's row (shown once the developer toggle is on): the status check offers it; after the details and the three terms the customer opts in. */
    @Test
    fun fromTheStartInterestReliefIsTakenUpAfterTheTerms() {
        // The row depends on a developer toggle rather than a feature flag, and the toggle is set
        // before the tabs are built.
        AppHost.devToggle("dev_interest_relief", true)
        val tabs = AppHost.signedInTabs(compose)
        WebJobsTest.openMoreRow(tabs, tabs.getString(R.string.ir_intro_title))
        assertTrue(WebJobsTest.nextScreen() is InterestReliefActivity)
        settle()
        // Button labels are matched upper-cased, as the screen shows them, because onNodeWithText
        // compares against the full shown text.
        click(tabs.getString(R.string.intro_button).uppercase())
        click(tabs.getString(R.string.next_button).uppercase())
        click(tabs.getString(R.string.terms_button).uppercase())
        // This collects every toggleable node on the terms page; the first three are ticked by
        // index, so the test fails if there are fewer than three.
        val terms = compose.onAllNodes(isToggleable())
        repeat(3) { terms[it].performClick() }
        click(tabs.getString(R.string.opt_in_button).uppercase())
        compose.onNodeWithText(tabs.getString(R.string.opt_in_pending_result_tlt)).assertExists()
        // Opting in leaves the status as INITIATED, the same status the next test maps to the
        // pending screen.
        assertEquals("INITIATED", AppHost.state.getAsJsonObject("account").get("interestReliefStatus").asString)
    }

    /** The status check routes each other state that the stand-in holds to its screen: pending, on, or no longer available. */
    @Test
    fun fromTheStartTheInterestReliefStatusPicksItsScreen() {
        AppHost.devToggle("dev_interest_relief", true)
        val tabs = AppHost.signedInTabs(compose)
        // Each status is written to the state before the row is opened again on the same tab
        // screen, so every pass starts a new InterestReliefActivity that reads the new status.
        mapOf("INITIATED" to R.string.opt_in_pending_result_tlt, "ACCEPTED" to R.string.offer_title, "INVALID" to R.string.invalid_offer_header)
            .forEach { (status, title) ->
                AppHost.state.getAsJsonObject("account").addProperty("interestReliefStatus", status)
                WebJobsTest.openMoreRow(tabs, tabs.getString(R.string.ir_intro_title))
                assertTrue(WebJobsTest.nextScreen() is InterestReliefActivity)
                settle()
                compose.onNodeWithText(tabs.getString(title)).assertExists()
            }
    }

    /** The seed's customer, already registered for the credit score service. */
    private fun registered() = AppHost.state.getAsJsonObject("creditCoach").run {
        addProperty("registered", true)
        addProperty("consent", true)
        addProperty("registrationDate", java.time.LocalDate.now().minusMonths(2).toString())
    }

    /** From the launcher: the More tab's credit coach row, past the eligibility check and interstitial, to the dashboard. */
    private fun openDashboard(): ActivityController<AlveRioEntryActivity> {
        val tabs = AppHost.signedInTabs(compose)
        WebJobsTest.openMoreRow(tabs, tabs.getString(R.string.label_credit_coach))
        // Follows the chain of started intents: each screen other than the dashboard is opened so
        // that it can start the next one, and the interstitial needs CONTINUE before it does.
        while (true) {
            settle()
            // If the chain stops before the dashboard, checkNotNull throws with this message
            // instead of looping forever.
            val intent = checkNotNull(AppHost.started()) { "the coach opened no dashboard" }
            if (intent.component?.className == AlveRioEntryActivity::class.java.name) {
                // Kept as a controller: coming back from a page the coach opened resumes it.
                return Robolectric.buildActivity(AlveRioEntryActivity::class.java, intent).setup().also { settle() }
            }
            if (AppHost.open(intent) is AlveRioInterstitialActivity) click("CONTINUE")
        }
    }

    /**
     * Scrolls the node into view before tapping it, for entries lower down the dashboard.
     */
    private fun scrollAndClick(text: String) {
        compose.onNodeWithText(text).performScrollTo()
        click(text)
    }

    /** Welcome portal: after a first sign-in (no card authorisation pending) the stand-in asks for it; finishing it is kept. */
    @Test
    fun fromTheStartAFirstSignInOpensTheWelcomePortalAndFinishingItIsKept() {
        AppHost.state.add("pendingAuthorisations", JsonArray())
        // signIn returns the intent the sign-in started, and opening that intent must land on the
        // welcome portal.
        val portal = AppHost.open(AppHost.signIn(compose))
        assertTrue(portal is WelcomePortalActivity)
        settle()
        // Direct debit is set up and the primary card is active: what this customer must do is done.
        compose.onNodeWithText("You're all set").assertExists()
        click("CONTINUE")
        // CONTINUE records the portal as done, so showWelcomeScreen must be false in the state.
        assertFalse(AppHost.state.getAsJsonObject("welcomePortal").get("showWelcomeScreen").asBoolean)
    }

    /** The page that the next screen, a web view, shows as the stand-in served it. */
    private fun nextPage(): String = WebJobsTest.served(WebJobsTest.shownWebView(next().also { assertTrue(it is WebViewActivity) }.window.decorView))

    /** The next screen, once the current one has acted. */
    private fun next(): android.app.Activity {
        // Settling first lets the current screen start the next one; settling after lets the new
        // screen finish starting before it is tapped.
        settle()
        return WebJobsTest.nextScreen().also { settle() }
    }

    /** Lets Compose and the looper catch up with the app. */
    private fun settle() {
        // Compose is idled first, and then AppHost.settle drains the rest.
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

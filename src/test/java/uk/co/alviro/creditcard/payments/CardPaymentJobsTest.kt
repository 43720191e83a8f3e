package uk.co.alviro.creditcard.payments

import android.app.Activity
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.test.runTest
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.alviro.creditcard.R
import uk.co.alviro.creditcard.app.NewDayApp
import uk.co.alviro.creditcard.testing.AppHost
import uk.co.alviro.creditcard.ui.main.MainTabsActivity
import java.time.YearMonth
import java.time.format.DateTimeFormatter

/**
 * The card payment from the launcher, as far as it runs here: PaymentsActivity builds the 3DS SDK
 * (Checkout3DSService), whose set-up sends telemetry on a background thread through natives of
 * com.garvatro.threeds.LibApplication; their library is absent, so that thread ends in an
 * UnsatisfiedLinkError (Crashlytics' handler would answer it with System.exit(1)); the rule below takes
 * it. Paying itself calls the SDK's authenticate, which fails the same way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = NewDayApp::class)
class CardPaymentJobsTest {

    val compose = createEmptyComposeRule()

    /**
     * Takes the 3DS SDK's set-up failure (see above) at the thread's default handler. kotlinx-coroutines-test also keeps
     * it for the next runTest (Compose's rule runs one as each test ends), so an empty runTest takes it from there at once;
     * anything else kept there still fails the test.
     */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                val taken = LinkedBlockingQueue<Throwable>()
                val others = mutableListOf<Throwable>()
                val previous = Thread.getDefaultUncaughtExceptionHandler()
                fun takeKept() = runCatching { runTest { } }.exceptionOrNull()
                    ?.let { kept -> synchronized(others) { others += kept.suppressed.filterNot(::isSdkFailure) } }
                Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                    if (isSdkFailure(e)) taken.add(e).also { takeKept() } else previous?.uncaughtException(thread, e)
                }
                try {
                    val failure = runCatching { base.evaluate() }.exceptionOrNull()?.takeUnless(::isSdkFailure)
                    // The first failure, then any that follow it (each set-up that the payment starts fails once).
                    var next = taken.poll(SDK_FAILURE_WAIT_S, TimeUnit.SECONDS)
                    while (next != null) next = taken.poll(SDK_QUIET_S, TimeUnit.SECONDS)
                    takeKept()
                    (failure ?: others.firstOrNull())?.let { throw it }
                } finally {
                    Thread.setDefaultUncaughtExceptionHandler(previous)
                }
            }
        }
    }.around(AppHost.rules(compose))

    private fun isSdkFailure(e: Throwable) =
        e is UnsatisfiedLinkError && e.stackTrace.firstOrNull()?.className?.startsWith("com.garvatro.threeds") == true

    /**
     * From the launcher: pay by debit card shows the stand-in's amounts; another amount is checked (under £1 can't go on,
     * under the payment requested warns), the default saved card is offered and a whole security code (not two digits)
     * unlocks paying. A new card's number is checked before its details can go on to the confirmation. (Paying then
     * starts the 3DS SDK, whose native library is absent here.)
     */
    @Test
    fun fromTheStartACardPaymentTakesTheAmountAndTheCardToTheConfirmation() {
        openCardPayment()
        compose.onNode(hasText("£1,234.56") and hasText("Current balance")).assertExists()
        compose.onNode(hasText("£25.00") and hasText("Payment requested")).assertExists()
        click("Pay another amount")
        field("Amount").performTextReplacement("0.50")
        compose.onNodeWithText("CONTINUE").assertIsNotEnabled()
        field("Amount").performTextReplacement("10.00")
        click("CONTINUE")
        compose.onNodeWithText("This is less than your contractual minimum payment, which may lead to fees", substring = true).assertExists()
        click("OK")

        compose.onNodeWithText("£10.00").assertExists()
        compose.onNodeWithText("Visa ending 4242", substring = true).assertExists()
        compose.onNodeWithText("will be saved", substring = true).assertDoesNotExist()
        compose.onNodeWithText("PAY NOW").assertIsNotEnabled()
        field("Security code").performTextReplacement("12")
        field("Security code").assertTextContains("12", substring = true)
        compose.onNodeWithText("PAY NOW").assertIsNotEnabled()
        field("Security code").performTextReplacement("123")
        compose.onNodeWithText("PAY NOW").assertIsEnabled()

        click("Visa ending 4242")
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Pay with a new card"))
        click("Pay with a new card")
        field("Card number").performTextReplacement("4242424242424241")
        compose.onNodeWithText("Please enter a valid card number.").assertExists()
        field("Card number").performTextReplacement("4000000000000069")
        field("Expiry date").performTextReplacement("1230")
        field("Security code").performTextReplacement("123")
        click("CONTINUE")
        compose.onNodeWithText("Visa ending 0069", substring = true).assertExists()
        compose.onNodeWithText("PAY NOW").assertIsEnabled()
        click("Visa ending 0069")
        card("0069").assertTextContains("Expires 12/30", substring = true)
    }

    /**
     * From the launcher: on the confirmation the card opens the saved cards; another card is chosen for the payment,
     * made the default and the first one deleted, each kept by the stand-in.
     */
    @Test
    fun fromTheStartSavedCardsAreChosenMadeDefaultAndDeleted() {
        openCardPayment()
        click("Payment requested")
        click("CONTINUE")
        click("Visa ending 4242")
        card("4444").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("Mastercard ending 4444", substring = true).assertExists()

        click("Mastercard ending 4444")
        manage("4444")
        click("Make default card")
        AppHost.settle()
        assertEquals(listOf("4444"), savedCards().filter { it.get("default").asBoolean }.map { it.get("lastFourDigits").asString })

        card("4242").performClick()
        compose.waitForIdle()
        click("Visa ending 4242")
        manage("4242")
        click("Delete card")
        compose.onNode(hasText("Delete card") and hasAnyAncestor(isDialog())).performClick()
        AppHost.settle()
        assertEquals(listOf("4444"), savedCards().map { it.get("lastFourDigits").asString })
    }

    /** From the launcher: another amount typed from its decimal point (".", then ".50") is shown and checked. */
    @Test
    fun fromTheStartAnotherAmountTypedFromItsDecimalPointIsChecked() {
        openCardPayment()
        click("Pay another amount")
        field("Amount").performTextReplacement(".")
        field("Amount").performTextReplacement(".50")
        compose.onNodeWithText("CONTINUE").assertIsNotEnabled()
    }

    /**
     * From the launcher: the default saved card, expiring this month, is offered for the payment as expiring, not
     * expired, and a new card expiring this month is taken.
     */
    @Test
    fun fromTheStartACardInItsExpiryMonthIsOffered() {
        val month = YearMonth.now()
        openCardPayment { savedCards()[0].addProperty("expiryDate", month.format(DateTimeFormatter.ofPattern("MMyyyy"))) }
        click("Payment requested")
        click("CONTINUE")
        click("Visa ending 4242")
        card("4242").assertTextContains("Expires " + month.format(DateTimeFormatter.ofPattern("MM/yy")), substring = true)
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Pay with a new card"))
        click("Pay with a new card")
        field("Card number").performTextReplacement("4000000000000069")
        field("Expiry date").performTextReplacement(month.format(DateTimeFormatter.ofPattern("MMyy")))
        field("Security code").performTextReplacement("123")
        click("CONTINUE")
        compose.onNodeWithText("Visa ending 0069", substring = true).assertExists()
    }

    /** From the launcher to the card payment's first screen, once [changeServer] has changed the stand-in's fresh state. */
    private fun openCardPayment(changeServer: () -> Unit = {}): PaymentsActivity {
        openPayTab()
        changeServer()
        compose.onNodeWithText("Pay by debit card").performScrollTo().performClick()
        compose.waitForIdle()
        return AppHost.opened<PaymentsActivity>().also { compose.waitForIdle() }
    }

    /** The text field beside [label] (Compose screens of the payment). */
    private fun field(label: String): SemanticsNodeInteraction {
        val shown = compose.onNode(hasText(label) and !hasSetTextAction()).fetchSemanticsNode()
        val id = compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().filter { it.root == shown.root }
            .minBy { Math.abs(it.boundsInRoot.center.y - shown.boundsInRoot.center.y) }.id
        return compose.onNode(SemanticsMatcher("the field beside $label") { it.id == id }).performScrollTo()
    }

    /** The saved card ending [lastFour] in the list of saved cards. */
    private fun card(lastFour: String): SemanticsNodeInteraction {
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("ending $lastFour", substring = true))
        return compose.onNode(hasText("ending $lastFour", substring = true) and hasClickAction())
    }

    /** Taps the selected card again: its actions slide up. */
    private fun manage(lastFour: String) {
        card(lastFour).performClick()
        AppHost.settle()
        compose.mainClock.advanceTimeBy(SHEET_DELAY_MS)
        compose.waitForIdle()
    }

    private fun savedCards() = AppHost.state.getAsJsonArray("savedCards").map { it.asJsonObject }

    /** From the launcher: signs in (the code may end in a dialog; the session stands), starts the app again, opens the pay tab. */
    private fun openPayTab(): MainTabsActivity {
        AppHost.reset()
        return AppHost.signedInTabs(compose, R.id.nav_pay)
    }

    private fun click(label: String) {
        val node = compose.onNode(hasText(label, substring = true) and hasClickAction())
        runCatching { node.performScrollTo() }
        node.performClick()
        compose.waitForIdle()
        compose.mainClock.advanceTimeBy(SHEET_DELAY_MS)
        compose.waitForIdle()
    }

    companion object {
        /** The longest wait for the SDK's set-up to fail after a test. */
        const val SDK_FAILURE_WAIT_S = 20L

        /** How long no further set-up failure must come before a test counts as done with them. */
        const val SDK_QUIET_S = 3L

        /** The card list waits this long (on Compose's clock) before it slides a card's actions up or down. */
        const val SHEET_DELAY_MS = 400L

        @JvmStatic
        @BeforeClass
        fun startServer() = AppHost.start()
    }
}

/*
 * Tests the payment features at two levels. Tests configured with NewDayApp run the whole app from
 * the launcher through AppHost. The card-payment tests instead build PaymentsViewModel directly on
 * real repositories that talk to a signed-in StandInSignIn client. The application class that
 * Robolectric provides tells the two kinds apart: only the direct tests sign in before each test
 * and stop afterwards. Server calls run on Dispatchers.IO through onServer while waitFor keeps
 * idling the main looper, so work the view model posts to Main can finish. After every test,
 * tearDown stores the result of AppHost.server.start() in the server-url system property.
 */
package uk.co.alviro.creditcard.payments

import analytics.Analytics
import android.app.Application
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import app.bus.EventBus
import app.config.DefaultConfigs
import app.config.FeatureFlags
import app.core2.ApiErrorMapper
import app.model.PaymentsAmount
import app.model.PaymentsDataModel
import app.network.GraphQLClientProvider
import app.permissions.Entitlements
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import app.response.StatementMapper
import app.webview2.WebViewEventListener
import directdebit.usecase.FetchDirectDebitUseCase
import directdebit.usecase.SetupDirectDebitUseCase
import directdebit.usecase.ValidateDirectDebitUseCase
import events.EventLogger
import java.net.URL
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okhttp3.Headers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.Rule
import org.junit.BeforeClass
import org.junit.rules.RuleChain
import org.junit.runners.model.Statement
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import uk.co.alviro.feature_faster_payments.FasterPaymentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import uk.co.alviro.creditcard.R
import uk.co.alviro.creditcard.app.NewDayApp
import uk.co.alviro.creditcard.core.utils.bus.BusEvent
import uk.co.alviro.creditcard.testing.AppHost
import uk.co.alviro.creditcard.ui.main.MainTabsActivity
import uk.co.alviro.creditcard.ui.webview.WebViewActivity
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitActivity
import com.google.gson.JsonArray
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers.anyString
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import transactions.GetPaymentStatusUseCase
import transactions.TransactionDetailUseCase
import transactions.TransactionListUseCase
import uk.co.alviro.android.StandInSignIn
import uk.co.alviro.creditcard.core.model.data.PaymentsType
import uk.co.alviro.creditcard.core.repo.AccountRepositoryImpl
import uk.co.alviro.creditcard.core.repo.FasterPaymentsRepositoryImpl
import uk.co.alviro.creditcard.core.repo.NativePaymentsRepositoryImpl
import uk.co.alviro.creditcard.core.repo.data.local.AppPreferences
import uk.co.alviro.creditcard.core.repo.data.local.DatabaseImp
import uk.co.alviro.creditcard.core.repo.data.local.DownloadFileWriter
import uk.co.alviro.creditcard.core.repo.data.local.SecureStorage
import uk.co.alviro.creditcard.core.utils.AndroidResourceProvider
import uk.co.alviro.creditcard.direct_debit.DirectDebitRepositoryImpl
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitScreenState
import uk.co.alviro.creditcard.direct_debit.ui.DirectDebitViewModel
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState.AmountOption
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState.ErrorState
import uk.co.alviro.creditcard.payments.models.PaymentsScreenState.ScreenState
import uk.co.alviro.creditcard.shared_usecases.AccountFetchUseCase
import uk.co.alviro.creditcard.shared_usecases.AccountLookupUseCase
import uk.co.alviro.creditcard.ui.main.pay2021.Action
import uk.co.alviro.creditcard.ui.main.pay2021.Navigation
import uk.co.alviro.creditcard.ui.main.pay2021.PayViewModel2021
import uk.co.alviro.creditcard.usecase.AccountFlagThreeUseCase
import uk.co.alviro.feature_faster_payments.FasterPaymentViewModel
import uk.co.alviro.feature_faster_payments.result.FasterPaymentResultViewModel

/**
 * The payment jobs through their view models, use cases and repositories, against the stand-in
 * server after signing in: a card payment with 3DS, its decline, pay online by bank transfer,
 * setting up a direct debit and the pay tab's items.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentsJobsTest {

    /**
     * The Robolectric application. Its class depends on each test's Config, which fromTheStart
     * reads.
     */
    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * Lazy, so it is built only by tests that actually use the client or sign in through it.
     */
    private val standIn by lazy { StandInSignIn(context) }
    private val analytics = mock(Analytics::class.java)
    private val logger = mock(WebViewEventListener::class.java)
    private val eventLogger = mock(EventLogger::class.java)
    /**
     * A real mapper on the app's EventBus, so server errors are mapped the way the app maps them.
     */
    private val errorMapper = ApiErrorMapper(EventBus)
    /**
     * Real IO and Main dispatchers. Main runs on Robolectric's main looper, which only advances
     * when waitFor idles it.
     */
    private val dispatchers = object : dispatch.Dispatchers {
        override fun io(): CoroutineDispatcher = Dispatchers.IO
        override fun main(): CoroutineDispatcher = Dispatchers.Main
    }
    /**
     * Saved cards and the GraphQL paths are switched on. All other methods of the mock answer with
     * Mockito's defaults.
     */
    private val permissions = mock(PermissionsProvider::class.java).also {
        `when`(it.isSavedCardsEnabled()).thenReturn(true)
        `when`(it.isGraphqlEnabled()).thenReturn(true)
        `when`(it.isDirectDebitGraphEnabled()).thenReturn(true)
    }
    private val remoteConfig = mock(RemoteConfig::class.java).also {
        // Any web path resolves under the configured API url, so getUrl("help") returns the API
        // url followed by web/help.
        `when`(it.getUrl(anyString())).thenAnswer { call -> DefaultConfigs.envDetails().apiUrl + "web/" + call.arguments[0] }
        `when`(it.getBrandName()).thenReturn("Example")
    }
    /**
     * Real local storage on the Robolectric context, shared by the account and faster-payments
     * repositories.
     */
    private val database = DatabaseImp(AppPreferences(context), DownloadFileWriter(context), SecureStorage(context, analytics))
    /**
     * These are lazy because they need standIn.client, which exists only once the lazy
     * StandInSignIn has been built.
     */
    private val account by lazy {
        AccountRepositoryImpl(standIn.client, StatementMapper(), database, Entitlements(), errorMapper, analytics, eventLogger, logger, dispatchers)
    }
    private val payments by lazy {
        NativePaymentsRepositoryImpl(standIn.client, StatementMapper(), errorMapper, analytics, permissions, eventLogger, logger, dispatchers)
    }
    private val fasterPayments by lazy {
        FasterPaymentsRepositoryImpl(standIn.client, StatementMapper(), database, errorMapper, analytics, eventLogger, logger, dispatchers)
    }

    /**
     * Polls the condition every 10 ms and idles the main looper between checks, so posted
     * callbacks run. After 15 s, check throws IllegalStateException naming what was awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Runs a call off the main thread while the main looper keeps turning, as the app does. */
    private fun <T> onServer(block: suspend () -> T): T {
        // Each call gets a fresh scope on IO, which leaves the test thread free to idle the main
        // looper.
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        waitFor("the server call") { call.isCompleted }
        // The call has already completed, so runBlocking does not block here; await rethrows the
        // block's exception if it failed.
        return runBlocking { call.await() }
    }

    /**
     * The cast fails if fetchPaymentMethods returns any other model, and first throws if no
     * current-balance amount is present.
     */
    private fun currentBalance(): Double =
        (onServer { payments.fetchPaymentMethods() } as PaymentsDataModel).amounts
            .filterIsInstance<PaymentsAmount>().first { it.type == PaymentsType.CURRENT_BALANCE }.amount

    private fun paymentsViewModel() = PaymentsViewModel(
        payments, AccountFetchUseCase(account), remoteConfig, permissions, analytics, AndroidResourceProvider(context, analytics)
    ).also {
        // initialise starts loading. The state reaches SELECT_AMOUNT_SCREEN only once the server
        // has answered, which waitFor awaits.
        it.initialise(fromCollectionWebview = false, setType = null, setAmount = null, setDescription = null, asFasterPaymentStatus = true)
        waitFor("the amounts") { it.screenState.value!!.screenState == ScreenState.SELECT_AMOUNT_SCREEN }
    }

    /** Chooses an amount, pays with the default saved card and confirms with its CVV. */
    private fun payTenPoundsWithTheSavedCard(viewModel: PaymentsViewModel) {
        // Follows the same path as the screens: the Other amount, £10.00, then OK on the warning
        // that this is below the payment requested. This leaves the confirmation showing the
        // default card ending 4242.
        viewModel.optionForSelectAmount(AmountOption.Other)
        viewModel.goNext()
        viewModel.onOtherAmountChanged("10.00")
        viewModel.goNext()
        viewModel.onWarningDialogOK()
        assertEquals(ScreenState.CONFIRM_PAYMENT, viewModel.screenState.value!!.screenState)
        assertEquals("4242", viewModel.screenState.value!!.currentlySelectedCard!!.lastFourDigits)
        // With a CVV entered, goNext asks for 3DS. No SDK runs in these tests, so each test then
        // feeds the result in itself through onSdkResult.
        viewModel.onCVVChanged("123")
        viewModel.goNext()
        waitFor("the 3DS session") { viewModel.screenState.value!!.is3DSAuthenticationRequired }
    }

    /** The app itself (NewDayApp) signs in through its own screens; the other tests sign in to a stand-in of their own. */
    private val fromTheStart get() = context is NewDayApp

    @Before
    fun signIn() {
        // Only the direct view-model tests sign in here. The sign-in must succeed, or every such
        // test fails in setup.
        if (!fromTheStart) assertTrue(onServer { standIn.signIn() }.isSuccessful)
    }

    @After
    fun tearDown() {
        // Stops the session that signIn opened; the launcher tests never created one.
        if (!fromTheStart) standIn.stop()
        // Stores whatever AppHost.server.start() returns as the server-url property that
        // DefaultConfigs reads.
        System.setProperty(DefaultConfigs.SERVER_URL_PROPERTY, AppHost.server.start())
    }

    /**
     * The view-model tests leave this rule unused; the launcher tests query the screens that
     * AppHost opens.
     */
    val compose = createEmptyComposeRule()

    /** The compose rule inside AppHost's teardown (looper and event bus). */
    @get:Rule
    val rules: RuleChain = AppHost.rules(compose)

    /** From the launcher: signs in (the code may end in a dialog; the session stands), starts the app again, opens the pay tab. */
    private fun openPayTab(vararg featuresOff: String): MainTabsActivity {
        // After the reset, the listed features are turned off before sign-in, so the app starts
        // with them already off.
        AppHost.reset()
        featuresOff.forEach { AppHost.feature(it, false) }
        return AppHost.signedInTabs(compose, R.id.nav_pay)
    }

    /** Taps an XML widget where it listens: the first view in it with a click listener. */
    private fun tap(widget: View) = AppHost.find(widget) { it.hasOnClickListeners() }!!.performClick()

    /**
     * From the launcher: the pay tab's pay online chooses the payment requested, confirms it and goes to the bank's page;
     * approved there, the link back opens the result, which shows the payment the stand-in took off the balance.
     */
    @Test
    @Config(application = NewDayApp::class)
    fun fromTheStartPayOnlineGoesToTheBankAndTheResultShowsThePayment() {
        openPayTab()
        compose.onNodeWithText("Pay online by bank transfer").performScrollTo().performClick()
        compose.waitForIdle()
        val payOnline = AppHost.opened<FasterPaymentActivity>()
        // Expands the payment-requested option; the primary button then moves on to the
        // confirmation.
        tap(payOnline.findViewById(R.id.fpExpandableRequested)!!)
        tap(payOnline.findViewById(R.id.fp_primary_button)!!)
        // settle lets the confirmation's server work finish before the confirm button is tapped.
        AppHost.settle()
        tap(payOnline.findViewById(R.id.fp_confirm_button)!!)
        // Takes started intents one at a time until the first ACTION_VIEW and skips the earlier
        // ones. When started returns null the sequence ends and first throws.
        val page = generateSequence { AppHost.started() }.first { it.action == Intent.ACTION_VIEW }.dataString!!
        assertTrue(page, page.contains("bank/pay?paymentId="))

        // The customer approves the payment at the bank, which sends them back to the app's result link.
        onServer { URL(page.replace("bank/pay?", "bank/authorise?") + "&decision=approve").readText() }
        // Builds the app's return link from the paymentId query parameter of the bank page's URL.
        val back = Intent(Intent.ACTION_VIEW, Uri.parse("mobilelink://payments?paymentId=" + Uri.parse(page).getQueryParameter("paymentId")))
        // Resolves the link to its activity within the app's own package and sets that activity
        // explicitly, so AppHost.open starts it directly.
        back.component = AppHost.app.packageManager.resolveActivity(back.setPackage(AppHost.app.packageName), 0)!!.activityInfo.let { ComponentName(it.packageName, it.name) }
        val result = AppHost.open(back)
        val shown = mutableListOf<String>()
        // The callback always returns false, so every view is visited; it only collects the text
        // of visible TextViews.
        AppHost.find(result.window.decorView) { if (it is TextView && it.isShown) shown += it.text.toString(); false }
        assertTrue(shown.toString(), "You paid £25.00" in shown)
        // The server's balance fell by exactly the £25.00 requested, from 1234.56 to 1209.56.
        assertEquals(1234.56 - 25.0, AppHost.state.getAsJsonObject("account").get("currentBalance").asDouble, 0.001)
    }

    /** From the launcher, each item of the pay tab opens the screen or the page it names. */
    @Test
    @Config(application = NewDayApp::class)
    fun fromTheStartEachPayTabItemOpensWhatItNames() {
        // This developer toggle is switched off before the tab is opened.
        AppHost.devToggle("dev_key_pay_online_promo_banner", false)
        openPayTab("prod_google_pay") // paying by card doesn't hang on Google Pay (off for some brands)
        // Taps the item and returns the intent it started. checkNotNull fails, naming the label,
        // when nothing was started.
        fun opens(label: String): Intent {
            compose.onNodeWithText(label).performScrollTo().performClick()
            compose.waitForIdle()
            return checkNotNull(AppHost.started()) { "$label opened nothing" }
        }
        assertEquals(PaymentsActivity::class.java.name, opens("Pay by debit card").component!!.className)
        assertEquals(FasterPaymentActivity::class.java.name, opens("Pay online by bank transfer").component!!.className)
        // Each web item must open WebViewActivity with its label as the display name and a URL
        // that begins with the server's base url followed by the item's path.
        for ((label, page) in listOf(
            "Direct Debit" to "web/examplebrand/payments-and-transfers/direct-debit", "Money transfer" to "web/examplebrand/payments-and-transfers/money-transfer",
            "Balance transfer" to "web/examplebrand/payments-and-transfers/balance-transfer"
        )) {
            val web = opens(label)
            assertEquals(WebViewActivity::class.java.name, web.component!!.className)
            assertEquals(label, web.getStringExtra("DISPLAY_NAME"))
            assertTrue(web.getStringExtra("URL"), web.getStringExtra("URL")!!.startsWith(AppHost.server.baseUrl() + page))
        }
    }

    /**
     * From the launcher, with the direct debit on GraphQL: the welcome portal's pending direct debit opens its set-up;
     * the type is chosen with consent, the bank details entered and confirmed, and the stand-in keeps the mandate.
     */
    @Test
    @Config(application = NewDayApp::class)
    fun fromTheStartADirectDebitIsSetUpFromTheWelcomePortal() {
        // The state is edited after the reset and before sign-in: pending authorisations are
        // emptied, no direct debit exists, and the portal's directDebit widget flag is false.
        AppHost.reset()
        AppHost.feature("prod_direct_debit_graph", true)
        AppHost.state.add("pendingAuthorisations", JsonArray())
        AppHost.state.getAsJsonObject("directDebit").addProperty("exists", false)
        AppHost.state.getAsJsonObject("welcomePortal").getAsJsonObject("widgets").addProperty("directDebit", false)
        // Opens the intent that sign-in ends with; the next step expects it to show the Set up a
        // Direct Debit entry.
        AppHost.open(AppHost.signIn(compose))
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Set up a Direct Debit", substring = true))
        compose.onNode(hasText("Set up a Direct Debit", substring = true) and hasClickAction()).performClick()
        compose.waitForIdle()
        // The cast fails unless the next activity started is the direct-debit set-up.
        val setUp = AppHost.next() as DirectDebitActivity
        compose.waitForIdle()

        click("Payment requested")
        // CONTINUE stays disabled until the consent line below is tapped.
        compose.onNodeWithText("CONTINUE").assertIsNotEnabled()
        click("I confirm I want to pay my payment requested by Direct Debit with Card Services")
        click("CONTINUE")
        // The bank-detail fields are found by their test tags, not by labels.
        compose.onNodeWithTag("SortCodeTag").performTextReplacement("200000")
        compose.onNodeWithTag("AccountNumberTag").performTextReplacement("12345678")
        click("CONTINUE")
        AppHost.settle()
        // On the review screen, Payment requested appears as plain text rather than as a choice.
        compose.onNode(hasText("Payment requested") and !hasClickAction()).assertExists()
        click("SET UP DIRECT DEBIT")
        AppHost.settle()
        compose.onNodeWithText("Your Direct Debit is set up").assertExists()
        val mandate = AppHost.state.getAsJsonObject("directDebit")
        assertTrue(mandate.get("exists").asBoolean)
        // The server keeps the sort code, account number and amount type; joining them lets one
        // assertion cover all three.
        assertEquals("200000/12345678/paymentRequested", listOf("sortCode", "accountNumber", "amountType").joinToString("/") { mandate.get(it).asString })

        click("CONTINUE")
        // The final CONTINUE finishes the set-up and returns RESULT_OK to its caller.
        assertTrue(setUp.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(setUp).resultCode)
    }

    @Test
    fun aCardPaymentAuthenticatedBy3dsLowersTheBalance() {
        // The balance is read through the same repository before and after, so both figures are
        // the server's own.
        val before = currentBalance()
        val viewModel = paymentsViewModel()
        payTenPoundsWithTheSavedCard(viewModel)

        // A successful SDK result is fed in by hand; the view model then completes the payment
        // with the server, which waitFor awaits.
        viewModel.onSdkResult(bundle = bundleOf("sdkResultType" to "Successful"))
        waitFor("the result") { viewModel.screenState.value!!.screenState == ScreenState.SUCCESS_SCREEN }
        assertTrue(viewModel.screenState.value!!.paymentReference.isNotEmpty())
        assertEquals("08/28", viewModel.screenState.value!!.expiryDate)
        // Exactly £10.00 came off the balance.
        assertEquals(before - 10.0, currentBalance(), 0.001)

        viewModel.goNext()
        // goNext from the success screen leads to EXIT_TO_AS.
        assertEquals(ScreenState.EXIT_TO_AS, viewModel.screenState.value!!.screenState)
    }

    @Test
    fun aFailed3dsAuthenticationShowsTheCardIssuerDeclineAndTakesNoMoney() {
        val before = currentBalance()
        val viewModel = paymentsViewModel()
        payTenPoundsWithTheSavedCard(viewModel)

        viewModel.onSdkResult(bundle = bundleOf("sdkResultType" to "Failed"))
        // A Failed SDK result is read back straight away, with no wait, so the error state must
        // already be set.
        val state = viewModel.screenState.value!!
        assertEquals(ScreenState.ERROR_SCREEN, state.screenState)
        assertEquals(ErrorState.CARD_ISSUER_DECLINE, state.errorState)
        assertTrue(state.tryAgainButtonVisible)
        // No money was taken from the balance.
        assertEquals(before, currentBalance(), 0.001)

        viewModel.onTryAgain()
        // Try again returns to the confirmation, so the same card and amount can be paid again.
        assertEquals(ScreenState.CONFIRM_PAYMENT, viewModel.screenState.value!!.screenState)
    }

    /**
     * Unlike the card-payment test's click, this one does not advance Compose's clock after the
     * tap.
     */
    private fun click(label: String) {
        val node = compose.onNode(hasText(label, substring = true) and hasClickAction())
        runCatching { node.performScrollTo() }
        node.performClick()
        compose.waitForIdle()
    }

    companion object {
        /**
         * AppHost's server must be running before any test; the direct tests rely on it as well,
         * because tearDown starts it again.
         */
        @JvmStatic
        @BeforeClass
        fun startServer() = AppHost.start()
    }
}

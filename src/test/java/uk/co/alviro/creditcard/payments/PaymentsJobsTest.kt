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
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import uk.co.alviro.creditcard.R
import uk.co.alviro.creditcard.app.NewDayApp
import uk.co.alviro.creditcard.core.utils.bus.BusEvent
import uk.co.alviro.creditcard.testing.AppHost
import uk.co.alviro.creditcard.ui.main.MainTabsActivity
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

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val standIn by lazy { StandInSignIn(context) }
    private val analytics = mock(Analytics::class.java)
    private val logger = mock(WebViewEventListener::class.java)
    private val eventLogger = mock(EventLogger::class.java)
    private val errorMapper = ApiErrorMapper(EventBus)
    private val dispatchers = object : dispatch.Dispatchers {
        override fun io(): CoroutineDispatcher = Dispatchers.IO
        override fun main(): CoroutineDispatcher = Dispatchers.Main
    }
    private val permissions = mock(PermissionsProvider::class.java).also {
        `when`(it.isSavedCardsEnabled()).thenReturn(true)
        `when`(it.isGraphqlEnabled()).thenReturn(true)
        `when`(it.isDirectDebitGraphEnabled()).thenReturn(true)
    }
    private val remoteConfig = mock(RemoteConfig::class.java).also {
        `when`(it.getUrl(anyString())).thenAnswer { call -> DefaultConfigs.envDetails().apiUrl + "web/" + call.arguments[0] }
        `when`(it.getBrandName()).thenReturn("Example")
    }
    private val database = DatabaseImp(AppPreferences(context), DownloadFileWriter(context), SecureStorage(context, analytics))
    private val account by lazy {
        AccountRepositoryImpl(standIn.client, StatementMapper(), database, Entitlements(), errorMapper, analytics, eventLogger, logger, dispatchers)
    }
    private val payments by lazy {
        NativePaymentsRepositoryImpl(standIn.client, StatementMapper(), errorMapper, analytics, permissions, eventLogger, logger, dispatchers)
    }
    private val fasterPayments by lazy {
        FasterPaymentsRepositoryImpl(standIn.client, StatementMapper(), database, errorMapper, analytics, eventLogger, logger, dispatchers)
    }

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
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        waitFor("the server call") { call.isCompleted }
        return runBlocking { call.await() }
    }

    private fun currentBalance(): Double =
        (onServer { payments.fetchPaymentMethods() } as PaymentsDataModel).amounts
            .filterIsInstance<PaymentsAmount>().first { it.type == PaymentsType.CURRENT_BALANCE }.amount

    private fun paymentsViewModel() = PaymentsViewModel(
        payments, AccountFetchUseCase(account), remoteConfig, permissions, analytics, AndroidResourceProvider(context, analytics)
    ).also {
        it.initialise(fromCollectionWebview = false, setType = null, setAmount = null, setDescription = null, asFasterPaymentStatus = true)
        waitFor("the amounts") { it.screenState.value!!.screenState == ScreenState.SELECT_AMOUNT_SCREEN }
    }

    /** Chooses an amount, pays with the default saved card and confirms with its CVV. */
    private fun payTenPoundsWithTheSavedCard(viewModel: PaymentsViewModel) {
        viewModel.optionForSelectAmount(AmountOption.Other)
        viewModel.goNext()
        viewModel.onOtherAmountChanged("10.00")
        viewModel.goNext()
        viewModel.onWarningDialogOK()
        assertEquals(ScreenState.CONFIRM_PAYMENT, viewModel.screenState.value!!.screenState)
        assertEquals("4242", viewModel.screenState.value!!.currentlySelectedCard!!.lastFourDigits)
        viewModel.onCVVChanged("123")
        viewModel.goNext()
        waitFor("the 3DS session") { viewModel.screenState.value!!.is3DSAuthenticationRequired }
    }

    /** The app itself (NewDayApp) signs in through its own screens; the other tests sign in to a stand-in of their own. */
    private val fromTheStart get() = context is NewDayApp

    @Before
    fun signIn() {
        if (!fromTheStart) assertTrue(onServer { standIn.signIn() }.isSuccessful)
    }

    @After
    fun tearDown() {
        if (!fromTheStart) standIn.stop()
        System.setProperty(DefaultConfigs.SERVER_URL_PROPERTY, AppHost.server.start())
    }

    val compose = createEmptyComposeRule()

    /** The compose rule inside AppHost's teardown (looper and event bus). */
    @get:Rule
    val rules: RuleChain = AppHost.rules(compose)

    /** From the launcher: signs in (the code may end in a dialog; the session stands), starts the app again, opens the pay tab. */
    private fun openPayTab(): MainTabsActivity {
        AppHost.reset()
        runCatching { AppHost.signIn(compose) }
        AppHost.launch()
        val home = AppHost.next() as MainTabsActivity
        home.findViewById<View>(R.id.nav_pay)!!.performClick()
        AppHost.settle()
        return home
    }

    /** Taps an XML widget where it listens: the first view in it with a click listener. */
    private fun tap(widget: View) = AppHost.find(widget) { it.hasOnClickListeners() }!!.performClick()

    /** The next screen of type [T] that the app asked for (a permission request, say, may come first). */
    private inline fun <reified T : Activity> opened(): T =
        AppHost.open(generateSequence { AppHost.started() }.first { it.component?.className == T::class.java.name }) as T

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
        val payOnline = opened<FasterPaymentActivity>()
        tap(payOnline.findViewById(R.id.fpExpandableRequested)!!)
        tap(payOnline.findViewById(R.id.fp_primary_button)!!)
        AppHost.settle()
        tap(payOnline.findViewById(R.id.fp_confirm_button)!!)
        val page = generateSequence { AppHost.started() }.first { it.action == Intent.ACTION_VIEW }.dataString!!
        assertTrue(page, page.contains("bank/pay?paymentId="))

        // The customer approves the payment at the bank, which sends them back to the app's result link.
        onServer { URL(page.replace("bank/pay?", "bank/authorise?") + "&decision=approve").readText() }
        val back = Intent(Intent.ACTION_VIEW, Uri.parse("mobilelink://payments?paymentId=" + Uri.parse(page).getQueryParameter("paymentId")))
        back.component = AppHost.app.packageManager.resolveActivity(back.setPackage(AppHost.app.packageName), 0)!!.activityInfo.let { ComponentName(it.packageName, it.name) }
        val result = AppHost.open(back)
        val shown = mutableListOf<String>()
        AppHost.find(result.window.decorView) { if (it is TextView && it.isShown) shown += it.text.toString(); false }
        assertTrue(shown.toString(), "You paid £25.00" in shown)
        assertEquals(1234.56 - 25.0, AppHost.state.getAsJsonObject("account").get("currentBalance").asDouble, 0.001)
    }

    @Test
    fun aCardPaymentAuthenticatedBy3dsLowersTheBalance() {
        val before = currentBalance()
        val viewModel = paymentsViewModel()
        payTenPoundsWithTheSavedCard(viewModel)

        viewModel.onSdkResult(bundle = bundleOf("sdkResultType" to "Successful"))
        waitFor("the result") { viewModel.screenState.value!!.screenState == ScreenState.SUCCESS_SCREEN }
        assertTrue(viewModel.screenState.value!!.paymentReference.isNotEmpty())
        assertEquals(before - 10.0, currentBalance(), 0.001)

        viewModel.goNext()
        assertEquals(ScreenState.EXIT_TO_AS, viewModel.screenState.value!!.screenState)
    }

    @Test
    fun aFailed3dsAuthenticationShowsTheCardIssuerDeclineAndTakesNoMoney() {
        val before = currentBalance()
        val viewModel = paymentsViewModel()
        payTenPoundsWithTheSavedCard(viewModel)

        viewModel.onSdkResult(bundle = bundleOf("sdkResultType" to "Failed"))
        val state = viewModel.screenState.value!!
        assertEquals(ScreenState.ERROR_SCREEN, state.screenState)
        assertEquals(ErrorState.CARD_ISSUER_DECLINE, state.errorState)
        assertTrue(state.tryAgainButtonVisible)
        assertEquals(before, currentBalance(), 0.001)

        viewModel.onTryAgain()
        assertEquals(ScreenState.CONFIRM_PAYMENT, viewModel.screenState.value!!.screenState)
    }

    @Test
    fun payOnlineGoesToTheBankAndTheResultPollsTheApprovedPayment() {
        val viewModel = FasterPaymentViewModel(
            TransactionDetailUseCase(fasterPayments), AccountFetchUseCase(account), TransactionListUseCase(fasterPayments), analytics, logger
        )
        viewModel.loadPayOnlineDetails()
        waitFor("the pay online amounts") { viewModel.detailsState.value is FasterPaymentViewModel.DetailsState.Loaded }
        viewModel.amount = 25.0
        viewModel.createPayment()
        waitFor("the bank page") { viewModel.paymentResult.value != null }
        val url = (viewModel.paymentResult.value as FasterPaymentViewModel.PaymentResult.Success).url
        assertTrue(url, url.contains("bank/pay?paymentId="))

        // The customer approves the payment at the bank, then comes back to the result screen.
        onServer { URL(url.replace("bank/pay?", "bank/authorise?") + "&decision=approve").readText() }
        val result = FasterPaymentResultViewModel(GetPaymentStatusUseCase(fasterPayments), logger)
        result.checkPayment()
        waitFor("the payment status") { result.status.value != FasterPaymentResultViewModel.ResultState.CheckingState }
        assertEquals(FasterPaymentResultViewModel.ResultState.SuccessState, result.status.value)
        assertEquals(25.0, result.paymentStatus!!.amount, 0.001)
    }

    @Test
    fun aDirectDebitIsSetUpFromTheChosenTypeAndCheckedBankDetails() {
        val session = GraphQLClientProvider(
            DefaultConfigs.envDetails().bffURL, Headers.headersOf("X-App-Brand", "examplebrand"), standIn.tokenContainer,
            standIn.client, { }, permissions
        )
        val repository = DirectDebitRepositoryImpl(
            standIn.client, errorMapper, analytics, eventLogger, logger, dispatchers, session, permissions, account
        )
        val viewModel = DirectDebitViewModel(
            FetchDirectDebitUseCase(repository), SetupDirectDebitUseCase(repository), ValidateDirectDebitUseCase(repository), analytics, logger
        )
        waitFor("the account") { !viewModel.state.value!!.isRequestPending }
        assertEquals("JOHN SMITH", viewModel.state.value!!.customerName.uppercase())

        viewModel.onTypeSelected(DirectDebitScreenState.DDType.Requested)
        viewModel.onConsentChecked()
        viewModel.goNext()
        viewModel.onSortCodeChanged("200000")
        viewModel.onAccountNumberChanged("12345678")
        viewModel.validateAccount()
        waitFor("the confirmation") { viewModel.state.value!!.screenState == DirectDebitScreenState.ScreenState.InitialStateOne }

        viewModel.initialSetUp()
        waitFor("the set-up") {
            viewModel.state.value!!.screenState.let {
                it == DirectDebitScreenState.ScreenState.InitialStateSix || it == DirectDebitScreenState.ScreenState.InitialStateSeven
            }
        }
    }

    @Test
    fun eachPayTabItemOpensWhatItNames() {
        val featureFlags = mock(FeatureFlags::class.java).also {
            `when`(it.isNativePaymentsEnabled()).thenReturn(true)
        }
        val viewModel = PayViewModel2021(
            featureFlags, remoteConfig, analytics, AccountFetchUseCase(account), AccountLookupUseCase(account),
            AccountFlagThreeUseCase(account), logger
        )
        waitFor("the direct debit status") { viewModel.state.value!!.manageDDVisible }

        viewModel.onAction(Action.MAKE_A_PAYMENT)
        assertEquals(Navigation.UnavailableNavigation, viewModel.state.value!!.pendingNavigation)
        viewModel.onAction(Action.PAY_ONLINE)
        assertEquals(Navigation.PayOnlineNavigation, viewModel.state.value!!.pendingNavigation)
        viewModel.onAction(Action.MANAGE_DD)
        assertTrue((viewModel.state.value!!.pendingNavigation as Navigation.UrlNavigation).url.endsWith("web/direct_debit"))
        viewModel.onAction(Action.BALANCE_TRANSFER)
        assertTrue((viewModel.state.value!!.pendingNavigation as Navigation.UrlNavigation).url.endsWith("web/balance_transfer"))
        viewModel.onAction(Action.NAVIGATION_DONE)
        assertEquals(null, viewModel.state.value!!.pendingNavigation)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppHost.start()
    }
}

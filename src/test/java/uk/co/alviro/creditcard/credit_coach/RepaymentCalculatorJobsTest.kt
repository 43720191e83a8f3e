/*
 * Runs the credit coach repayment calculator's view model against a real AccountRepositoryImpl
 * that uses StandInSignIn's client, with analytics and loggers mocked. Each test builds the view
 * model and polls its state LiveData through waitFor until a loaded account or an error dialog
 * appears. It then feeds typed payment amounts and checks the payment and end date the model
 * derives. Sign-in runs before each test and StandInSignIn is stopped after each one. The error
 * path swaps in a repository mock whose every call throws.
 */
package uk.co.alviro.creditcard.credit_coach

import analytics.Analytics
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.bus.EventBus
import app.core2.ApiErrorMapper
import app.interest.InterestCalculator
import app.permissions.Entitlements
import app.response.StatementMapper
import app.webview2.WebViewEventListener
import events.EventLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.alviro.android.StandInSignIn
import uk.co.alviro.creditcard.core.repo.AccountRepository
import uk.co.alviro.creditcard.core.repo.AccountRepositoryImpl
import uk.co.alviro.creditcard.core.repo.data.local.AppPreferences
import uk.co.alviro.creditcard.core.repo.data.local.DatabaseImp
import uk.co.alviro.creditcard.core.repo.data.local.DownloadFileWriter
import uk.co.alviro.creditcard.core.repo.data.local.SecureStorage
import uk.co.alviro.creditcard.core.utils.AndroidResourceProvider
import uk.co.alviro.creditcard.credit_coach.models.AlveRioCalculatorState.ScreenState
import uk.co.alviro.creditcard.credit_coach.recalculator.AlveRioCalculatorViewModel
import uk.co.alviro.creditcard.shared_usecases.AccountRefreshUseCase

/**
 * The credit coach repayment calculator through its view model and the account repository, against
 * the stand-in server after signing in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepaymentCalculatorJobsTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val standIn = StandInSignIn(context)
    private val analytics = mock(Analytics::class.java)
    private val logger = mock(WebViewEventListener::class.java)
    /**
     * Both dispatchers are the real ones; on Android, Dispatchers.Main posts to the main looper,
     * which waitFor drains.
     */
    private val dispatchers = object : dispatch.Dispatchers {
        override fun io(): CoroutineDispatcher = Dispatchers.IO
        override fun main(): CoroutineDispatcher = Dispatchers.Main
    }
    /**
     * Built from real storage on the Robolectric context and from StandInSignIn's client, so
     * account requests go out in the session that signIn opened.
     */
    private val account = AccountRepositoryImpl(
        standIn.client, StatementMapper(),
        DatabaseImp(AppPreferences(context), DownloadFileWriter(context), SecureStorage(context, analytics)),
        Entitlements(), ApiErrorMapper(EventBus), analytics, mock(EventLogger::class.java), logger, dispatchers
    )

    /**
     * Polls the condition every 10 ms for up to 15 s, running the main looper's queued tasks
     * between checks; once the deadline passes, check throws IllegalStateException naming what was
     * awaited.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * A new view model is made for each test; it starts loading the account by itself, since the
     * tests only wait after constructing it.
     */
    private fun calculator(repository: AccountRepository) = AlveRioCalculatorViewModel(
        AccountRefreshUseCase(repository), InterestCalculator(), logger, analytics, AndroidResourceProvider(context, analytics)
    )

    @Before
    fun signIn() {
        // The sign-in runs on IO while this thread keeps draining the main looper in waitFor;
        // runBlocking is reached only after completion, so await returns at once.
        val call = CoroutineScope(Dispatchers.IO).async { standIn.signIn() }
        waitFor("the sign-in") { call.isCompleted }
        assertTrue(runBlocking { call.await() }.isSuccessful)
    }

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun aPaymentBelowTheMinimumIsRaisedToItAndPayingInFullEndsAtTheFirstDueDate() {
        val viewModel = calculator(account)
        // Waits for the loaded screen with a balance or for the error dialog, so a failed load
        // ends the wait early and fails on the assertion below instead of timing out.
        waitFor("the account") {
            viewModel.getStateLiveData().value!!.let {
                it.screenState == ScreenState.REPAYMENT_ACTIVITY && (it.currentBalance > 0 || it.shouldShowErrorDialog)
            }
        }
        val loaded = viewModel.getStateLiveData().value!!
        assertFalse(loaded.shouldShowErrorDialog)
        assertTrue(loaded.shouldShowCalculatorSlider)
        // The steps below need a minimum that lies strictly between zero and the balance.
        assertTrue(loaded.minimumPayment > 0 && loaded.minimumPayment < loaded.currentBalance)

        // A typed £1 is below the minimum, so the payment must be raised to the minimum payment.
        viewModel.onManualPaymentAmountEntry(Pair("1", true))
        waitFor("the raised payment") { viewModel.getStateLiveData().value!!.monthlyMonthlyPayment == loaded.minimumPayment }

        // Paying the whole balance clears it at once, so the forecast end date must equal
        // formatMonthYear(0).
        viewModel.onManualPaymentAmountEntry(Pair(loaded.currentBalance.toString(), true))
        waitFor("the full payment") { viewModel.getStateLiveData().value!!.monthlyMonthlyPayment == loaded.currentBalance }
        assertEquals(viewModel.formatMonthYear(0), viewModel.getStateLiveData().value!!.monthlyForecastEndDateString)
    }

    @Test
    fun aPaymentTypedWithAPoundSignAndACommaIsTakenAsTyped() {
        val viewModel = calculator(account)
        waitFor("the account") {
            viewModel.getStateLiveData().value!!.let {
                it.screenState == ScreenState.REPAYMENT_ACTIVITY && (it.currentBalance > 0 || it.shouldShowErrorDialog)
            }
        }
        // The balance must be above £1000, so the typed amount stays below it.
        assertTrue(viewModel.getStateLiveData().value!!.currentBalance > 1000.0)

        // The pound sign and the thousands comma are dropped, so "£1,000" must become 1000.0.
        viewModel.onManualPaymentAmountEntry(Pair("£1,000", true))
        waitFor("the typed payment") { viewModel.getStateLiveData().value!!.monthlyMonthlyPayment == 1000.0 }
    }

    @Test
    fun anAccountThatCannotLoadShowsTheErrorAndDismissingItClosesTheCalculator() {
        // The mock's default answer throws on every call, so any repository method the view model
        // uses fails.
        val offline = mock(AccountRepository::class.java) { throw IllegalStateException("offline") }
        val viewModel = calculator(offline)
        waitFor("the error") { viewModel.getStateLiveData().value!!.shouldShowErrorDialog }
        assertEquals(AlveRioStrings.loadErrorMessage, viewModel.getStateLiveData().value!!.errorMessage)

        // Dismissing sets EXIT at once, so no waitFor is needed before the check.
        viewModel.onDismissErrorDialog()
        assertEquals(ScreenState.EXIT, viewModel.getStateLiveData().value!!.screenState)
    }
}

/*
 * Drives the welcome portal end to end after a real sign-in. The repositories share the signed-in
 * client from StandInSignIn, the use cases wrap those repositories, and WelcomePortalViewModel
 * sits on top with only the marketing, payment-sheet, UI-state and build-info pieces mocked.
 * Server calls run on the IO dispatcher while the test thread keeps turning the Robolectric main
 * looper, so work the view model posts to the main thread still runs. The single test reads the
 * server's widgets before, during and after the set-up, so each step is checked where it is kept
 * and not only in the view model.
 */
package uk.co.alviro.creditcard.feature_welcome_portal

import analytics.Analytics
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.bus.EventBus
import app.core2.ApiErrorMapper
import app.permissions.Entitlements
import app.permissions.PermissionsProvider
import app.preferences.PreferenceLoader
import app.response.StatementMapper
import app.ui.views.BuildConfigInfoProvider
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
import org.mockito.Mockito.`when`
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.alviro.android.StandInSignIn
import uk.co.alviro.creditcard.core.repo.AccountRepositoryImpl
import uk.co.alviro.creditcard.core.repo.MarketingRepository
import uk.co.alviro.creditcard.core.repo.PaymentSheetRepository
import uk.co.alviro.creditcard.core.repo.PreferenceRepositoryImpl
import uk.co.alviro.creditcard.core.repo.UiStateRepository
import uk.co.alviro.creditcard.core.repo.WelcomePortalRepositoryImpl
import uk.co.alviro.creditcard.core.repo.data.local.AppPreferences
import uk.co.alviro.creditcard.core.repo.data.local.DatabaseImp
import uk.co.alviro.creditcard.core.repo.data.local.DownloadFileWriter
import uk.co.alviro.creditcard.core.repo.data.local.SecureStorage
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalViewModel.WelcomeEvent
import uk.co.alviro.creditcard.feature_welcome_portal.WelcomePortalViewModel.WelcomeState
import uk.co.alviro.creditcard.feature_welcome_portal.usecases.GetCardsUseCase
import uk.co.alviro.creditcard.feature_welcome_portal.usecases.SaveWelcomeWidgetUseCase
import uk.co.alviro.creditcard.feature_welcome_portal.usecases.UpdateWelcomeStatusUseCase
import uk.co.alviro.creditcard.gpay.usecase.CanShowAddToGooglePayButtonUseCase
import uk.co.alviro.creditcard.shared_usecases.AccountRefreshUseCase
import uk.co.alviro.creditcard.shared_usecases.FeatureDataSyncUseCase
import uk.co.alviro.creditcard.shared_usecases.WelcomeFetchUseCase

/**
 * The welcome portal after a first sign-in, through its view model, use cases and repositories,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WelcomePortalJobsTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val standIn = StandInSignIn(context)
    private val analytics = mock(Analytics::class.java)
    private val logger = mock(WebViewEventListener::class.java)
    private val eventLogger = mock(EventLogger::class.java)
    private val errorMapper = ApiErrorMapper(EventBus)
    /**
     * Main maps to the Robolectric main looper, which runs queued work only when the test idles
     * it; waitFor does that.
     */
    private val dispatchers = object : dispatch.Dispatchers {
        override fun io(): CoroutineDispatcher = Dispatchers.IO
        override fun main(): CoroutineDispatcher = Dispatchers.Main
    }
    /**
     * Only Google Pay is switched on; every other boolean the view model asks this mock for
     * answers false, Mockito's default.
     */
    private val permissions = mock(PermissionsProvider::class.java).also {
        `when`(it.isGooglePayEnabled()).thenReturn(true)
    }
    private val database = DatabaseImp(AppPreferences(context), DownloadFileWriter(context), SecureStorage(context, analytics))
    /**
     * The three repositories share standIn.client, so each of their calls goes out with the
     * session opened in signIn.
     */
    private val account = AccountRepositoryImpl(
        standIn.client, StatementMapper(), database, Entitlements(), errorMapper, analytics, eventLogger, logger, dispatchers
    )
    private val widgets = WelcomePortalRepositoryImpl(
        standIn.client, StatementMapper(), errorMapper, analytics, eventLogger, logger, dispatchers
    )
    private val preferences = PreferenceRepositoryImpl(
        standIn.client, StatementMapper(), errorMapper, analytics, eventLogger, logger, dispatchers
    )

    /**
     * Polls condition until it holds, running the main looper's queued tasks and sleeping 10 ms
     * between checks. If it already holds, the loop body never runs. After 15 seconds, check
     * throws IllegalStateException naming what, which fails the test instead of hanging it.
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
        // async on Dispatchers.IO keeps the call off the test thread, which stays free to pump the
        // main looper; blocking on the call directly would stall anything the call waits for on
        // the main thread.
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        waitFor("the server call") { call.isCompleted }
        // The call has already completed here, so runBlocking returns at once with its value or
        // rethrows the exception it ended with.
        return runBlocking { call.await() }
    }

    /**
     * Each call builds a fresh view model; the payment-sheet and UI-state mocks are shared by the
     * Google Pay use case and the view model, so both see the same answers.
     */
    private fun viewModel(): WelcomePortalViewModel {
        val paymentSheet = mock(PaymentSheetRepository::class.java)
        val uiState = mock(UiStateRepository::class.java)
        return WelcomePortalViewModel(
            permissions, WelcomeFetchUseCase(widgets), AccountRefreshUseCase(account), PreferenceLoader(preferences),
            UpdateWelcomeStatusUseCase(widgets), SaveWelcomeWidgetUseCase(widgets),
            GetCardsUseCase(mock(MarketingRepository::class.java)), logger,
            CanShowAddToGooglePayButtonUseCase(account, uiState, paymentSheet, permissions), paymentSheet, uiState,
            FeatureDataSyncUseCase(uiState), mock(BuildConfigInfoProvider::class.java), analytics,
        )
    }

    @Before
    fun signIn() {
        // Every test starts with a successful sign-in; a failed one stops the test here rather
        // than in a later, harder-to-read step.
        assertTrue(onServer { standIn.signIn() }.isSuccessful)
    }

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun choosingStatementsCompletesTheChecklistAndFinishingIsKeptByTheServer() {
        // fetchWidgets answers true here, before the set-up, and false at the end once finishing
        // is kept.
        assertTrue(onServer { widgets.fetchWidgets() })
        val viewModel = viewModel()
        viewModel.checkAccountDetails()
        // Waiting for loading to end as well as for the stage means the values read below are the
        // ones this load produced.
        waitFor("the set-up checklist") {
            viewModel.stageStateLive.value == WelcomeState.StageTwoSetUpAccountState && !viewModel.isLoading
        }
        // The name and the checklist come from the seeded customer on the server: direct debit is
        // already set, statement preferences are not.
        assertEquals("John", viewModel.cardNameLower)
        assertTrue(viewModel.walletStatusLive.value!!.directDebit)
        assertFalse(viewModel.walletStatusLive.value!!.statementPreferences)

        viewModel.onEStatementCompleted()
        waitFor("the finished set-up") { viewModel.stageStateLive.value == WelcomeState.StageTwoSetUpAccountSuccessState }
        // Refreshing from the server, not reading the view model, proves the statement choice was
        // sent and stored.
        assertTrue(onServer { widgets.refreshWidgets() }.statementPreferences)

        viewModel.finishWelcomePortal(true)
        waitFor("the finish") { viewModel.eventLive.value == WelcomeEvent.FinishClick }
        // A fresh fetch now answers false, so the finish reached the server and is not just held
        // in the view model.
        assertFalse(onServer { widgets.fetchWidgets() })
    }
}

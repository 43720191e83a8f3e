/*
 * Exercises the servicing screens' view models against a signed-in session. It uses the real
 * AccountRepositoryImpl, database and StandInSignIn client, while analytics, logging and most
 * other collaborators are Mockito mocks. Work runs on the real IO and Main dispatchers, so waitFor
 * polls a condition while idling the Robolectric main looper, and onServer runs a suspend call on
 * IO and waits in the same way. Every test signs in first in signIn, and tearDown stops the
 * StandInSignIn afterwards. The statements object supplies one fixed last statement to the shared
 * account summary use case that the cap, calculator and card view models read. Two tests need no
 * server: the host's state-to-fragment map and the tips and help view models.
 */
package uk.co.alviro.creditcard.bip

import analytics.Analytics
import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import binding.BipTipsBinding
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.bus.EventBus
import app.activity.ActivityNavigator
import app.config.FeatureToggles
import kotlinx.coroutines.flow.MutableStateFlow
import uk.co.alviro.creditcard.core.repo.PaymentSheetRepository
import uk.co.alviro.creditcard.core.repo.UiStateRepository
import uk.co.alviro.creditcard.core.utils.ClipboardPreferences
import uk.co.alviro.creditcard.model.AppState
import uk.co.alviro.creditcard.shared_usecases.AccountLoadUseCase
import uk.co.alviro.creditcard.shared_usecases.DisableFeaturesUseCase
import uk.co.alviro.creditcard.shared_usecases.EnableFeaturesUseCase
import uk.co.alviro.creditcard.shared_usecases.FeatureDataSyncUseCase
import uk.co.alviro.creditcard.ui.orion.view_card.ViewCardViewModel
import app.config.BrandSettings
import app.config.FeatureFlags
import app.core2.ApiErrorMapper
import app.interest.InterestCalculator
import app.model.ArchivedStatementsModel
import app.model.StatementSummary
import app.permissions.Entitlements
import app.permissions.PermissionsProvider
import app.response.StatementMapper
import app.servicing.webview.OneShotValue
import app.webview2.WebViewEventListener
import events.EventLogger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import uk.co.alviro.creditcard.R
import uk.co.alviro.android.dataclasses.StatementDate
import uk.co.alviro.android.dataclasses.StatementOverview
import uk.co.alviro.creditcard.app.EnvironmentConfiguration
import uk.co.alviro.creditcard.app.navigation.NavigationFragmentProvider
import uk.co.alviro.creditcard.bip.fragment.TipDetailFragment
import uk.co.alviro.creditcard.bip.fragment.TipType
import uk.co.alviro.creditcard.bip.fragment.TipsFragment
import uk.co.alviro.creditcard.bip.usecase.CalculateInterestUseCase
import uk.co.alviro.creditcard.bip.usecase.GetAccountSummaryUseCase
import uk.co.alviro.creditcard.bip.usecase.GetInterestUseCase
import uk.co.alviro.creditcard.bip.usecase.GetMarketingPreferencesUseCase
import uk.co.alviro.creditcard.bip.usecase.GetSpendCapUseCase
import uk.co.alviro.creditcard.bip.usecase.SetMarketingPreferencesUseCase
import uk.co.alviro.creditcard.bip.usecase.SetSpendCapUseCase
import uk.co.alviro.creditcard.bip.viewmodel.BipTipsViewModel
import uk.co.alviro.creditcard.core.base.fromPounds
import uk.co.alviro.creditcard.core.model.data.StatementDateInfo
import uk.co.alviro.creditcard.core.model.data.Type
import uk.co.alviro.creditcard.core.onboarding.base.OrionState
import uk.co.alviro.creditcard.core.repo.AccountRepositoryImpl
import uk.co.alviro.creditcard.core.repo.ProfileDetailsRepository
import uk.co.alviro.creditcard.core.repo.data.local.AppPreferences
import uk.co.alviro.creditcard.core.repo.data.local.DatabaseImp
import uk.co.alviro.creditcard.core.repo.data.local.DownloadFileWriter
import uk.co.alviro.creditcard.core.repo.data.local.SecureStorage
import uk.co.alviro.creditcard.navigation.DisplayType
import uk.co.alviro.creditcard.ui.orion.help_and_support.HelpAndSupportFragment
import uk.co.alviro.creditcard.ui.orion.help_and_support.HelpAndSupportViewModel
import uk.co.alviro.creditcard.ui.orion.help_and_support.HelpAndSupportViewModel.HelpLink
import uk.co.alviro.creditcard.ui.orion.payment.PaymentCalculatorFragment
import uk.co.alviro.creditcard.ui.orion.payment.PaymentCalculatorViewModel
import uk.co.alviro.creditcard.ui.orion.payment.PaymentCalculatorViewModel.ViewState
import uk.co.alviro.creditcard.ui.orion.preferences.notification.NotificationPreferenceFragment
import uk.co.alviro.creditcard.ui.orion.preferences.notification.NotificationPreferenceViewModel
import uk.co.alviro.creditcard.ui.orion.spend_cap.adjust.SpendingCapAdjustmentFragment
import uk.co.alviro.creditcard.ui.orion.spend_cap.adjust.SpendingCapAdjustmentViewModel
import uk.co.alviro.creditcard.ui.orion.spend_cap.summary.SpendingCapSummaryFragment
import uk.co.alviro.creditcard.ui.orion.spend_cap.summary.SpendingCapSummaryViewModel
import uk.co.alviro.creditcard.ui.orion.view_card.ViewCardFragment

/**
 * The servicing (Orion) jobs through their view models, use cases and repositories, against the
 * stand-in server after signing in, and the host's state-to-screen map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServicingJobsTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * JUnit builds a new test instance for every test, so each test has its own StandInSignIn,
     * repository and database objects.
     */
    private val standIn = StandInSignIn(context)
    private val analytics = mock(Analytics::class.java)
    private val logger = mock(WebViewEventListener::class.java)
    /**
     * Real dispatchers: IO work runs on background threads, and Main posts to the Robolectric main
     * looper, which only moves when waitFor idles it.
     */
    private val dispatchers = object : dispatch.Dispatchers {
        override fun io(): CoroutineDispatcher = Dispatchers.IO
        override fun main(): CoroutineDispatcher = Dispatchers.Main
    }
    /**
     * The database wraps preferences, a file writer and secure storage over the test application,
     * and the repository below stores what it fetches there.
     */
    private val database = DatabaseImp(AppPreferences(context), DownloadFileWriter(context), SecureStorage(context, analytics))
    /**
     * One repository shared by every use case in a test, built on the signed-in client, so all
     * view models talk to the same session.
     */
    private val account = AccountRepositoryImpl(
        standIn.client, StatementMapper(), database, Entitlements(), ApiErrorMapper(EventBus), analytics,
        mock(EventLogger::class.java), logger, dispatchers
    )

    /** The last statement, whose balance the calculator starts from. */
    private val statements = object : ProfileDetailsRepository {
        // Every override returns fixed values whatever its arguments; the one from
        // fetchProfileDetails is the statement list that feeds the summary.
        override suspend fun fetchDocuments() = false
        override suspend fun fetchProfileDetails() =
            listOf(StatementDateInfo(StatementDate("S1", "2026-10-15", "2026-11-14"))) to true
        override suspend fun updateAddress(date2: LocalDate?) = emptyList<ArchivedStatementsModel>() to true
        override suspend fun updateEmail(email: String) = ByteArray(0)
        // The fourth StatementOverview value, 1180.2, is the full statement amount that the
        // calculator test expects.
        override suspend fun updatePhone(phone: String) =
            StatementSummary(StatementOverview(900.0, 430.2, 150.0, 1180.2, true)) to true
    }
    /**
     * Shared by the spending cap, calculator and card view models, so they all see the same
     * statement.
     */
    private val summary = GetAccountSummaryUseCase(account, statements)

    /**
     * The condition is checked before anything else, so one that already holds returns without
     * running queued work. Otherwise each round idles the main looper so posted updates land, then
     * sleeps 10 ms so IO threads can progress. After 15 000 ms, check throws IllegalStateException
     * naming what was awaited.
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
     * Runs block on IO in a new scope and waits with waitFor, so the main looper keeps moving if
     * the call needs it; awaiting straight away would stall it. runBlocking then returns the
     * finished result or rethrows the call's failure.
     */
    private fun <T> onServer(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        waitFor("the server call") { call.isCompleted }
        return runBlocking { call.await() }
    }

    /** True once, when the action was fired and not yet taken. */
    private fun OneShotValue.fired(): Boolean {
        // The flag is set only inside the callback, so the result tells whether consumeIfEqual
        // matched true and ran it.
        var fired = false
        consumeIfEqual(true) { fired = true }
        return fired
    }

    /**
     * The test stops here if the server sign-in is not successful, since every repository call
     * later relies on that session.
     */
    @Before
    fun signIn() = assertTrue(onServer { standIn.signIn() }.isSuccessful)

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun eachServicingStateOpensItsScreenAndTheScreenReportsItsState() {
        // EnvironmentConfiguration gets a mocked BrandSettings, whose methods return Mockito's
        // defaults.
        val provider = NavigationFragmentProvider(EnvironmentConfiguration(mock(BrandSettings::class.java)))
        mapOf(
            OrionState.VIEW_CARD to ViewCardFragment::class.java,
            OrionState.SPENDING_CAP to SpendingCapSummaryFragment::class.java,
            OrionState.ADJUST_SPENDING_CAP to SpendingCapAdjustmentFragment::class.java,
            OrionState.HELP_AND_SUPPORT to HelpAndSupportFragment::class.java,
            OrionState.PREFERENCE_NOTIFICATIONS to NotificationPreferenceFragment::class.java,
            OrionState.PAYMENT_CALCULATOR to PaymentCalculatorFragment::class.java,
            OrionState.TIPS to TipsFragment::class.java,
            OrionState.TIP_DETAIL to TipDetailFragment::class.java,
            OrionState.STATEMENTS to null,
        ).forEach { (state, type) ->
            val fragment = provider.createFragment(state)
            // STATEMENTS maps to null, so for it only the round trip back to the state is checked,
            // not the fragment class.
            type?.let { assertEquals(it, fragment.javaClass) }
            assertEquals(state, provider.getOrionState(fragment))
        }
        // The onboarding states have no servicing screen: the host ignores the plain fragment.
        assertEquals(Fragment::class.java, provider.createFragment(OrionState.APPLICATION).javaClass)
        // The state lookup finds no state for a plain Fragment, which is what createFragment
        // returned for APPLICATION.
        assertNull(provider.getOrionState(Fragment()))
    }

    @Test
    fun aSpendingCapIsAdjustedKeptByTheServerAndThenTurnedOff() {
        val capSummary = SpendingCapSummaryViewModel(GetSpendCapUseCase(account), SetSpendCapUseCase(account), summary)
        capSummary.loadSpendingCap()
        // The wait covers both the value and the end of loading, so the cap that is read is the
        // loaded one.
        waitFor("the spending cap") { capSummary.spendCap.value != null && capSummary.loading.value == false }
        val cap = capSummary.spendCap.value!!
        assertTrue(cap.isActive())
        assertFalse(cap.isHardCap())
        // The server's starting cap is 500 pounds, active and soft.
        assertEquals(500, cap.getAmountInt())

        val adjust = SpendingCapAdjustmentViewModel(SetSpendCapUseCase(account), GetMarketingPreferencesUseCase(account))
        adjust.initialiseCap(false, cap.getAmountInt(), capSummary.sliderMax)
        waitFor("the cap to adjust") { adjust.capAmountLive.value != null }
        // fromPounds turns whole pounds into the money type setCapAmount takes.
        adjust.setCapAmount(750.fromPounds())
        adjust.setFinalCap()
        // Spend cap alerts are already on for this customer, so the flow returns to the summary.
        waitFor("the saved cap") { adjust.spendCapAlertsEnabled.value == true }

        // The reload goes through the summary view model, so a new amount of 750 proves the server
        // kept it, not just the adjust view model's own state.
        capSummary.loadSpendingCap()
        waitFor("the new cap") { capSummary.spendCap.value?.getAmountInt() == 750 && capSummary.loading.value == false }

        capSummary.disableSpendingCap()
        // Turning the cap off must end with saving false and no error.
        waitFor("the cap turned off") { capSummary.spendCap.value?.isActive() == false && capSummary.saving.value == false }
        assertNull(capSummary.error.value)
    }

    @Test
    fun aNotificationPreferenceIsKeptByTheServer() {
        // A local factory, so the reload later builds a new view model that has to read the
        // preferences back from the server.
        fun preferences() = NotificationPreferenceViewModel(
            GetMarketingPreferencesUseCase(account), SetMarketingPreferencesUseCase(account), analytics
        ).also { it.loadSettingsIfLoading() }

        val viewModel = preferences()
        waitFor("the preferences") { viewModel.stateValue.value is NotificationPreferenceViewModel.ViewState.Loaded }
        val loaded = viewModel.stateValue.value as NotificationPreferenceViewModel.ViewState.Loaded
        // The server's starting preferences: purchase alerts and spend cap alerts on, missed
        // payment alerts off.
        assertTrue(loaded.purchaseAlertsNotificationsEnabled)
        assertTrue(loaded.spendCapNotificationsEnabled)
        assertFalse(loaded.missedPaymentOrOverLimitNotificationsEnabled)

        // Each switch sends its own save; the next switch waits until the server has kept the last one.
        fun kept(type: Type) = onServer { GetMarketingPreferencesUseCase(account).getMarketingPreferences(Unit) }
            .preferences[type]?.isPush
        viewModel.onPurchaseAlertsChange(false)
        waitFor("the saved purchase alerts") { kept(Type.PURCHASE_ALERTS) == false }
        viewModel.onMissedPaymentOrOverCreditLimitChange(true)
        // The wait needs both the view model's state and the server's copy, so a state update
        // alone does not pass it.
        waitFor("the saved preferences") {
            val state = (viewModel.stateValue.value as NotificationPreferenceViewModel.ViewState.Loaded)
            !state.purchaseAlertsNotificationsEnabled && state.missedPaymentOrOverLimitNotificationsEnabled &&
                kept(Type.MISSED_PAYMENTS_ALERTS) == true
        }

        // A fresh view model loads from the server, so matching values show the changes were kept.
        val reloaded = preferences()
        waitFor("the preferences again") {
            (reloaded.stateValue.value as? NotificationPreferenceViewModel.ViewState.Loaded)?.let {
                !it.purchaseAlertsNotificationsEnabled && it.missedPaymentOrOverLimitNotificationsEnabled
            } == true
        }
        // No update status is left set once the saves have ended.
        assertNull(viewModel.updateStatusValue.value)
    }

    @Test
    fun aSwitchFlippedAfterTwoQuickOnesIsStillKeptByTheServer() {
        val viewModel = NotificationPreferenceViewModel(
            GetMarketingPreferencesUseCase(account), SetMarketingPreferencesUseCase(account), analytics
        ).also { it.loadSettingsIfLoading() }
        waitFor("the preferences") { viewModel.stateValue.value is NotificationPreferenceViewModel.ViewState.Loaded }
        fun kept(type: Type) = onServer { GetMarketingPreferencesUseCase(account).getMarketingPreferences(Unit) }
            .preferences[type]?.isPush

        // Two switches flipped one after the other: the second save starts while the first is under way.
        viewModel.onPurchaseAlertsChange(false)
        // The second change is sent before the first save is waited for, so the two saves overlap.
        viewModel.onPaymentDueReminderChange(true)
        waitFor("the saved purchase alerts") { kept(Type.PURCHASE_ALERTS) == false }
        // A fixed second lets the overlapping saves end, because nothing in the state marks the
        // end of the second one.
        val settled = System.currentTimeMillis() + 1_000
        waitFor("both saves to end") { System.currentTimeMillis() > settled }

        // A change made after the overlap must still reach the server, and no update status may be
        // left behind.
        viewModel.onSpendCapChange(false)
        waitFor("the saved spending cap alerts") { kept(Type.SPEND_CAP_ALERTS) == false }
        assertNull(viewModel.updateStatusValue.value)
    }

    @Test
    fun theCalculatorSlidesFromTheMinimumToTheFullBalanceShowsInterestAndOffersEachWayToPay() {
        val getInterest = GetInterestUseCase(AccountSummaryMapper())
        // With faster payments on, the online route ends in makeFasterPayment rather than another
        // way to pay.
        val flags = mock(FeatureFlags::class.java).also { `when`(it.isFasterPaymentsEnabled()).thenReturn(true) }
        val viewModel = PaymentCalculatorViewModel(
            getInterest, CalculateInterestUseCase(InterestCalculator(), getInterest), summary, flags, analytics, logger
        )
        viewModel.loadAccountSummary()
        waitFor("the calculator") { viewModel.viewStateLiveData.value is ViewState.Content }
        // The cast requires the Ready form of content, which carries the statement amounts.
        val state = viewModel.viewStateLiveData.value as ViewState.Content.Ready
        assertEquals(1180.2.fromPounds(), state.fullStatementAmount)

        // The slider's ends are the smallest payment and the full balance.
        assertEquals(state.fullBalanceAmount, viewModel.getSliderPayment(100))
        // The zero end of the slider may be at or below the minimum payment, so only an upper
        // bound is checked.
        assertTrue(viewModel.getSliderPayment(0) <= state.minimumPaymentAmount)

        // Choosing exactly the statement amount gives the FULL_STATEMENT type and 0 pence
        // interest.
        viewModel.onSelectedPaymentChanged(state.fullStatementAmount)
        waitFor("the interest for the statement balance") {
            (viewModel.viewStateLiveData.value as ViewState.Content).selectedPayment == state.fullStatementAmount
        }
        val paidInFull = viewModel.viewStateLiveData.value as ViewState.Content
        assertEquals(ViewState.PaymentType.FULL_STATEMENT, paidInFull.selectedPaymentType)
        assertEquals(0, paidInFull.interest.pence)

        // Pay by card: the direct debit check comes first, then the card payment.
        viewModel.onPayClicked()
        // fired both checks and takes the one-shot action, so each later wait sees only a new one.
        waitFor("the direct debit check") { (viewModel.viewStateLiveData.value as ViewState.Content).makePayment.fired() }
        viewModel.onDirectDebitToggled()
        waitFor("the card payment") { (viewModel.viewStateLiveData.value as ViewState.Content).payByCard.fired() }
        // Pay online goes the same way to a faster payment.
        viewModel.onContinueClicked()
        viewModel.onDirectDebitToggled()
        waitFor("the online payment") { (viewModel.viewStateLiveData.value as ViewState.Content).makeFasterPayment.fired() }
        // Struggling to pay opens its sheet.
        viewModel.onEditPaymentPlan()
        waitFor("the struggling to pay sheet") { (viewModel.viewStateLiveData.value as ViewState.Content).editPaymentPlan.fired() }
    }

    @Test
    fun myCardShowsTheCardDetailsAndRevealsTheCvv() {
        // The wallet state flow holds false, and the same mock feeds both the view model and its
        // sync use case.
        val wallet = mock(UiStateRepository::class.java).also { `when`(it.observeState()).thenReturn(MutableStateFlow(false)) }
        val viewModel = ViewCardViewModel(
            summary, AccountLoadUseCase(account), mock(FeatureToggles::class.java), wallet, FeatureDataSyncUseCase(wallet),
            mock(PaymentSheetRepository::class.java), mock(AppState::class.java), mock(EnableFeaturesUseCase::class.java),
            mock(DisableFeaturesUseCase::class.java), ClipboardPreferences(SecureStorage(context, analytics)),
            mock(PermissionsProvider::class.java), dispatchers, mock(ActivityNavigator::class.java), logger
        )
        // Nothing is called before this wait, so the card summary arrives from construction alone.
        waitFor("the card details") { viewModel.cardSummary.value != null }
        val card = viewModel.cardSummary.value!!
        assertTrue(card.cardNumber.endsWith("1234"))
        assertTrue(card.embossedName.isNotBlank())
        // BigDecimal equals also compares scale, so the rate must come back as 29.9 with exactly
        // one decimal place.
        assertEquals(java.math.BigDecimal("29.9"), card.interestRate)

        viewModel.onGetCvv()
        // The CVV is fetched only on request, and the server returns it for the signed-in card.
        waitFor("the CVV") { viewModel.cvv.value?.cvv == "123" }
    }

    @Test
    fun helpAndSupportListsItsLinksAndOpensTheChosenOne() {
        // A mocked PermissionsProvider returns false for isChatEnabled, so the first list has no
        // id 3. Once chat is on, the list holds every HelpLink.
        val permissions = mock(PermissionsProvider::class.java)
        val viewModel = HelpAndSupportViewModel(analytics, permissions)
        viewModel.loadLinks()
        assertEquals(listOf(1, 2, 4, 5, 6, 7), viewModel.links.value!!.map { it.id })

        `when`(permissions.isChatEnabled()).thenReturn(true)
        viewModel.loadLinks()
        assertEquals(HelpLink.values().size, viewModel.links.value!!.size)

        val opened = mutableListOf<HelpLink>()
        // observeForever needs no lifecycle, and values set from the test thread reach the list at
        // once.
        viewModel.selectedLink.observeForever { opened += it }
        viewModel.onLinkSelected(HelpLink.FAQS.id)
        assertEquals(listOf(HelpLink.FAQS), opened)
    }

    @Test
    fun tipsOpenTheChosenTipAndReturnToTheScreenTheyCameFrom() {
        // The tips screen's layout gives its binding the views it expects.
        assertEquals(View.VISIBLE, BipTipsBinding.inflate(LayoutInflater.from(ContextThemeWrapper(context, R.style.AppTheme)), null, false).tipFive.visibility)
        val viewModel = BipTipsViewModel()
        val tips = mutableListOf<TipType?>()
        // Every value is recorded, nulls included, so a cleared tip shows up in the list.
        viewModel.tipType.observeForever { tips += it }
        viewModel.setup(DisplayType.HELP_AND_SUPPORT, OrionState.VIEW_CARD)
        assertEquals(DisplayType.HELP_AND_SUPPORT, viewModel.displayType.value)

        viewModel.showSpendingCapsTip()
        // The spending caps tip is followed by null, so the value is cleared after it is sent and
        // does not come back to a new observer.
        assertEquals(listOf(TipType.SPENDING_CAPS, null), tips)

        // The state given to setup is what showCurrentOrionState returns to.
        viewModel.showCurrentOrionState()
        assertEquals(OrionState.VIEW_CARD, viewModel.orionState.value)
    }
}

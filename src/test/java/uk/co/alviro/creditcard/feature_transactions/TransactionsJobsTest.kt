/*
 * Exercises the transactions feature through full journeys from sign-in and through view-model
 * tests against in-memory repositories. The journeys cover the dated list, paging back through
 * statement periods, transaction detail, raising a dispute in the web page, and the carbon
 * calculator. In the view-model tests, Transactions serves the recent transactions and each
 * statement period's transactions, while Statements serves two statement periods, newest first,
 * which the list view model pages through and offers as filters. Each view-model call is followed
 * by idle() so that work queued on the main looper completes before the assertions. AppHost.start
 * runs once for the class.
 */
package uk.co.alviro.creditcard.feature_transactions

import analytics.Analytics
import android.os.Looper
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import app.passcode3.InterestSource
import app.webview2.WebViewEventListener
import appstate.AppStateContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.Rule
import org.junit.BeforeClass
import org.junit.rules.RuleChain
import org.junit.runners.model.Statement
import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import java.time.format.DateTimeFormatter
import java.util.Locale
import uk.co.alviro.creditcard.feature_transactions.dispute.TransactionDisputeActivity
import com.google.android.material.tabs.TabLayout
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import uk.co.alviro.creditcard.carbon_calculator.ui.CarbonCalculatorActivity
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import app.bus.EventBus
import uk.co.alviro.creditcard.R
import uk.co.alviro.creditcard.core.utils.bus.BusEvent
import uk.co.alviro.creditcard.testing.AppHost
import uk.co.alviro.creditcard.ui.main.MainTabsActivity
import org.junit.runner.RunWith
import org.mockito.ArgumentMatchers.anyInt
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resources.ResourcesHelper
import transactions.EnrichedTransactionUiState
import transactions.GetTransactionsForOccurrenceUseCase
import transactions.GetUnStatementedTransactionsUseCase
import uk.co.alviro.android.dataclasses.EnrichedData
import uk.co.alviro.android.dataclasses.Merchant
import uk.co.alviro.android.dataclasses.StatementDate
import uk.co.alviro.android.dataclasses.Transaction
import uk.co.alviro.android.dataclasses.TransactionCategory
import uk.co.alviro.android.dataclasses.StatementOverview
import app.model.ArchivedStatementsModel
import app.model.StatementSummary
import kotlinx.datetime.LocalDate
import uk.co.alviro.creditcard.core.model.data.StatementDateInfo
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.core.repo.ProfileDetailsRepository
import uk.co.alviro.creditcard.core.repo.StatementDateRepository
import uk.co.alviro.creditcard.feature_statements.usecases.GetAccountSummaryUseCase2
import uk.co.alviro.creditcard.feature_statements.usecases.GetStatementByIdUseCase
import uk.co.alviro.creditcard.feature_transactions.TransactionsListComposeViewModel.FilterItem
import uk.co.alviro.creditcard.feature_transactions.TransactionsListComposeViewModel.UiState
import uk.co.alviro.creditcard.feature_transactions.dispute.TransactionDisputeViewModel
import uk.co.alviro.creditcard.navigation.AppNavigator

@RunWith(RobolectricTestRunner::class)
class TransactionsJobsTest {

    val compose = createEmptyComposeRule()

    /** The compose rule inside AppHost's teardown (looper and event bus). */
    @get:Rule
    val rules: RuleChain = AppHost.rules(compose)

    /** From the launcher: signs in (the code may end in a dialog; the session stands), starts the app again, opens [tab]. */
    private fun openTab(tab: Int): MainTabsActivity {
        // Resets the host before signing in, so state changed by earlier tests does not carry
        // over.
        AppHost.reset()
        return AppHost.signedInTabs(compose, tab)
    }

    /**
     * From the launcher: the transactions tab lists the stand-in's recent transactions under their dates; one opens in
     * detail with its merchant, and "I don't recognise this transaction" leads to raising a dispute in the web page;
     * the tab then switches to the statements.
     */
    @Test
    fun fromTheStartTransactionsAreListedOpenInDetailAreDisputedAndTheTabSwitchesToStatements() {
        val home = openTab(R.id.nav_transactions)
        // Date headers use the UK short weekday, day and short month pattern; the date three days
        // back must have a header.
        compose.onNodeWithText(java.time.LocalDate.now().minusDays(3).format(DateTimeFormatter.ofPattern("EEE, d MMM", Locale.UK))).assertExists()
        // Substring matching lets the description hold more than the amount and merchant.
        compose.onNode(hasContentDescription("£19.99 at Example Market", substring = true)).performClick()
        val detail = AppHost.opened<TransactionDetailActivity>()
        compose.onNode(hasContentDescription("Reference number t-32")).assertExists()
        compose.onNodeWithText("I don't recognise this transaction").performClick()
        AppHost.opened<TransactionDisputeActivity>()
        compose.onNodeWithTag("raiseDisputeButton").performClick()
        // Started intents are drained until one carries a URL extra. The assertion message shows
        // the URL if the path is missing.
        val page = generateSequence { AppHost.started() }.first { it.hasExtra("URL") }.getStringExtra("URL")!!
        assertTrue(page, page.contains("dispute/steps/reasons?ref=t-32"))
        // Finishing the detail screen returns to the tabs activity, whose TabLayout is used next.
        detail.finish()

        (AppHost.find(home.window.decorView) { it is TabLayout } as TabLayout).getTabAt(1)!!.select()
        AppHost.settle()
        compose.onNodeWithText("View older statements").assertExists()
    }

    /**
     * From the launcher: a swipe to the end of the transactions tab adds the last statement's period under the recent
     * transactions, and a swipe to its end adds the period before it.
     */
    @Test
    fun fromTheStartSwipesToTheEndOfTheTransactionsAddThePreviousStatementPeriods() {
        openTab(R.id.nav_transactions)
        // The lazy list is the only node exposing scroll-to-index. Each swipe to its end loads the
        // next older statement period.
        val list = compose.onNode(hasScrollToIndexAction())
        list.performTouchInput { swipeUp() }
        AppHost.settle()
        compose.onNode(hasContentDescription("£150.00 at PAYMENT RECEIVED", substring = true)).assertExists()
        list.performTouchInput { swipeUp() }
        AppHost.settle()
        compose.onNode(hasContentDescription("£225.80 at Example Books", substring = true)).assertExists()
    }

    /**
     * From the launcher: a transaction's carbon figure shows in its detail; its info icon opens the carbon dialog, whose
     * "find out more" opens the carbon calculator's FAQ naming the brand.
     */
    @Test
    fun fromTheStartATransactionsCarbonFigureLeadsToTheCarbonCalculator() {
        openTab(R.id.nav_transactions)
        compose.onNode(hasContentDescription("£19.99 at Example Market", substring = true)).performClick()
        AppHost.opened<TransactionDetailActivity>()
        // The logo's description sits on an unmerged child node, so it is searched in the unmerged
        // tree.
        compose.onNode(hasContentDescription("Merchant logo"), useUnmergedTree = true).assertExists()
        // The figure keeps two integer digits (core/utils/DoubleFormatKt.kt).
        compose.onNodeWithText("02.0 kg CO2e", substring = true).assertExists()
        // The icon has no tag or text, so it is matched by the label of its click action, read
        // from the same string resource.
        val icon = compose.onNode(SemanticsMatcher("carbon info icon") {
            it.config.getOrNull(SemanticsActions.OnClick)?.label == AppHost.app.getString(R.string.tx_carbon_info_click_label)
        })
        // The icon is scrolled into view first, so the click lands on a laid-out node.
        icon.performScrollTo()
        icon.performClick()
        // Waits for the dialog to compose before its button is looked up.
        compose.waitForIdle()
        compose.onNodeWithText("FIND OUT MORE").performClick()
        AppHost.settle()
        AppHost.opened<CarbonCalculatorActivity>()
        compose.onNodeWithText(AppHost.app.getString(R.string.carbon_calculator_faq_toolbar_title)).assertExists()
        compose.onNodeWithText("An estimate of the carbon footprint of your spending with Example Brand.").assertExists()
    }

    /**
     * Every string-resource lookup returns "text", so no assertion here depends on resource
     * wording.
     */
    private val resources = mock(ResourcesHelper::class.java).also {
        `when`(it.getString(anyInt())).thenReturn("text")
    }

    /**
     * The description ("Coffee") and reference ("REF1") are fixed. The enriched merchant data
     * exists only when a merchant name is given; otherwise it is null.
     */
    private fun txn(date: String, amount: Double, category: TransactionCategory = TransactionCategory.TRANSACTION, merchant: String? = null) =
        StatementTransaction(
            Transaction(category, "Coffee", amount, date, null, "REF1", 1.25, null, null,
                merchant?.let { EnrichedData(null, Merchant(null, it, null, null, null), null) })
        )

    /**
     * Newest first: S2 is the last statement and S1 the one before it.
     */
    private val statements = listOf(
        StatementDateInfo(StatementDate("S2", "2026-10-15", "2026-11-14")),
        StatementDateInfo(StatementDate("S1", "2026-09-15", "2026-10-14")),
    )

    private inner class Transactions : StatementDateRepository {
        var recent: List<StatementTransaction> = emptyList()
        // When set, the recent-transaction fetch throws instead of returning the list.
        var failing = false
        // Each statement period holds exactly one transaction, so the date keys show which period
        // was loaded.
        val byStatement = mapOf("S2" to listOf(txn("2026-11-01", 20.0)), "S1" to listOf(txn("2026-10-01", 30.0)))
        override suspend fun fetchStatementDates(): List<StatementTransaction> =
            if (failing) throw IllegalStateException("down") else recent

        // Unknown statement ids return an empty list.
        override suspend fun updateStatementDate(statementDateInfo: StatementDateInfo) =
            byStatement[statementDateInfo.statementId].orEmpty()
    }

    private inner class Statements : ProfileDetailsRepository {
        /**
         * Supplies the two statement periods; the archive is empty and the PDF has zero bytes.
         */
        override suspend fun fetchDocuments() = false
        override suspend fun fetchProfileDetails() = statements to true
        override suspend fun updateAddress(date2: LocalDate?) = emptyList<ArchivedStatementsModel>() to true
        override suspend fun updateEmail(email: String) = ByteArray(0)
        override suspend fun updatePhone(phone: String) =
            StatementSummary(StatementOverview(0.0, 20.0, 0.0, 20.0, true)) to true
    }

    /**
     * A fresh repository per test instance. Each test sets recent itself before loading.
     */
    private val repo = Transactions()

    /**
     * The two statement use cases each get their own Statements instance; both serve the same
     * list.
     */
    private fun listViewModel() = TransactionsListComposeViewModel(
        resources,
        GetUnStatementedTransactionsUseCase(repo),
        GetTransactionsForOccurrenceUseCase(repo),
        GetStatementByIdUseCase(Statements()),
        GetAccountSummaryUseCase2(Statements()),
        mock(WebViewEventListener::class.java),
        mock(PermissionsProvider::class.java),
        mock(Analytics::class.java),
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun transactionsTabCanOpenOnStatements() {
        val viewModel = TransactionsStatementsContainerViewModel(
            resources, mock(WebViewEventListener::class.java), mock(PermissionsProvider::class.java),
            mock(Analytics::class.java), mock(AppStateContract::class.java)
        )
        // Asking to open on statements marks the second tab title as selected and the first as not
        // selected.
        viewModel.loadContainer(openStatementByDefault = true)
        idle()
        val state = viewModel.state.value as TransactionsStatementsContainerViewModel.ContainerState.Success
        assertEquals(listOf(false to "TRANSACTIONS", true to "STATEMENTS"), state.tabTitles)
    }

    @Test
    fun recentTransactionsAreGroupedByDate() {
        repo.recent = listOf(txn("2026-12-02", 5.0), txn("2026-12-02", 7.5), txn("2026-12-01", 1.0))
        val viewModel = listViewModel()
        viewModel.loadUnStatementedTransactions()
        idle()
        val list = (viewModel.uiState.value as UiState.Success).list
        // Groups keep the newest date first, and the two transactions on one date share a group.
        assertEquals(listOf("2026-12-02", "2026-12-01"), list.keys.toList())
        assertEquals(2, list.getValue("2026-12-02").size)
    }

    @Test
    fun loadMoreAppendsTheNextStatementPeriod() {
        repo.recent = listOf(txn("2026-12-02", 5.0))
        val viewModel = listViewModel()
        viewModel.loadUnStatementedTransactions()
        idle()
        // Page 0 is the newest statement, S2, so its single transaction's date joins the recent
        // one, and the page index moves on to 1.
        viewModel.loadStatementedTransactions(0)
        idle()
        val list = (viewModel.uiState.value as UiState.Success).list
        assertEquals(setOf("2026-12-02", "2026-11-01"), list.keys)
        assertEquals(1, viewModel.pageIndex.value)
    }

    @Test
    fun filteringByStatementMonthShowsOnlyThatStatement() {
        repo.recent = listOf(txn("2026-12-02", 5.0))
        val viewModel = listViewModel()
        viewModel.loadUnStatementedTransactions()
        viewModel.onFilterIconClicked()
        idle()
        // The two statement periods produce three filter items.
        assertEquals(3, viewModel.filterItems.value!!.size)
        // Item 2 selects a month filter that shows only S1's transaction. Once a filter is
        // applied, the filter items are cleared.
        viewModel.onFilterSelected(2)
        idle()
        assertTrue(viewModel.filterEnabled.value!!)
        assertEquals(setOf("2026-10-01"), (viewModel.uiState.value as UiState.Success).list.keys)
        assertTrue(viewModel.filterItems.value!!.isEmpty())
        assertTrue(viewModel.selectedFilter.value is FilterItem.Month)
    }

    @Test
    fun firstLoadErrorShowsTheErrorStateAndRetryRecovers() {
        repo.failing = true
        val viewModel = listViewModel()
        viewModel.loadUnStatementedTransactions()
        idle()
        // A failing first load gives the error state rather than an empty list.
        assertEquals(UiState.Error, viewModel.uiState.value)
        repo.failing = false
        repo.recent = listOf(txn("2026-12-02", 5.0))
        // retryLoad fetches again, now succeeding with one transaction, and reaches Success.
        viewModel.retryLoad()
        idle()
        assertTrue(viewModel.uiState.value is UiState.Success)
    }

    private fun detailViewModel(disputes: Boolean = true): TransactionDetailsViewModel {
        val permissions = mock(PermissionsProvider::class.java)
        // This flag alone decides whether a dispute click proceeds or reports PermissionDenied.
        `when`(permissions.isTransactionDisputeEnabled()).thenReturn(disputes)
        return TransactionDetailsViewModel(
            mock(Analytics::class.java), mock(AppNavigator::class.java), resources,
            mock(WebViewEventListener::class.java), permissions, mock(InterestSource::class.java),
            mock(RemoteConfig::class.java),
        )
    }

    @Test
    fun plainDetailShowsTheTransaction() {
        val viewModel = detailViewModel()
        // showTransaction fills the fields without queued work, so the assertions follow without
        // idle().
        viewModel.showTransaction(txn("2026-12-02", 12.5, TransactionCategory.FEE))
        assertEquals("Fee", viewModel.categoryLabel.value)
        // 12.5 is shown in pounds with two decimals, as "£12.50".
        assertEquals("£12.50", viewModel.amountText.value)
        assertEquals("REF1", viewModel.transactionReference.value)
    }

    @Test
    fun enrichedDetailCarriesTheMerchant() {
        val viewModel = detailViewModel()
        viewModel.loadEnrichedTransactionData(txn("2026-12-02", 12.5, merchant = "Corner Cafe"))
        idle()
        // The merchant name is taken from the transaction's enriched data.
        val state = viewModel.uiState.value as EnrichedTransactionUiState.Success
        assertEquals("Corner Cafe", state.details.merchant?.name)
    }

    @Test
    fun disputeIsRaisedInTheWebPageOrRefusedWithoutPermission() {
        val remoteConfig = mock(RemoteConfig::class.java)
        `when`(remoteConfig.getBaseUrl()).thenReturn("http://localhost/web/brand")
        val dispute = TransactionDisputeViewModel(mock(Analytics::class.java), resources, remoteConfig, mock(AppNavigator::class.java))
        // The URL is built from the remote-config base URL, the dispute path, the transaction's
        // reference and its amount.
        dispute.onRaiseDisputeClick(txn("2026-12-02", 12.5))
        idle()
        val url = (dispute.actions.value as TransactionDisputeViewModel.Action.RaiseDisputeClicked).url
        assertTrue(url, url.startsWith("http://localhost/web/brand/dispute/steps/reasons?ref=REF1"))
        // The amount is written as Kotlin prints the Double, so 12.5 appears as "12.5".
        assertTrue(url, url.endsWith("&value=12.5"))

        val refused = detailViewModel(disputes = false)
        // With disputes disabled, the click reports PermissionDenied instead of navigating.
        refused.onTransactionDisputeClick()
        idle()
        assertEquals(TransactionDetailsViewModel.DisputeEvent.PermissionDenied, refused.disputeEvents.value)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppHost.start()
    }
}

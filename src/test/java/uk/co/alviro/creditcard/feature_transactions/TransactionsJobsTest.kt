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
import androidx.compose.ui.test.isRoot
import java.time.format.DateTimeFormatter
import java.util.Locale
import uk.co.alviro.creditcard.feature_transactions.dispute.TransactionDisputeActivity
import com.google.android.material.tabs.TabLayout
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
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

    /** The startup test's teardown: runs what the compose rule leaves on the main looper and empties the event bus. */
    @get:Rule
    val rules: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() = try { base.evaluate() } finally {
                shadowOf(Looper.getMainLooper()).idle()
                BusEvent.entries.forEach(EventBus::release)
            }
        }
    }.around(compose)

    /** From the launcher: signs in (the code may end in a dialog; the session stands), starts the app again, opens [tab]. */
    private fun openTab(tab: Int): MainTabsActivity {
        AppHost.reset()
        runCatching { AppHost.signIn(compose) }
        AppHost.launch()
        val home = AppHost.next() as MainTabsActivity
        home.findViewById<View>(tab)!!.performClick()
        AppHost.settle()
        return home
    }

    /** The next screen of type [T] that the app asked for (a permission request, say, may come first). */
    private inline fun <reified T : Activity> opened(): T =
        AppHost.open(generateSequence { AppHost.started() }.first { it.component?.className == T::class.java.name }) as T

    /**
     * From the launcher: the transactions tab lists the stand-in's recent transactions under their dates; one opens in
     * detail with its merchant, and "I don't recognise this transaction" leads to raising a dispute in the web page;
     * the tab then switches to the statements.
     */
    @Test
    fun fromTheStartTransactionsAreListedOpenInDetailAreDisputedAndTheTabSwitchesToStatements() {
        val home = openTab(R.id.nav_transactions)
        compose.onNodeWithText(java.time.LocalDate.now().minusDays(3).format(DateTimeFormatter.ofPattern("EEE, d MMM", Locale.UK))).assertExists()
        compose.onNode(hasContentDescription("£19.99 at Example Market", substring = true)).performClick()
        val detail = opened<TransactionDetailActivity>()
        compose.onNode(hasContentDescription("Reference number t-32")).assertExists()
        compose.onNodeWithText("I don't recognise this transaction").performClick()
        opened<TransactionDisputeActivity>()
        compose.onNodeWithTag("raiseDisputeButton").performClick()
        val page = generateSequence { AppHost.started() }.first { it.hasExtra("URL") }.getStringExtra("URL")!!
        assertTrue(page, page.contains("dispute/steps/reasons?ref=t-32"))
        detail.finish()

        (AppHost.find(home.window.decorView) { it is TabLayout } as TabLayout).getTabAt(1)!!.select()
        AppHost.settle()
        compose.onNodeWithText("View older statements").assertExists()
    }

    private fun dump(a: android.app.Activity) {
        val roots = compose.onAllNodes(isRoot()); repeat(roots.fetchSemanticsNodes().size) { println("TXDUMP " + roots[it].printToString(99)) }
        val shown = mutableListOf<String>()
        AppHost.find(a.window.decorView) { if (it is TextView && it.isShown) shown += it.text.toString(); false }
        println("TXDUMP views " + shown)
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppHost.start()
    }
}

/*
 * Runs two kinds of home-screen tests. The tests configured with NewDayApp drive the whole app
 * through AppHost: they sign in, reach MainTabsActivity, read text from views and dialogs, tap
 * views, and check the intents started and AppHost's JSON state. The unconfigured tests build
 * AccountSummaryViewModel and BalanceBreakdownViewModel directly from use cases over mocks made by
 * answering, which record every call in calls and return fixed values by method name. Work posted
 * by a step is only seen after AppHost.settle or idle, so every action is followed by one of them
 * before results are read.
 */
package uk.co.alviro.creditcard.accountsummary

import analytics.Analytics
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.view.View
import android.widget.ImageView
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.rules.RuleChain
import org.robolectric.shadows.ShadowDialog
import uk.co.alviro.creditcard.R
import uk.co.alviro.creditcard.core.ui.main_tab.MainTab
import uk.co.alviro.creditcard.core.ui.pay_banner.BrimeDexView
import uk.co.alviro.creditcard.core.ui.webview.WebJobsTest
import uk.co.alviro.creditcard.deeplink.NewDayDeepLinkActivity
import uk.co.alviro.creditcard.feature_transactions.TransactionDetailActivity
import uk.co.alviro.creditcard.psd2_spend_auth.SpendAuthActivity
import uk.co.alviro.creditcard.ui.splash.SplashActivity
import uk.co.alviro.creditcard.ui.widgets.carousel.CarouselView
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import uk.co.alviro.creditcard.feature_authentication_compose.ui.UnboundAuthenticationActivity
import uk.co.alviro.creditcard.feature_inbox.ui.InboxActivity
import uk.co.alviro.creditcard.ui.main.more.MoreActivity
import uk.co.alviro.creditcard.ui.main.more.MoreFragment
import uk.co.alviro.creditcard.ui.main.pay2021.PayFragment2021
import uk.co.alviro.creditcard.ui.widgets.buttons.ButtonBase
import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.brand.BrandParcel
import app.model.AccountDetailsSummary
import app.model.AccountFullDetailsModel
import app.model.ActionNotification
import app.model.BannerNotification
import app.passcode3.BrandCardArtDetails
import app.passcode3.InterestSource
import app.permissions.AndroidPermissionsProvider
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import app.usecase.FetchCardUseCase
import app.webview2.WebViewEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.stubbing.Answer
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import resources.ResourcesHelper
import transactions.GetTransactionsForOccurrenceUseCase
import transactions.GetUnStatementedTransactionsUseCase
import uk.co.alviro.android.dataclasses.AccountDetailsData
import uk.co.alviro.android.dataclasses.Transaction
import uk.co.alviro.android.dataclasses.TransactionCategory
import uk.co.alviro.creditcard.accountsummary.balance_breakdown.BalanceBreakdownViewModel
import uk.co.alviro.creditcard.app.NewDayApp
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.core.repo.AccountRepository
import uk.co.alviro.creditcard.core.repo.ProfileDetailsRepository
import uk.co.alviro.creditcard.core.repo.SettingsRepository
import uk.co.alviro.creditcard.core.repo.StatementDateRepository
import uk.co.alviro.creditcard.feature_statements.usecases.GetAccountSummaryUseCase2
import uk.co.alviro.creditcard.feature_statements.usecases.GetStatementByIdUseCase
import uk.co.alviro.creditcard.model.data.SectionItem
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.shared_usecases.AccountFetchUseCase
import uk.co.alviro.creditcard.shared_usecases.AccountRefreshUseCase
import uk.co.alviro.creditcard.shared_usecases.RepoLookupUseCase
import uk.co.alviro.creditcard.shared_usecases.SettingsRefreshUseCase
import uk.co.alviro.creditcard.testing.AppHost
import uk.co.alviro.creditcard.ui.main.MainTabsActivity

/**
 * The Home jobs from the start against the stand-in (tabs, account overview, carousel, notification prompt, card
 * authorisation, breakdowns, More, inbox), then the account overview's rules through its view model with the
 * repositories answering as the backend would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeJobsTest {

    /**
     * This rule launches no activity itself, so the tests query Compose screens that the app
     * started on its own.
     */
    val compose = createEmptyComposeRule()

    /** The compose rule inside AppHost's teardown (looper and event bus). */
    @get:Rule
    val rules: RuleChain = AppHost.rules(compose)

    /** Calls made on the answering mocks: method name and arguments. */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    /**
     * Builds a mock of T that records each call in calls and asks answer for a value by method
     * name and arguments. When answer gives null, primitive return types get zero or false,
     * because a null unboxed into a primitive would throw, and other types get null. For example,
     * answering<SettingsRepository> { n, _ -> if (n == "updateSetting") true else null } returns
     * true from updateSetting and false from any other Boolean method. answer is noinline because
     * the Answer object captures it.
     */
    private inline fun <reified T> answering(noinline answer: (String, Array<out Any?>) -> Any? = { _, _ -> null }): T =
        mock(T::class.java, Answer<Any?> { inv ->
            calls += inv.method.name to inv.arguments.toList()
            answer(inv.method.name, inv.arguments) ?: when (inv.method.returnType) {
                java.lang.Boolean.TYPE -> false
                java.lang.Integer.TYPE -> 0
                java.lang.Double.TYPE -> 0.0
                java.lang.Float.TYPE -> 0f
                java.lang.Long.TYPE -> 0L
                else -> null
            }
        })

    /**
     * Gives the argument lists of every recorded call to name, in call order, or an empty list for
     * a name never called. All mocks share one list, so a method name found on two mocks mixes
     * both sets of calls.
     */
    private fun called(name: String) = calls.filter { it.first == name }.map { it.second }

    /**
     * Runs every task queued on the Robolectric main looper, so work a view model posted there has
     * finished before its state is read.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Wraps a Transaction with a fixed description and null trailing fields. Category defaults to
     * TRANSACTION, so only pending items need to name theirs.
     */
    private fun txn(date: String, amount: Double, category: TransactionCategory = TransactionCategory.TRANSACTION) =
        StatementTransaction(Transaction(category, "Coffee", amount, date, null, null, null, null, null))

    /**
     * Balance 300, available 200 and limit 500 come back from the account use cases. The overview
     * test expects them as £300.00, £200.00 and £500.00, and 300 / 500 = 0.6 as the balance
     * percentage.
     */
    private val details: AccountDetailsSummary = answering { name, _ ->
        when (name) {
            "getCurrentBalance" -> 300.0
            "getAvailableToSpend" -> 200.0
            "getCreditLimit" -> 500.0
            "getPaymentRequested" -> 25.0
            "getPaymentDueDate" -> "2026-12-23"
            "hasUnreadStatements" -> true
            "getData" -> mock(AccountDetailsData::class.java)
            else -> null
        }
    }

    /**
     * Methods are matched by name as strings, so a renamed repository method silently falls back
     * to null or zero. setBiometricEnabled is also read back through called to see each load's
     * first argument.
     */
    private val accounts: AccountRepository = answering { name, _ ->
        when (name) {
            "setBiometricEnabled" -> details
            "setAccountLocked" -> answering<AccountFullDetailsModel>()
            else -> null
        }
    }

    /**
     * Two banners, with b2 listed first; only b1 carries an ActionNotification. The settings mock
     * returns them from saveSettingsFlag.
     */
    private val banners = listOf(
        BannerNotification("b2", "Second", "Later", true, 2, null),
        BannerNotification("b1", "First", "Offer", true, 1, ActionNotification(1, "Open", "app://offers")),
    )

    /**
     * Any repository method not named here answers null or false, so only these two calls carry
     * data.
     */
    private val settings: SettingsRepository = answering { name, _ ->
        when (name) {
            "saveSettingsFlag" -> banners
            "updateSetting" -> true
            else -> null
        }
    }

    /**
     * Two settled transactions on the same day plus one pending. The overview expects one day
     * heading with two items, then a Pending heading whose text comes from the ResourcesHelper
     * mock.
     */
    private val recent = listOf(txn("2026-12-12", 4.5), txn("2026-12-12", 3.0), txn("2026-12-11", 10.0, TransactionCategory.PENDING))

    /**
     * fetchStatementDates returns recent whatever its arguments are, and both transaction use
     * cases in summaryViewModel share this mock.
     */
    private val transactions: StatementDateRepository = answering { name, _ -> if (name == "fetchStatementDates") recent else null }

    /**
     * getCalculator answers with card art details that hold no entries; every other InterestSource
     * call answers null or zero.
     */
    private val brand = BrandParcel(answering<InterestSource> { name, _ -> if (name == "getCalculator") BrandCardArtDetails(emptyList()) else null })
    private val navigator: AppNavigator = answering()
    private val analytics: Analytics = answering()
    private val permissions: PermissionsProvider = answering()

    /**
     * Wires AccountSummaryViewModel to the shared mocks in constructor order. Several use cases
     * share accounts, transactions and settings, so their calls all land in the one calls list.
     * ResourcesHelper.getString always answers Pending, whatever string is asked for.
     */
    private fun summaryViewModel(): AccountSummaryViewModel {
        val statements: ProfileDetailsRepository = answering()
        return AccountSummaryViewModel(
            AccountRefreshUseCase(accounts),
            AccountFetchUseCase(accounts),
            GetUnStatementedTransactionsUseCase(transactions),
            GetAccountSummaryUseCase2(statements),
            GetTransactionsForOccurrenceUseCase(transactions),
            GetStatementByIdUseCase(statements),
            SettingsRefreshUseCase(settings),
            RepoLookupUseCase(settings),
            FetchCardUseCase(accounts),
            answering<AndroidPermissionsProvider>(),
            permissions,
            answering<RemoteConfig>(),
            answering<ResourcesHelper> { name, _ -> if (name == "getString") "Pending" else null },
            brand,
            navigator,
            analytics,
            answering<WebViewEventListener>(),
        )
    }

    /**
     * From the launcher: sign in, start the app again, and the home tab shows the stand-in's account; the unread
     * statement badges the transactions tab and the unread letter the More tab.
     */
    @Test
    @Config(application = NewDayApp::class)
    fun fromTheStartTheHomeTabShowsTheAccountAndTheUnreadBadges() {
        val home = home()
        // The whole shown text is the failure message, so a missing figure shows what the screen
        // held instead.
        assertTrue(shown(home).toString(), shown(home).containsAll(listOf("£1234.56", "£1765.44", "Credit limit £3000.00", "Example Market")))
        val navigation = AppHost.find(home.window.decorView) { it is BottomNavigationView } as BottomNavigationView
        // getBadge returns null when no badge was ever created, so an absent badge fails as null
        // rather than as false.
        assertEquals(true, navigation.getBadge(R.id.nav_transactions)?.isVisible)
        assertEquals(true, navigation.getBadge(R.id.nav_more)?.isVisible)
    }

    /** From the start: the stand-in's banners show in the carousel; one opens its link, the other is dismissed for good. */
    @Test
    @Config(application = NewDayApp::class)
    fun fromTheStartCarouselBannersShowOpenAndAreDismissed() {
        val home = home()
        val carousel = AppHost.find(home.window.decorView) { it is CarouselView }!!
        // shown keeps view-tree order, so this pins both which banners show and their order, as
        // title then body for each.
        assertEquals(listOf("Go paperless", "Switch to e-statements in settings.", "Keep your card safe", "Freeze your card in the app at any time."),
            shown(carousel))

        WebJobsTest.tap(carousel, "Go paperless")
        val link = AppHost.opened<NewDayDeepLinkActivity>()
        assertEquals("app://messages-and-settings/account-settings", link.intent.dataString)
        // started is read elsewhere in this class as a queue that ends in null, so this takes the
        // next intent that was started, the one the deep-link screen sent to the tabs.
        val tab = AppHost.started()!!
        assertEquals(MainTab.KEY_TAB_MORE, tab.getSerializableExtra("selected_tab"))
        assertEquals(SectionItem.Companion.Section.ACCOUNT_SETTINGS, tab.getParcelableExtra<SectionItem>("section_item_to_open")!!.section)

        // Only the first banner can be dismissed.
        assertEquals(1, views(carousel) { it is ImageView && it.isShown }.size)
        views(carousel) { it is ImageView && it.isShown }.single().performClick()
        AppHost.settle()
        assertEquals(listOf("Keep your card safe", "Freeze your card in the app at any time."), shown(carousel))
        // The dismissal is checked in AppHost's JSON state as well as on screen, so it must
        // outlast the carousel itself.
        assertTrue(AppHost.state.getAsJsonArray("banners")[0].asJsonObject["dismissed"].asBoolean)
    }

    /**
     * From the start: home asks for the notification permission; once the customer allows it, a recent transaction
     * opens on its own screen.
     */
    @Test
    @Config(application = NewDayApp::class)
    fun fromTheStartTheNotificationPromptIsAnsweredAndTransactionsOpenInFull() {
        val home = home()
        val request = AppHost.started()!!
        // The permission prompt is itself an activity start carrying ACTION_REQUEST_PERMISSIONS,
        // so it is the next started intent.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.action)
        val asked = shadowOf(home).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked.requestedPermissions.toList())
        // Robolectric records the request but never answers it. The test therefore grants the
        // permission on the application's shadow and calls onRequestPermissionsResult itself,
        // using the recorded request code.
        shadowOf(AppHost.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        AppHost.settle()

        WebJobsTest.tap(home.window.decorView, "Example Market")
        val detail = AppHost.opened<TransactionDetailActivity>()
        // The tapped row's StatementTransaction travels to the detail screen as a serializable
        // extra, and refNo identifies which row was opened.
        assertEquals("t-32", (detail.intent.getSerializableExtra("arg_statement_transaction_detail") as StatementTransaction).refNo)
    }

    /**
     * From the start, with card authorisations on: when the customer comes back to the home tab (its first showing is
     * still loading the account, so the check waits), a payment waiting for approval opens the spend-authorisation
     * screen.
     */
    @Test
    @Config(application = NewDayApp::class)
    fun fromTheStartAPendingCardPaymentOpensSpendAuthorisation() {
        // The tabs are built by hand instead of through home(), so the dev toggle can be set after
        // the reset and before launch. runCatching lets the test go on when sign-in ends by
        // throwing after the session exists.
        AppHost.reset()
        AppHost.devToggle("dev_key_psd2_auth_spend", true)
        runCatching { AppHost.signIn(compose) }
        AppHost.launch()
        // The intent the app started is handed to buildActivity, so the tabs get the app's extras.
        // setup runs create, start, resume and makes the activity visible.
        val home = Robolectric.buildActivity(MainTabsActivity::class.java, checkNotNull(AppHost.started())).setup()
        AppHost.settle()
        // Drains started intents up to the first null and fails if any targets SpendAuthActivity.
        // This also empties the queue, so the later opened call sees only what the return to the
        // tab starts.
        assertTrue(generateSequence { AppHost.started() }.none { it.component?.className == SpendAuthActivity::class.java.name })
        // Leaves the activity and comes back through the full lifecycle, as returning to the tab
        // would, which runs the check again now that the account has loaded.
        home.pause().stop().restart().start().resume()
        AppHost.settle()
        val spendAuth = AppHost.opened<SpendAuthActivity>()
        assertEquals("auth-1", spendAuth.intent.getStringExtra("EXTRA_TRANSACTION_ID"))
        assertEquals("EXAMPLE ELECTRONICS", spendAuth.intent.getStringExtra("EXTRA_MERCHANT_NAME"))
    }

    /** From the start: the balance's info icon opens the breakdown with the stand-in's pending charge added. */
    @Test
    @Config(application = NewDayApp::class)
    fun fromTheStartTheBalanceBreakdownAddsThePendingCharge() {
        val home = home()
        home.findViewById<View>(AccountSummaryIds.iconImage)!!.performClick()
        AppHost.settle()
        val breakdown = shown(ShadowDialog.getLatestDialog().window!!.decorView)
        // The dialog's figures carry grouping commas, and the total is balance plus pending
        // charge: 1234.56 + 42.00 = 1276.56.
        assertTrue(breakdown.toString(), breakdown.containsAll(listOf("£1,234.56", "£42.00", "£1,276.56")))
    }

    /** From the start: the pay banner opens the pay breakdown, whose continue button goes to the Pay tab. */
    @Test
    @Config(application = NewDayApp::class)
    fun fromTheStartThePayBreakdownLeadsToThePayTab() {
        val home = home()
        val payBanner = AppHost.find(home.window.decorView) { it is BrimeDexView }!!
        // The tappable image inside the pay banner is found by having a click listener rather than
        // by id.
        AppHost.find(payBanner) { it is ImageView && it.hasOnClickListeners() }!!.performClick()
        AppHost.settle()
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(shown(dialog).toString(), shown(dialog).containsAll(listOf("£25.00", "Minimum payment", "£1180.20")))
        press(dialog, "Continue to pay")
        // selectedItemId shows that the tab switched, and a PayFragment2021 among the fragments
        // shows that its content was placed.
        assertEquals(R.id.nav_pay, (AppHost.find(home.window.decorView) { it is BottomNavigationView } as BottomNavigationView).selectedItemId)
        assertTrue(home.supportFragmentManager.fragments.any { it is PayFragment2021 })
    }

    /** From the start, with the carousel's banners showing: pulling the page down loads the account again. */
    @Test
    @Config(application = NewDayApp::class)
    fun fromTheStartPullingDownReloadsTheAccount() {
        val home = home()
        assertTrue(AppHost.find(home.window.decorView) { it is CarouselView }!!.isShown)
        // The balance is changed in AppHost's JSON state before the pull, so only a real reload
        // can put £1300.00 on screen.
        AppHost.state.getAsJsonObject("account").addProperty("currentBalance", 1300.0)
        val page = AppHost.find(home.window.decorView) { it is SwipeRefreshLayout } as SwipeRefreshLayout
        // A finished pull shows the spinner and calls the page's refresh listener (the spinner's animation, which ends
        // the gesture, does not run here).
        page.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(page) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        AppHost.settle()
        assertTrue(shown(home).toString(), "£1300.00" in shown(home))
        // The page must clear its own spinner once the reload finishes, since the test set it and
        // nothing else here clears it.
        assertFalse(page.isRefreshing)
    }

    /** From a link to the cashback page: after sign-in the home tab opens with the cashback summary over it. */
    @Test
    @Config(application = NewDayApp::class)
    fun fromALinkTheCashbackSummaryShowsTheStandInsCashback() {
        AppHost.reset()
        runCatching { AppHost.signIn(compose) }
        // A link with a fragment starts at the splash screen, goes through the deep-link screen to
        // the tabs, and the cashback summary is the latest dialog shown over them.
        AppHost.launch(Intent(AppHost.app, SplashActivity::class.java).setData(Uri.parse("https://example.com/pulse/account-summary#cashback")))
        AppHost.opened<NewDayDeepLinkActivity>()
        AppHost.opened<MainTabsActivity>()
        val cashback = shown(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(cashback.toString(), cashback.containsAll(listOf("£3.45", "£1.20", "£22.75")))
    }

    /** From the start: More's switch user, once confirmed, forgets the customer and asks for a username again. */
    @Test
    @Config(application = NewDayApp::class)
    fun fromTheStartMoreSwitchesUser() {
        val home = home()
        home.findViewById<View>(R.id.nav_more)!!.performClick()
        AppHost.settle()
        assertTrue(shown(home).toString(), "John Smith, Brightwell" in shown(home))
        // Clicking accountListLabel2 shows an AlertDialog, and its positive button confirms the
        // switch.
        home.findViewById<View>(R.id.accountListLabel2)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppHost.settle()
        AppHost.opened<SplashActivity>()
        AppHost.opened<UnboundAuthenticationActivity>()
        // The username field existing on the authentication screen shows that the customer was
        // forgotten.
        compose.onNodeWithTag("bop.authentication.enter_username.username").assertExists()
    }

    /** Before sign-in, More (from the sign-in header) offers help and legal pages but no account rows; a page opens. */
    @Test
    @Config(application = NewDayApp::class)
    fun beforeSignInMoreOffersHelpPagesOnly() {
        // No sign-in takes place here, so More is reached from the authentication header with no
        // account loaded.
        WebJobsTest.reset()
        AppHost.launch()
        AppHost.next()
        compose.onNodeWithTag("authentication_header_right_icon_1").performClick()
        val more = AppHost.opened<MoreActivity>()
        val rows = menuRows(more)
        assertTrue(rows.toString(), more.getString(R.string.trans_help_and_support) in rows)
        assertFalse(rows.toString(), more.getString(R.string.label_inbox) in rows)
        // The account rows stay in the layout while signed out, so isShown is checked rather than
        // presence.
        assertFalse(more.findViewById<View>(R.id.accountListLabel1)!!.isShown)
        assertFalse(more.findViewById<View>(R.id.accountListLabel2)!!.isShown)
        WebJobsTest.tap(more.window.decorView, more.getString(R.string.trans_help_and_support))
        val page = WebJobsTest.served(WebJobsTest.shownWebView(more.window.decorView))
        assertTrue(page, page.contains("Page: /help/faqs?") && page.contains("Not signed in"))
    }

    /** Before sign-in, More turned (the screen made again) keeps one menu: no second copy, no repeated rows. */
    @Test
    @Config(application = NewDayApp::class)
    fun beforeSignInMoreKeepsOneMenuWhenTheScreenTurns() {
        WebJobsTest.reset()
        AppHost.launch()
        AppHost.next()
        compose.onNodeWithTag("authentication_header_right_icon_1").performClick()
        // Skips other started intents up to the first one aimed at MoreActivity and builds from
        // it, so the test holds the controller needed for recreate.
        val intent = generateSequence { AppHost.started() }.first { it.component?.className == MoreActivity::class.java.name }
        val screen = Robolectric.buildActivity(MoreActivity::class.java, intent).setup()
        AppHost.settle()
        // Counts adapter items rather than views on screen, so rows scrolled out of sight still
        // count.
        fun rowCount() = (AppHost.find(screen.get().window.decorView) { it is RecyclerView && it.isShown } as RecyclerView).adapter!!.itemCount
        val rows = rowCount()
        // recreate destroys the activity and builds it again from saved state, as a rotation does.
        // A fragment added again on top of the restored one would show as two MoreFragments.
        screen.recreate()
        AppHost.settle()
        assertEquals(1, screen.get().supportFragmentManager.fragments.count { it is MoreFragment })
        assertEquals(rows, rowCount())
    }

    /**
     * From the start: More's inbox lists the stand-in's messages; opening the unread one marks it read on the
     * stand-in, and its attachment opens in the PDF viewer.
     */
    @Test
    @Config(application = NewDayApp::class)
    fun fromTheStartTheInboxOpensAMessageMarksItReadAndOpensItsAttachment() {
        val home = home()
        WebJobsTest.openMoreRow(home, home.getString(R.string.label_inbox))
        AppHost.opened<InboxActivity>()
        compose.waitForIdle()
        compose.onNodeWithText("Your statement is ready").assertExists()
        compose.onNodeWithText("Your new card is on its way").performClick()
        compose.waitForIdle()
        AppHost.settle()
        compose.onNodeWithText("We have sent a new card for the additional cardholder.").assertExists()
        // The first message in AppHost's JSON state is expected to be marked read once the message
        // has opened.
        assertTrue(AppHost.state.getAsJsonArray("messages")[0].asJsonObject["read"].asBoolean)

        compose.onNodeWithText(home.getString(R.string.btn_open_pdf), ignoreCase = true).performClick()
        // Drains started intents up to the one that carries a document id, and throws
        // NoSuchElementException if none does.
        val pdf = generateSequence { AppHost.started() }.first { it.hasExtra("EXTRA_DOCUMENT_ID") }
        assertEquals("att-1", pdf.getStringExtra("EXTRA_DOCUMENT_ID"))
        val viewer = AppHost.open(pdf)
        AppHost.settle()
        // The viewer keeps the downloaded attachment in its cache for the renderer (which Robolectric lacks).
        val kept = viewer.cacheDir.listFiles { file -> file.name.startsWith("pdf") }.orEmpty().single()
        // A PDF file begins with %PDF, so this shows the cached bytes are a document and not some
        // other response body.
        assertTrue(kept.readText().startsWith("%PDF"))
    }

    /** The labels of every row of the shown More menu (the list shows a few at a time). */
    private fun menuRows(activity: Activity): List<String> {
        // The list binds only the rows near what is on screen, so it scrolls to each position in
        // turn and collects the text shown there. The linked set drops text seen at several
        // positions but keeps first-seen order. Every TextView in a row counts, not only its
        // label.
        val list = AppHost.find(activity.window.decorView) { it is RecyclerView && it.isShown } as RecyclerView
        val rows = linkedSetOf<String>()
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            AppHost.settle()
            rows += shown(list)
        }
        // Scrolls back to the top so later taps find the first rows on screen.
        list.scrollToPosition(0)
        AppHost.settle()
        return rows.toList()
    }

    /** Signs in from the launcher (the code may end in a dialog; the session stands), starts the app again: the tabs. */
    private fun home(reset: Boolean = true): MainTabsActivity {
        // Passing false keeps the current AppHost state, but every caller in this class uses the
        // default.
        if (reset) AppHost.reset()
        return AppHost.signedInTabs(compose)
    }

    /** Presses the app's button labelled [label] under [root]: its background view takes the tap. */
    private fun press(root: View, label: String) {
        // single fails unless exactly one shown ButtonBase holds a TextView whose text equals
        // label.
        val button = views(root) { it is ButtonBase && it.isShown }.single { AppHost.find(it) { t -> t is TextView && t.text.toString() == label } != null }
        AppHost.find(button) { it.hasOnClickListeners() }!!.performClick()
        AppHost.settle()
    }

    private fun views(root: View, match: (View) -> Boolean): List<View> {
        val found = mutableListOf<View>()
        // The callback always returns false, so find never takes any view as its hit and walks the
        // whole tree, collecting each match along the way.
        AppHost.find(root) { if (match(it)) found += it; false }
        return found
    }

    private fun shown(activity: Activity) = shown(activity.window.decorView)

    /**
     * isShown needs the view and all its ancestors visible and attached, so text in hidden parts
     * of the tree is left out, and so is empty text.
     */
    private fun shown(root: View) = views(root) { it is TextView && it.isShown && it.text.isNotEmpty() }.map { (it as TextView).text.toString() }

    @Test
    fun accountOverviewShowsBalancesPaymentDueAndRecentTransactions() {
        val viewModel = summaryViewModel()
        viewModel.getAccountSummary(context)
        // The load is posted to the main looper, so the state is empty until this runs.
        idle()

        val state = viewModel.accountSummaryState.value!!
        assertTrue(state.isEverythingLoaded)
        assertEquals("£300.00", state.accountDetails.currentBalance)
        assertEquals("£200.00", state.accountDetails.availableToSpend)
        assertEquals("£500.00", state.accountDetails.creditLimit)
        // 300 balance over 500 limit gives 0.6.
        assertEquals(0.6f, state.accountDetails.balancePercentage, 0.001f)
        assertEquals("£25.00", state.brimeDex.payAmount)
        assertEquals("Wed, 23 Dec", state.brimeDex.payDate)
        // Keys keep insertion order: first the day heading of the two settled transactions, then
        // the pending group named by ResourcesHelper.
        assertEquals(listOf("Sat, 12 Dec", "Pending"), state.transactions.keys.toList())
        assertEquals(2, state.transactions.getValue("Sat, 12 Dec").size)
        assertTrue(state.hasUnreadContent.hasUnreadEStatements())
        // A refresh skips the cached account
        viewModel.getAccountSummary(context, refresh = true)
        idle()
        // The first argument recorded for each setBiometricEnabled call follows each load's
        // refresh flag, false then true.
        assertEquals(listOf(false, true), called("setBiometricEnabled").map { it[0] })
    }

    @Test
    fun failedAccountLoadShowsTheRefreshError() {
        // Throwing inside answer makes the mock throw, so every account load through this
        // repository fails.
        val failing: AccountRepository = answering { name, _ -> if (name == "setBiometricEnabled") throw IllegalStateException("down") else null }
        val statements: ProfileDetailsRepository = answering()
        val viewModel = AccountSummaryViewModel(
            AccountRefreshUseCase(failing), AccountFetchUseCase(failing), GetUnStatementedTransactionsUseCase(transactions),
            GetAccountSummaryUseCase2(statements), GetTransactionsForOccurrenceUseCase(transactions), GetStatementByIdUseCase(statements),
            SettingsRefreshUseCase(settings), RepoLookupUseCase(settings), FetchCardUseCase(failing), answering<AndroidPermissionsProvider>(),
            permissions, answering<RemoteConfig>(), answering<ResourcesHelper>(), brand, navigator, analytics,
            answering<WebViewEventListener>(),
        )
        viewModel.getAccountSummary(context)
        idle()
        val state = viewModel.accountSummaryState.value!!
        assertTrue(state.showRefreshError)
        // The failure must raise the error and also clear the refreshing flag; otherwise the
        // spinner would stay on.
        assertFalse(viewModel.isRefreshingState)
    }

    @Test
    fun balanceBreakdownAddsPendingChargesAndPayments() {
        // One pending charge of 20 and one pending amount of -5, which the view model must split
        // into charges and payments.
        val pendingRecent = listOf(txn("2026-12-12", 20.0, TransactionCategory.PENDING), txn("2026-12-12", -5.0, TransactionCategory.PENDING))
        val viewModel = BalanceBreakdownViewModel(
            GetUnStatementedTransactionsUseCase(answering { name, _ -> if (name == "fetchStatementDates") pendingRecent else null }),
            AccountRefreshUseCase(accounts),
        )
        viewModel.getBalanceAndPendingTransactions()
        idle()
        assertEquals("£300.00", viewModel.uiModel.currentBalance)
        assertEquals("£20.00", viewModel.uiModel.pendingTransactions)
        assertEquals("-£5.00", viewModel.uiModel.pendingPayments)
        // The total is balance plus pending charges plus pending payments: 300 + 20 + (-5) = 315.
        assertEquals("£315.00", viewModel.uiModel.totalBalance)
    }

    /**
     * AppHost.start runs once, before any test in the class, and every full-app test relies on it.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppHost.start()
    }
}

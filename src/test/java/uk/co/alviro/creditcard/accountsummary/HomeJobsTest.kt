package uk.co.alviro.creditcard.accountsummary

import analytics.Analytics
import android.Manifest
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.MutableLiveData
import app.brand.BrandParcel
import app.config.BrandSettings
import app.config.FeatureFlags
import app.config.FeatureToggles
import app.model.AccountDetailsSummary
import app.model.AccountFullDetailsModel
import app.model.ActionNotification
import app.model.BannerNotification
import app.model.EnvDetails
import app.model.ListItem
import app.model.PendingAuthorisationTransaction
import app.passcode3.BrandCardArtDetails
import app.passcode3.InterestSource
import app.permissions.AndroidPermissionsProvider
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import app.usecase.FetchCardUseCase
import app.webview2.WebViewEventListener
import chat.ChatSessionController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.mockito.Mockito.mock
import org.mockito.stubbing.Answer
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import resources.ResourcesHelper
import tabs.DateRange
import transactions.GetTransactionsForOccurrenceUseCase
import transactions.GetUnStatementedTransactionsUseCase
import uk.co.alviro.android.dataclasses.AccountDetailsData
import uk.co.alviro.android.dataclasses.InboxAttachment
import uk.co.alviro.android.dataclasses.InboxMessages
import uk.co.alviro.android.dataclasses.Transaction
import uk.co.alviro.android.dataclasses.TransactionCategory
import uk.co.alviro.creditcard.accountsummary.balance_breakdown.BalanceBreakdownViewModel
import uk.co.alviro.creditcard.app.EnvironmentConfiguration
import uk.co.alviro.creditcard.app.MoreSectionsFactory
import uk.co.alviro.creditcard.app.NewDayApp
import uk.co.alviro.creditcard.core.model.data.Env
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.core.repo.AccountRepository
import uk.co.alviro.creditcard.core.repo.InboxRepository
import uk.co.alviro.creditcard.core.repo.ProfileDetailsRepository
import uk.co.alviro.creditcard.core.repo.SettingsRepository
import uk.co.alviro.creditcard.core.repo.StatementDateRepository
import uk.co.alviro.creditcard.feature_inbox.model.ScreenState
import uk.co.alviro.creditcard.feature_inbox.ui.InboxViewModel
import uk.co.alviro.creditcard.feature_inbox.usecase.GetInboxMessagesUseCase
import uk.co.alviro.creditcard.feature_inbox.usecase.MarkMessageAsReadUseCase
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
import uk.co.alviro.creditcard.ui.main.MainTabsViewModel
import uk.co.alviro.creditcard.ui.main.more.MoreMenuBuilder
import uk.co.alviro.creditcard.usecase.AccountFlagFourUseCase
import uk.co.alviro.creditcard.usecase.AccountFlagOneUseCase
import uk.co.alviro.creditcard.usecase.AccountFlagThreeUseCase
import uk.co.alviro.creditcard.usecase.AccountFlagTwoUseCase

/**
 * The Home jobs through their view models and use cases, with the repositories answering as the
 * backend would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeJobsTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    /** Calls made on the answering mocks: method name and arguments. */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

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

    private fun called(name: String) = calls.filter { it.first == name }.map { it.second }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun txn(date: String, amount: Double, category: TransactionCategory = TransactionCategory.TRANSACTION) =
        StatementTransaction(Transaction(category, "Coffee", amount, date, null, null, null, null, null))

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

    private val pending = PendingAuthorisationTransaction("P1", "1234", "Coffee Shop", 2.5, 250, "GBP", "2026-12-14")

    private val accounts: AccountRepository = answering { name, _ ->
        when (name) {
            "setBiometricEnabled" -> details
            "setAccountLocked" -> answering<AccountFullDetailsModel>()
            "clearAccount" -> pending
            else -> null
        }
    }

    private val banners = listOf(
        BannerNotification("b2", "Second", "Later", true, 2, null),
        BannerNotification("b1", "First", "Offer", true, 1, ActionNotification(1, "Open", "app://offers")),
    )

    private val settings: SettingsRepository = answering { name, _ ->
        when (name) {
            "saveSettingsFlag" -> banners
            "updateSetting" -> true
            else -> null
        }
    }

    private val recent = listOf(txn("2026-12-12", 4.5), txn("2026-12-12", 3.0), txn("2026-12-11", 10.0, TransactionCategory.PENDING))

    private val transactions: StatementDateRepository = answering { name, _ -> if (name == "fetchStatementDates") recent else null }

    private val brand = BrandParcel(answering<InterestSource> { name, _ -> if (name == "getCalculator") BrandCardArtDetails(emptyList()) else null })
    private val navigator: AppNavigator = answering()
    private val analytics: Analytics = answering()
    private val permissions: PermissionsProvider = answering { name, _ -> if (name == "isTransactionAuthorisationEnabled") true else null }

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

    /** From the launcher: sign in, start the app again, and the home tab shows the stand-in's account. */
    @Test
    @Config(application = NewDayApp::class)
    fun fromTheStartTheHomeTabShowsTheAccount() {
        AppHost.reset()
        AppHost.signIn(compose)
        AppHost.launch()
        val home = AppHost.next()
        assertTrue(home is MainTabsActivity)
        val shown = mutableListOf<String>()
        AppHost.find(home.window.decorView) { if (it is TextView && it.isShown) shown += it.text.toString(); false }
        assertTrue(shown.toString(), shown.containsAll(listOf("£1234.56", "£1765.44", "Credit limit £3000.00", "Example Market")))
    }

    @Test
    fun homeTabsShowUnreadBadges() {
        val chat: ChatSessionController = answering { name, _ -> if (name == "getStateLiveData") MutableLiveData<ChatSessionController.ChatSessionState>() else null }
        val viewModel = MainTabsViewModel(
            AccountFlagThreeUseCase(accounts), AccountFlagFourUseCase(accounts), answering<FeatureFlags>(),
            AccountFlagOneUseCase(accounts), AccountFlagTwoUseCase(accounts), analytics, chat,
        )
        val badges = mutableListOf<MainTabsViewModel.TabsBadgesVisibility>()
        viewModel.getBadgesLiveData().observeForever { badges += it }

        viewModel.onUnreadContentChanged(DateRange(true, false))
        idle()
        assertEquals(MainTabsViewModel.TabsBadgesVisibility(isTransactionsBadgeVisible = true, isMoreBadgeVisible = false), badges.last())

        viewModel.onUnreadContentChanged(DateRange(false, true))
        idle()
        assertEquals(MainTabsViewModel.TabsBadgesVisibility(isTransactionsBadgeVisible = false, isMoreBadgeVisible = true), badges.last())
    }

    @Test
    fun accountOverviewShowsBalancesPaymentDueAndRecentTransactions() {
        val viewModel = summaryViewModel()
        viewModel.getAccountSummary(context)
        idle()

        val state = viewModel.accountSummaryState.value!!
        assertTrue(state.isEverythingLoaded)
        assertEquals("£300.00", state.accountDetails.currentBalance)
        assertEquals("£200.00", state.accountDetails.availableToSpend)
        assertEquals("£500.00", state.accountDetails.creditLimit)
        assertEquals(0.6f, state.accountDetails.balancePercentage, 0.001f)
        assertEquals("£25.00", state.brimeDex.payAmount)
        assertEquals("Wed, 23 Dec", state.brimeDex.payDate)
        assertEquals(listOf("Sat, 12 Dec", "Pending"), state.transactions.keys.toList())
        assertEquals(2, state.transactions.getValue("Sat, 12 Dec").size)
        assertTrue(state.hasUnreadContent.hasUnreadEStatements())
        // A refresh skips the cached account
        viewModel.getAccountSummary(context, refresh = true)
        idle()
        assertEquals(listOf(false, true), called("setBiometricEnabled").map { it[0] })
    }

    @Test
    fun failedAccountLoadShowsTheRefreshError() {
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
        assertFalse(viewModel.isRefreshingState)
    }

    @Test
    fun carouselBannersAreShownInPriorityOrderOpenedAndDismissed() {
        val viewModel = summaryViewModel()
        viewModel.loadBanners()
        idle()
        assertEquals(listOf("b1", "b2"), viewModel.accountSummaryState.value!!.bannerList.map { it.bannerId })

        viewModel.openNavigationTarget(context, banners[1].actionLink!!)
        assertEquals("app://offers", called("deeplink").single()[1])

        viewModel.dismissBanner("b1")
        idle()
        assertEquals(listOf("b2"), viewModel.accountSummaryState.value!!.bannerList.map { it.bannerId })
        assertEquals(listOf<Any?>("b1"), called("updateSetting").single().take(1))
    }

    @Test
    fun pendingCardAuthorisationOpensSpendAuthorisation() {
        val viewModel = summaryViewModel()
        viewModel.checkUserHasPendingTransaction(context)
        idle()
        val navigation = called("navigateTo").single()
        assertEquals(AppNavigator.Destination.SPEND_AUTH_ACTIVITY, navigation[1])
        assertEquals("P1", (navigation[2] as Bundle).getString("EXTRA_TRANSACTION_ID"))
        assertFalse(viewModel.isCheckingPendingTransactionState)
    }

    @Test
    fun notificationPermissionAnswerIsTracked() {
        val viewModel = summaryViewModel()
        viewModel.onPermissionResult(mapOf(Manifest.permission.POST_NOTIFICATIONS to true))
        assertTrue(viewModel.isPermissionGrantedState)
        assertEquals("globaldevice_push_acceptance", called("trackEvent").last()[0])
    }

    @Test
    fun balanceBreakdownAddsPendingChargesAndPayments() {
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
        assertEquals("£315.00", viewModel.uiModel.totalBalance)
    }

    @Test
    fun moreMenuOffersAccountSectionsOnlyWhenSignedIn() {
        val flags: FeatureFlags = answering { name, _ -> if (name == "isSessionAllowed" || name == "isCheckoutAllowed") true else null }
        val env: EnvDetails = answering { name, _ -> if (name == "getEnv") Env.MOCK else null }
        val brand: BrandSettings = answering { name, args ->
            when (name) {
                "getUrl" -> "page:${args[0]}"
                "getEnvironment" -> env
                else -> null
            }
        }
        val builder = MoreMenuBuilder(flags, brand, EnvironmentConfiguration(brand), MoreSectionsFactory(flags))
        fun sections(menu: List<ListItem>) = menu.mapNotNull { (it.data as? SectionItem)?.section }

        val signedIn = builder.buildMenu(true, context.resources, answering<FeatureToggles>())
        assertTrue(SectionItem.Companion.Section.INBOX in sections(signedIn))
        assertEquals("page:faqs",
            signedIn.mapNotNull { it.data as? SectionItem }.first { it.section == SectionItem.Companion.Section.FAQS }.url)

        val signedOut = MoreMenuBuilder(flags, brand, EnvironmentConfiguration(brand), MoreSectionsFactory(flags))
            .buildMenu(false, context.resources, answering<FeatureToggles>())
        assertFalse(SectionItem.Companion.Section.INBOX in sections(signedOut))
        assertTrue(SectionItem.Companion.Section.FAQS in sections(signedOut))
        assertEquals(3, signedOut.last().type)
    }

    @Test
    fun inboxListsMessagesMarksAnOpenedOneReadAndOpensItsAttachment() {
        val messages = listOf(
            InboxMessages("1", "LETTER", "2026-12-01", null, false, "Your statement", null),
            InboxMessages("2", "LETTER", "2026-11-28", InboxAttachment("a2", 0.2, "LETTER"), true, "New terms", null),
        )
        val inbox: InboxRepository = answering { name, _ ->
            when (name) {
                "fetchInboxCount" -> messages to true
                "fetchInboxMessage" -> true
                else -> null
            }
        }
        val viewModel = InboxViewModel(GetInboxMessagesUseCase(inbox), MarkMessageAsReadUseCase(inbox), answering(), analytics, navigator)
        viewModel.getListOfMessages()
        idle()
        val state = viewModel.state.value!!
        assertEquals(ScreenState.MESSAGES_LOADED, state.screenState)
        assertEquals("01/12/26", state.inboxMessages.first().date)

        viewModel.findMessageById("1")
        viewModel.findMessageById("2")
        idle()
        assertEquals(listOf<Any?>("1"), called("fetchInboxMessage").map { it[0] })

        viewModel.openAttachment("2", context)
        val navigation = called("navigateTo").single()
        assertEquals(AppNavigator.Destination.PDF_ACTIVITY, navigation[1])
        assertEquals("a2", (navigation[2] as Bundle).getString("EXTRA_DOCUMENT_ID"))
        assertEquals("2026-11-28", (navigation[2] as Bundle).getString("EXTRA_ATTACHMENT_DATE"))
    }

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() = AppHost.start()
    }
}

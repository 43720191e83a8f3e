/*
 * Loads the Home tab's data through injected use cases and publishes it twice: as one immutable
 * AccountSummaryState that updateState replaces by copy, and by setting fields on mutable
 * data-binding models. getAccountSummary drives a load: it refreshes the account, reads the full
 * details for direct debit and instalment eligibility, fills both views in showAccountDetails,
 * starts loadBanners on a first load and then awaits loadRecentTransactions. The banner list is
 * shared by the carousel, dismissal and view tracking, and is replaced, never changed in place.
 * Work runs in viewModelScope and sets LiveData values directly, so these methods belong on the
 * main thread.
 */
package uk.co.alviro.creditcard.accountsummary

import android.Manifest
import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import analytics.Analytics
import app.brand.BrandParcel
import app.brimedex.BrimeDexUiModel
import app.model.AccountDetailsSummary
import app.model.ActionNotification
import app.model.BannerNotification
import app.model.PendingAuthorisationTransaction
import app.permissions.AndroidPermissionsProvider
import app.permissions.PermissionsProvider
import app.permissions.RemoteConfig
import app.usecase.FetchCardUseCase
import app.webview2.WebViewEventListener
import kotlinx.coroutines.launch
import resources.ResourcesHelper
import tabs.DateRange
import transactions.GetTransactionsForOccurrenceUseCase
import transactions.GetUnStatementedTransactionsUseCase
import transactions.ListItemTransactions
import transactions.TransactionItemInfo
import uk.co.alviro.android.dataclasses.TransactionCategory
import uk.co.alviro.creditcard.accountsummary.composables.AccountDetailsData
import uk.co.alviro.creditcard.accountsummary.composables.AccountSummaryState
import uk.co.alviro.creditcard.accountsummary.composables.BrimeDexData
import uk.co.alviro.creditcard.accountsummary.model.AccountDetailsUIModel
import uk.co.alviro.creditcard.accountsummary.model.CarouselBannerUIModel
import uk.co.alviro.creditcard.accountsummary.model.PullRefreshUIModel
import uk.co.alviro.creditcard.accountsummary.model.TransactionsUIModel
import uk.co.alviro.creditcard.core.Connection
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.ui.widgets.cardart.CardArtUIModel
import uk.co.alviro.creditcard.core.utils.formatAmount
import uk.co.alviro.creditcard.core.utils.formatCurrency
import uk.co.alviro.creditcard.core.utils.reformatDate
import uk.co.alviro.creditcard.feature_statements.usecases.GetAccountSummaryUseCase2
import uk.co.alviro.creditcard.feature_statements.usecases.GetStatementByIdUseCase
import uk.co.alviro.creditcard.feature_transactions.deprecated.TransactionsDataSourceFactory
import uk.co.alviro.creditcard.feature_transactions.deprecated.TransactionsState
import uk.co.alviro.creditcard.navigation.AppNavigator
import uk.co.alviro.creditcard.shared_usecases.AccountFetchUseCase
import uk.co.alviro.creditcard.shared_usecases.AccountRefreshUseCase
import uk.co.alviro.creditcard.shared_usecases.RepoLookupUseCase
import uk.co.alviro.creditcard.shared_usecases.SettingsRefreshUseCase

/**
 * The Home tab: account details (account/details and account/fulldetails), the recent
 * transactions, the carousel banners (notification?banner=true, dismissed through
 * notification/dismiss), the notification-permission prompt and the pending card authorisation
 * check. The Compose screen reads [accountSummaryState]; the data-binding screen reads the
 * observable UI models.
 */
class AccountSummaryViewModel(
    private val accountRefreshUseCase: AccountRefreshUseCase,
    private val accountFetchUseCase: AccountFetchUseCase,
    private val getUnStatementedTransactionsUseCase: GetUnStatementedTransactionsUseCase,
    private val getStatementDatesUseCase: GetAccountSummaryUseCase2,
    private val getTransactionsForOccurrenceUseCase: GetTransactionsForOccurrenceUseCase,
    private val getStatementByIdUseCase: GetStatementByIdUseCase,
    private val bannersUseCase: SettingsRefreshUseCase,
    private val dismissBannerUseCase: RepoLookupUseCase,
    private val pendingAuthorisationUseCase: FetchCardUseCase,
    private val androidPermissionsProvider: AndroidPermissionsProvider,
    private val permissions: PermissionsProvider,
    private val remoteConfig: RemoteConfig,
    private val resourcesHelper: ResourcesHelper,
    private val brandLogoMapper: BrandParcel,
    private val navigator: AppNavigator,
    private val analytics: Analytics,
    private val logger: WebViewEventListener,
) : BaseViewModel() {

    /**
     * Starts from a default state, so observers get a value before any load finishes.
     */
    private val mutableState = MutableLiveData(AccountSummaryState())
    val accountSummaryState: LiveData<AccountSummaryState> = mutableState

    // Data-binding models of the XML screen.
    private val accountDetails = AccountDetailsUIModel()
    private val brimeDexModel = BrimeDexUiModel()
    private val transactionsModel = TransactionsUIModel()
    private val carouselBannerModel = CarouselBannerUIModel()
    private val pullRefreshModel = PullRefreshUIModel()
    /**
     * Also reused by openSpendAuthorisation, which changes it and passes it to the next screen.
     */
    private val cardArtModel = CardArtUIModel(brandLogoMapper = brandLogoMapper)

    /**
     * Turns true after the first successful load; nothing here sets it back to false.
     */
    private val readyLiveData = MutableLiveData(false)
    /**
     * Carries the unread statement and letter flags built in showAccountDetails.
     */
    private val bannerLiveData = MutableLiveData<DateRange>()
    /**
     * Handed to the transactions data source as its view contract; loadBanners also posts a Loaded
     * state into it.
     */
    private val loadingLiveData = MutableLiveData<TransactionsState>()

    /**
     * True while an account load is running: pull to refresh is then disabled.
     */
    val accountDetailsLiveData = MutableLiveData(false)

    /**
     * Gives the lazy property's getter its own JVM name, apart from the public
     * getTransactionsPagingData() function.
     */
    @get:JvmName("transactionsPagingDataLazy")
    private val transactionsPagingData: LiveData<PagedList<ListItemTransactions>> by lazy {
        // Pages of 20 without placeholders: the list grows as pages arrive instead of reserving
        // rows for items not yet loaded.
        LivePagedListBuilder(
            TransactionsDataSourceFactory(
                viewContract = loadingLiveData,
                scope = viewModelScope,
                isStatementView = false,
                resourcesHelper = resourcesHelper,
                getUnstatementedTransactionsUseCase = getUnStatementedTransactionsUseCase,
                getStatementDatesUseCase = getStatementDatesUseCase,
                getTransactionsForOccurrenceUseCase = getTransactionsForOccurrenceUseCase,
                getStatementDetailsUseCase = getStatementByIdUseCase,
            ),
            PagedList.Config.Builder().setPageSize(PAGE_SIZE).setEnablePlaceholders(false).build(),
        ).build()
    }

    /**
     * Sorted by priority; loadBanners and dismissBanner replace it with a new list.
     */
    private var banners: List<BannerNotification> = emptyList()
    /**
     * With bannerScrolled, stops the carousel from animating again once it has animated or been
     * scrolled.
     */
    private var bannerAnimatedInSession = false
    private var bannerScrolled = false
    /**
     * Ids of banners already tracked as viewed, kept for the life of this ViewModel.
     */
    private val viewedBanners = mutableSetOf<String>()

    /**
     * True from the start of getAccountSummary until its coroutine ends, whether it succeeds or
     * fails.
     */
    var isRefreshingState = false
        private set
    var isCheckingPendingTransactionState = false
        private set
    var isPermissionGrantedState = false
        private set
    var hasArrearsState = false
        private set
    /**
     * Set during the full-details fetch; if that fetch fails it keeps its previous value.
     */
    var isInstalmentEligible = false
        private set

    /**
     * With native instalment plans on, the plans open in the app; otherwise the "payment_plans"
     * web page is shown.
     */
    val isNotificationsEnabledState: Boolean
        get() = permissions.isNativeObsaVexEnabled()

    fun getAccountDetails(): AccountDetailsUIModel = accountDetails

    fun getAccountSummaryDetails(): BrimeDexUiModel = brimeDexModel

    fun getTransactionsState(): TransactionsUIModel = transactionsModel

    fun getCarouselBannerState(): CarouselBannerUIModel = carouselBannerModel

    fun getPullRefreshState(): PullRefreshUIModel = pullRefreshModel

    fun getCardArtModel(): CardArtUIModel = cardArtModel

    fun getReadyLiveData(): LiveData<Boolean> = readyLiveData

    fun getBannerLiveData(): LiveData<DateRange> = bannerLiveData

    fun getLoadingLiveData(): LiveData<TransactionsState> = loadingLiveData

    fun getTransactionsPagingData(): LiveData<PagedList<ListItemTransactions>> = transactionsPagingData

    /**
     * Returns the current list; a later load or dismissal replaces it rather than changing this
     * one.
     */
    fun getCarouselBanners(): List<BannerNotification> = banners

    fun hasCarouselBanners(): Boolean = banners.isNotEmpty()

    /**
     * Animates only once and only for more than one banner: three banners, never animated or
     * scrolled, give true; a single banner always gives false.
     */
    fun isBannerAnimated(): Boolean = !bannerAnimatedInSession && !bannerScrolled && banners.size > 1

    fun setBannerAnimatedInSession(animated: Boolean) {
        bannerAnimatedInSession = animated
    }

    fun setBannerScrolled(scrolled: Boolean) {
        bannerScrolled = scrolled
    }

    /**
     * Loads the account details, the account's full details and the recent transactions. A
     * refresh skips the cached copies.
     */
    fun getAccountSummary(context: Context, refresh: Boolean = false) {
        // Flags are set before launching so the screen shows the load at once and pull to refresh
        // is disabled.
        isRefreshingState = true
        accountDetailsLiveData.value = true
        // Clears any earlier error; refreshing is true only for a pull refresh.
        updateState { it.copy(refreshing = refresh, showRefreshError = false, apiError = null) }
        // A first load goes straight to LOADED here; only a refresh shows the REFRESHING
        // indicator.
        pullRefreshModel.setState(if (refresh) PullRefreshUIModel.State.REFRESHING else PullRefreshUIModel.State.LOADED)
        viewModelScope.launch {
            try {
                // A failure here skips everything below and lands in the outer catch.
                val details = accountRefreshUseCase.execute(refresh)
                // A failure of the full details is logged and read as no direct debit, so the
                // summary still shows.
                val hasDirectDebit = try {
                    accountFetchUseCase.execute(refresh).let { full ->
                        isInstalmentEligible = permissions.isObsaVexEnabled() && full.hasPromoPlan()
                        full.getHasDirectDebit()
                    }
                } catch (e: Exception) {
                    logger.logError(e)
                    false
                }
                showAccountDetails(details, hasDirectDebit)
                // Banners load only on a first load; loadBanners launches its own coroutine and
                // returns at once, so it does not hold up what follows.
                if (!refresh) loadBanners()
                // Awaited, and it handles its own errors, so REFRESHED and ready are set only
                // after the transactions settle.
                loadRecentTransactions()
                pullRefreshModel.setState(PullRefreshUIModel.State.REFRESHED)
                readyLiveData.value = true
            } catch (e: Exception) {
                logger.logError(e)
                // A Connection failure shows the no-connection state; anything else shows the API
                // error state.
                pullRefreshModel.setState(
                    if (e is Connection) PullRefreshUIModel.State.NO_CONNECTION else PullRefreshUIModel.State.API_ERROR,
                )
                accountDetails.setState(AccountDetailsUIModel.State.ERROR)
                // isEverythingLoaded is set even on failure so the screen leaves its loading state
                // and can show the error.
                updateState { it.copy(refreshing = false, showRefreshError = true, apiError = e, isEverythingLoaded = true) }
            } finally {
                // Runs after success or failure, which re-enables pull to refresh.
                isRefreshingState = false
                accountDetailsLiveData.value = false
            }
        }
    }

    /**
     * Fills the binding models and the Compose state from one account summary; the binding models
     * get formatAmount text while the Compose state gets formatCurrency text.
     */
    private fun showAccountDetails(details: AccountDetailsSummary, hasDirectDebit: Boolean) {
        val balance = details.getCurrentBalance()
        val limit = details.getCreditLimit()
        // Share of the limit used, kept between 0 and 1: a balance of 250 on a 1000 limit gives
        // 0.25, a balance of 1200 gives 1.0, a negative balance gives 0, and a zero limit gives 0
        // instead of dividing by zero.
        val percentage = if (limit > 0) (balance / limit).coerceIn(0.0, 1.0) else 0.0
        val payAmount = details.getPaymentRequested()
        // An empty due date stays empty; otherwise it is turned from the yyyy-MM-dd pattern into
        // the EEE, d MMM pattern.
        val dueDate = details.getPaymentDueDate().takeIf { it.isNotEmpty() }
            ?.let { it.reformatDate("yyyy-MM-dd", "EEE, d MMM") }.orEmpty()
        val unread = DateRange(details.hasUnreadStatements(), details.hasUnreadLetters())
        // A null over-limit flag counts as false; being over limit or in collections marks
        // arrears.
        hasArrearsState = details.getIsOverLimit() == true || details.isInCollections()

        accountDetails.availableToSpend = details.getAvailableToSpend().formatAmount()
        accountDetails.currentBalance = balance.formatAmount()
        accountDetails.creditLimit = limit.formatAmount()
        // 0.25 becomes 25 here; toInt drops the fraction, so 0.257 gives 25.
        accountDetails.balancePercentage = (percentage * 100).toInt()
        // A zero or negative requested amount means no balance due; the same test drives
        // showMakePayment.
        accountDetails.hasNoBalanceDue = payAmount <= 0
        accountDetails.setState(AccountDetailsUIModel.State.LOADED)
        brimeDexModel.payAmount = payAmount.formatAmount()
        brimeDexModel.payDate = dueDate
        // The pay button and the direct debit flag are always opposites.
        brimeDexModel.showPayButton = !hasDirectDebit
        brimeDexModel.isDirectDebitEnabled = hasDirectDebit
        brimeDexModel.showMakePayment = payAmount <= 0
        // A missing logo becomes an empty string.
        cardArtModel.logo = details.getData().logo.orEmpty()
        // Observers of getBannerLiveData get the unread flags on each successful load.
        bannerLiveData.value = unread

        // One copy sets the whole loaded Compose state, reading the feature flags at this moment.
        updateState {
            it.copy(
                isEverythingLoaded = true,
                refreshing = false,
                isNativeObsaVexEnabled = permissions.isNativeObsaVexEnabled(),
                isEthocaTransactionsEnabled = permissions.isEthocaEnabled(),
                isDirectDebitEnabled = hasDirectDebit,
                showMakePayment = payAmount <= 0,
                brimeDex = BrimeDexData(
                    showPayButton = !hasDirectDebit,
                    payAmount = payAmount.formatCurrency(),
                    payDate = dueDate,
                ),
                accountDetails = AccountDetailsData(
                    availableToSpend = details.getAvailableToSpend().formatCurrency(),
                    currentBalance = balance.formatCurrency(),
                    creditLimit = limit.formatCurrency(),
                    balancePercentage = percentage.toFloat(),
                    hasNoBalanceDue = payAmount <= 0,
                ),
                hasUnreadContent = unread,
                hasUnreadEStatements = unread.hasUnreadEStatements(),
                hasUnreadELetters = unread.hasUnreadELetters(),
                isCustomerInRecommendedExtraPayment = details.getRecommendedExtraPayment() > 0,
                hasPromoPlans = isInstalmentEligible,
            )
        }
    }

    /**
     * Loads the unstatemented transactions, keeps the first five and groups them for display; a
     * failure hides the section instead of failing the whole load.
     */
    private suspend fun loadRecentTransactions() {
        try {
            // take runs before groupBy, so at most five transactions show across all groups;
            // groupBy keeps first-seen order, so two pending items followed by three dated ones
            // give the pending label first, then the dates.
            val recent = getUnStatementedTransactionsUseCase.getUnStatementedTransactions(Unit)
                .take(RECENT_TRANSACTIONS)
                .map { TransactionItemInfo(it, permissions.isEthocaEnabled()) }
                .groupBy {
                    // Pending transactions have no posting date yet, so they share one group.
                    if (it.statementTransaction.category == TransactionCategory.PENDING) {
                        // All pending items share this one label as their key.
                        resourcesHelper.getString(R.string.recent_transactions_pending)
                    } else {
                        // Transactions from the same day share a key and land in one group.
                        it.statementTransaction.dateWithDayMonth
                    }
                }
            // The more link shows only when there is at least one recent transaction.
            updateState { it.copy(transactions = recent, hideTransactions = false, showMoreLink = recent.isNotEmpty()) }
        } catch (e: Exception) {
            logger.logError(e)
            updateState { it.copy(transactions = emptyMap(), hideTransactions = true, showMoreLink = false) }
        }
    }

    fun setNoTransactions() {
        transactionsModel.setState(TransactionsUIModel.State.LOADING)
    }

    /**
     * Logs any error given; a Connection error forces ERROR, while other errors keep the state
     * passed in.
     */
    fun setTransactionsState(state: TransactionsUIModel.State, error: Throwable? = null) {
        error?.let { logger.logError(it) }
        transactionsModel.setState(if (error is Connection) TransactionsUIModel.State.ERROR else state)
    }

    /**
     * Clears the loading flag, which re-enables pull to refresh.
     */
    fun updateProgress() {
        accountDetailsLiveData.value = false
    }

    /**
     * Loads the carousel banners (first with the account summary, then on retry); a failure hides
     * the carousel.
     */
    fun loadBanners() {
        // Set before launching so the carousel shows loading at once.
        carouselBannerModel.setState(CarouselBannerUIModel.State.LOADING)
        viewModelScope.launch {
            try {
                // as? checks only that the result is a List; anything else becomes an empty list,
                // which hides the carousel.
                @Suppress("UNCHECKED_CAST")
                val loaded = (bannersUseCase.execute(true) as? List<BannerNotification>).orEmpty()
                    .sortedBy { it.priority }
                banners = loaded
                carouselBannerModel.setState(CarouselBannerUIModel.State.LOADED)
                // The data-binding screen fills its carousel when the loaded state comes.
                loadingLiveData.value = TransactionsState.Loaded(null)
                // An empty result hides the carousel.
                updateState { it.copy(bannerList = loaded, hideCarousel = loaded.isEmpty()) }
            } catch (e: Exception) {
                logger.logError(e)
                carouselBannerModel.setState(CarouselBannerUIModel.State.ERROR)
                // A failure empties and hides the carousel in the Compose state, while banners
                // keeps its previous list.
                updateState { it.copy(bannerList = emptyList(), hideCarousel = true) }
            }
        }
    }

    /**
     * Removes the banner from the list at once and tells the server it was dismissed.
     */
    fun dismissBanner(bannerId: String) {
        // Removes every banner with this id, or changes nothing if none matches; the screen
        // updates before the server call.
        banners = banners.filterNot { it.bannerId == bannerId }
        updateState { it.copy(bannerList = banners, hideCarousel = banners.isEmpty()) }
        viewModelScope.launch {
            try {
                // A server failure is only logged; the banner stays hidden locally until the next
                // loadBanners.
                dismissBannerUseCase.lookup(bannerId)
            } catch (e: Exception) {
                logger.logError(e)
            }
        }
    }

    /**
     * Tracks each banner once per screen the first time it is shown.
     */
    fun trackBannerViewed(position: Int) {
        // A position outside the list tracks nothing.
        val banner = banners.getOrNull(position) ?: return
        // add returns false for an id already seen, so each banner is tracked once.
        if (viewedBanners.add(banner.bannerId)) {
            trackPage("viewed", banner.bannerId)
        }
    }

    fun openNavigationTarget(context: Context, target: ActionNotification) {
        navigator.deeplink(context, target.deepLink)
    }

    /**
     * Joins the action and banner id with an underscore: action viewed and banner b1 give
     * viewed_b1; without an id the action alone is sent.
     */
    fun trackPage(action: String, bannerId: String?) {
        if (bannerId != null) {
            analytics.trackEvent("AccountSummary", "${action}_$bannerId")
        } else {
            analytics.trackEvent("AccountSummary", action)
        }
    }

    fun navigateTo(activity: Activity, destination: AppNavigator.Destination) {
        navigator.navigateTo(activity, destination)
    }

    fun openDirectDebit(context: Context) {
        analytics.trackEvent("AccountSummary", "DirectDebit")
        // Opens the direct debit URL from remote config in the in-app web view, with an empty
        // title and EXTRA_REQUIRES_AUTH set.
        navigator.navigateTo(
            context,
            AppNavigator.Destination.INTERNAL_WEBVIEW_ACTIVITY,
            bundleOf("url" to remoteConfig.getUrl("direct_debit"), "title" to "", "EXTRA_REQUIRES_AUTH" to true),
        )
    }

    fun openInstalmentPlan(context: Context) {
        navigator.navigateTo(context, AppNavigator.Destination.INSTALMENT_PLAN_ACTIVITY)
    }

    /**
     * Asks for POST_NOTIFICATIONS; the answer comes back through [onPermissionResult].
     */
    fun requestNotificationPermission(context: Context, launcher: ActivityResultLauncher<Array<String>>) {
        // The stored answer reflects the current permission even when no request is made.
        isPermissionGrantedState =
            androidPermissionsProvider.hasPermission(context, Manifest.permission.POST_NOTIFICATIONS)
        if (!isPermissionGrantedState) {
            androidPermissionsProvider.requestPermission(context, launcher, Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    fun onPermissionResult(result: Map<String, Boolean>) {
        // A result without the notification permission changes nothing and tracks no event.
        result[Manifest.permission.POST_NOTIFICATIONS]?.let { granted ->
            isPermissionGrantedState = granted
            analytics.trackEvent(if (granted) "globaldevice_push_acceptance" else "globaldevice_push_refusal")
        }
    }

    /**
     * Opens the spend-authorisation screen when a card payment waits for the customer's approval.
     */
    fun checkUserHasPendingTransaction(context: Context) {
        // With the feature flag off nothing runs and the checking flag is left unchanged.
        if (!permissions.isTransactionAuthorisationEnabled()) return
        isCheckingPendingTransactionState = true
        viewModelScope.launch {
            try {
                // A null result means nothing is pending and no screen opens.
                pendingAuthorisationUseCase.execute(Unit)?.let { openSpendAuthorisation(context, it) }
            } catch (e: Exception) {
                logger.logError(e)
            } finally {
                isCheckingPendingTransactionState = false
            }
        }
    }

    private fun openSpendAuthorisation(context: Context, transaction: PendingAuthorisationTransaction) {
        // The shared card art model is changed before it goes into the extras, so the Home
        // screen's model shows this card's last digits and active state too.
        cardArtModel.cardLastFourNumber = transaction.cardLastDigits
        cardArtModel.state = CardArtUIModel.State.ACTIVE
        navigator.navigateTo(
            context,
            AppNavigator.Destination.SPEND_AUTH_ACTIVITY,
            bundleOf(
                "EXTRA_TRANSACTION_ID" to transaction.id,
                "EXTRA_MERCHANT_NAME" to transaction.merchantName,
                "EXTRA_CARD_LAST_DIGITS" to transaction.cardLastDigits,
                "EXTRA_TRANSACTION_VALUE" to transaction.transactionValue,
                "EXTRA_TRANSACTION_INT_VALUE" to transaction.transactionValueAsInteger,
                "EXTRA_TRANSACTION_CURRENCY" to transaction.transactionCurrency,
                "EXTRA_TRANSACTION_DATE" to transaction.transactionDate,
                "EXTRA_CARD_ART_UI_MODEL" to cardArtModel,
            ),
        )
    }

    /**
     * Applies change to the latest state, falling back to a default when none is set; because each
     * call reads the current value, calls in sequence build on each other, and setting value
     * directly needs the main thread.
     */
    private fun updateState(change: (AccountSummaryState) -> AccountSummaryState) {
        mutableState.value = change(mutableState.value ?: AccountSummaryState())
    }

    private companion object {
        /**
         * At most five recent transactions appear on Home; the paged list loads 20 per page.
         */
        const val RECENT_TRANSACTIONS = 5
        const val PAGE_SIZE = 20
    }
}

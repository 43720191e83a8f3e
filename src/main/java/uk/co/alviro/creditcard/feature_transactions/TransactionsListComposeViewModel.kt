/*
 * Drives a transactions screen, exposing LiveData for the list state, loading and fetching flags,
 * error text, filter menu and detail events. With the all filter, unstatemented transactions load
 * first, falling back to the newest statement when there are none, and later statement pages are
 * appended one index at a time. Choosing a month instead replaces the list with that one
 * statement. Statement dates are cached newest first by the paging and filter-menu paths, and
 * their positions are shared by the page index, the selected index and the menu items, which are
 * shifted by one for the all entry. Failures before the first successful load switch the screen to
 * an error state; later ones only set a message.
 */
package uk.co.alviro.creditcard.feature_transactions

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.ComparisonUtils
import java.util.Calendar
import kotlinx.coroutines.launch
import app.webview2.WebViewEventListener
import app.permissions.PermissionsProvider
import resources.ResourcesHelper
import transactions.GetTransactionsForOccurrenceUseCase
import transactions.GetUnStatementedTransactionsUseCase
import uk.co.alviro.creditcard.core.Connection
import uk.co.alviro.creditcard.core.model.data.StatementDateInfo
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.utils.capitalize
import uk.co.alviro.creditcard.core.utils.formatUpperDate
import uk.co.alviro.creditcard.feature_statements.usecases.GetAccountSummaryUseCase2
import uk.co.alviro.creditcard.feature_statements.usecases.GetStatementByIdUseCase

class TransactionsListComposeViewModel(
    private val resourcesHelper: ResourcesHelper,
    private val getUnStatementedTransactionsUseCase: GetUnStatementedTransactionsUseCase,
    private val getTransactionsForOccurrenceUseCase: GetTransactionsForOccurrenceUseCase,
    private val getStatementDetailsUseCase: GetStatementByIdUseCase,
    private val getStatementDatesUseCase: GetAccountSummaryUseCase2,
    private val logger: WebViewEventListener,
    private val permissionProvider: PermissionsProvider,
    private val analytics: Analytics
) : BaseViewModel() {

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = mutableLoading

    /**
     * Stays true until markNotFirstLoad runs, which the unstatemented and first-statement loads
     * call on success; handleError reads it to choose between the error screen and a message.
     */
    private var isFirstLoad = true
    private val mutableErrorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> = mutableErrorMessage

    private val mutableFilterEnabled = MutableLiveData(false)
    val filterEnabled: LiveData<Boolean> = mutableFilterEnabled

    private val mutableFilterItems = MutableLiveData<List<FilterItem>>()
    val filterItems: LiveData<List<FilterItem>> = mutableFilterItems

    private val mutableSelectedFilter = MutableLiveData<FilterItem>(FilterItem.AllFilter)
    val selectedFilter: LiveData<FilterItem> = mutableSelectedFilter

    private val mutableTransactionDetails = MutableLiveData<DetailsEvent>()
    val transactionDetails: LiveData<DetailsEvent> = mutableTransactionDetails

    /**
     * Statement position of the last month-filter load that finished without throwing; retryLoad
     * reuses it.
     */
    private var lastRequestedIndex = 0

    /**
     * Next statement position to page in: 0 after an unstatemented reload, and index + 1 after
     * statement index has loaded.
     */
    private val mutablePageIndex = MutableLiveData(0)
    val pageIndex: LiveData<Int> = mutablePageIndex
    private val mutableIsFetching = MutableLiveData(false)
    val isFetching: LiveData<Boolean> = mutableIsFetching

    private val mutableUiState = MutableLiveData<UiState>()
    val uiState: LiveData<UiState> = mutableUiState

    /**
     * Date cache sorted newest first; empty means not fetched yet, so an account with no
     * statements is fetched again on every call.
     */
    private var statementDates: List<StatementDateInfo> = emptyList()
    /**
     * Statement position last appended by paging; null after an unstatemented reload so that
     * position 0 is not skipped by the guard.
     */
    private var selectedIndex: Int? = null


    private suspend fun loadStatementDates() = getStatementDatesUseCase.getAccountSummary(Unit)

    private suspend fun loadTransactionsForDate(
        dateInfo: StatementDateInfo
    ): List<StatementTransaction> =
        getTransactionsForOccurrenceUseCase.getTransactionsForOccurrence(dateInfo)

    /**
     * Replaces the whole list with one statement's transactions, unlike paging, which appends. An
     * empty statement shows the general error message rather than the empty screen.
     */
    private fun loadFilteredTransactions(index: Int) {
        viewModelScope.launch {
            showLoading()
            try {
                val loaded = loadTransactionsFromStatements(index)
                if (loaded.isNotEmpty()) {
                    clearErrorMessage()
                    mutableIsFetching.value = false
                    mutableUiState.value = UiState.Success(loaded)
                } else {
                    showErrorMessage(TransactionsStringIds.generalErrorMessage)
                }
                lastRequestedIndex = index
            } catch (e: Throwable) {
                handleError(e)
            }
            hideLoading()
        }
    }

    private suspend fun loadTransactionsFromStatements(
        filterPosition: Int
    ): Map<String, List<StatementTransaction>> {
        // Uses the cached statement dates when present, otherwise fetches them without caching
        val sourceDates = if (statementDates.isNotEmpty()) statementDates else {
            val dates = loadStatementDates().first
            if (dates.isEmpty()) return emptyMap()
            dates.sortedWith(StatementDateDescComparator())
        }
        // Positions count from the newest statement; a position past the end throws, and each
        // caller's catch block passes that to handleError.
        val dateInfo = sourceDates[filterPosition]
        // groupBy keeps the order in which keys first appear, so after the newest-first sort both
        // the day keys and each day's list run newest first; for example, three transactions on
        // two days give two keys, the later day first.
        return loadTransactionsForDate(dateInfo)
            .sortedWith(TransactionDateDescComparator())
            .groupBy { it.date }
    }

    private fun clearErrorMessage() {
        mutableErrorMessage.value = ""
    }

    private fun hideLoading() {
        mutableLoading.value = false
    }

    private fun handleError(e: Throwable) {
        logger.logError(e)
        // After the first successful load errors are shown as a message, before it as an error screen
        if (isFirstLoad.not()) {
            // Only exceptions of type Connection get the connection message; every other throwable
            // gets the general one.
            if (e is Connection) {
                showErrorMessage(TransactionsStringIds.connectionErrorMessage)
            } else showErrorMessage(TransactionsStringIds.generalErrorMessage)
            return
        }
        mutableUiState.value = UiState.Error
    }

    private fun showErrorMessage(stringId: Int) {
        mutableErrorMessage.value = resourcesHelper.getString(stringId)
    }

    private fun postFilterItems(items: List<FilterItem>) {
        mutableFilterItems.value = items
    }

    private fun showLoading() {
        mutableLoading.value = true
    }

    fun showLoadingState() {
        mutableUiState.value = UiState.Loading
    }

    fun loadEmptyScreenState() {
        mutableUiState.value =
            UiState.EmptyTransactionsScreen(resourcesHelper.getString(TransactionsStringIds.emptyTransactionsMessage))
    }

    /**
     * The year is compared as a formatted string against the device's current year. The same year
     * gives the full month name alone; any other year gives an abbreviated month plus the year,
     * capitalized either way.
     */
    private fun formatMonthLabel(info: StatementDateInfo): String {
        val yearFormat = info.date.formatUpperDate("yyyy")
        val isCurrentYear = yearFormat == Calendar.getInstance().get(Calendar.YEAR).toString()
        return info.date.formatUpperDate(
            if (isCurrentYear) "MMMM" else "MMM yyyy"
        ).capitalize()
    }

    /**
     * Appends the statement at index to the current Success list, or starts a fresh map if the
     * state is anything else. Map plus lets the page's entries win when a date key already exists.
     * An empty statement moves on to index + 1 through advancePage, repeating until a non-empty
     * page or the end of the dates; past the end, only the fetching flag is cleared.
     */
    fun loadStatementedTransactions(index: Int) {
        // Skip when this statement page is already the selected one
        if (selectedIndex != null && index == selectedIndex) return
        // Captured before launch so a failed load can restore the previous selection, which lets
        // the same index be requested again.
        val previousIndex = selectedIndex
        viewModelScope.launch {
            try {
                mutableIsFetching.value = true
                if (statementDates.isEmpty()) {
                    statementDates = loadStatementDates().first
                        .sortedWith(GetStatementedDatesComparator())
                }
                if (index < statementDates.size) {
                    // Set before the fetch, so a repeated request for this index during the load
                    // returns early at the guard.
                    selectedIndex = index
                    val page = loadTransactionsFromStatements(index)
                    if (page.isNotEmpty()) {
                        val currentMap = (mutableUiState.value as? UiState.Success)
                            ?.list ?: emptyMap()

                        clearErrorMessage()
                        mutablePageIndex.value = index + 1
                        mutableUiState.value = UiState.Success(currentMap + page)
                        mutableIsFetching.value = false
                    } else advancePage(index)
                } else {
                    mutableIsFetching.value = false
                }
            } catch (e: Throwable) {
                if (selectedIndex == index) selectedIndex = previousIndex
                mutableIsFetching.value = false
                handleError(e)
                hideLoading()
            }
        }
    }


    /**
     * Each call starts a new coroutine through loadStatementedTransactions; the guard passes
     * because selectedIndex holds the empty index, not the next one.
     */
    private fun advancePage(index: Int) {
        val nextIndex = index + 1
        mutablePageIndex.value = nextIndex
        loadStatementedTransactions(nextIndex)
    }

    /**
     * Resets paging to the start so the following statement load at index 0 passes the guard. An
     * empty result hands off to checkOtherTransactions, which also hides the loading flag.
     */
    fun loadUnStatementedTransactions() {
        viewModelScope.launch {
            try {
                showLoading()
                mutablePageIndex.value = 0
                selectedIndex = null
                val loaded = getUnStatementedTransactionsUseCase.getUnStatementedTransactions(Unit)
                if (loaded.isNotEmpty()) {
                    // Grouped in the order the use case returns, with no sort applied here.
                    mutableUiState.value = UiState.Success(
                        list = loaded
                            .groupBy { it.date }
                    )
                    markNotFirstLoad()
                    clearErrorMessage()
                    hideLoading()
                } else checkOtherTransactions()
            } catch (e: Throwable) {
                handleError(e)
                hideLoading()
            }
        }
    }

    fun clearFilterItems() = mutableFilterItems.run { value = emptyList() }

    fun hasPermission() = permissionProvider.isEthocaEnabled()

    /**
     * Builds the menu as the all entry followed by one month per cached statement; each Month
     * index is its position in that list, one more than its statement position.
     */
    fun onFilterIconClicked() {
        viewModelScope.launch {
            try {
                if (statementDates.isEmpty()) {
                    statementDates = loadStatementDates().first
                        .sortedWith(FilterIconDatesComparator())
                }
                val monthItems = statementDates.map { formatMonthLabel(it) }.mapIndexed { i, label ->
                        FilterItem.Month(label, i + 1)
                    }
                postFilterItems(listOf(FilterItem.AllFilter) + monthItems)
            } catch (e: Throwable) {
                handleError(e)
            }
        }
    }


    fun onFilterSelected(index: Int) {
        // index addresses the menu list; a null list falls back to the all filter.
        val selectedFilter = mutableFilterItems.value?.get(index) ?: FilterItem.AllFilter
        clearFilterItems()
        // Month is a data class, so picking the month already selected compares equal and nothing
        // reloads.
        if (selectedFilter != mutableSelectedFilter.value) {
            mutableFilterEnabled.value = selectedFilter !is FilterItem.AllFilter
            mutableSelectedFilter.value = selectedFilter
            // Menu position k maps to statement k - 1 because the all entry takes position 0; for
            // example, a menu of all, newest and older with index 2 loads statement 1.
            if (selectedFilter is FilterItem.AllFilter) loadUnStatementedTransactions()
            else loadFilteredTransactions(if (index > 0) index - 1 else 0)
        }
    }

    /**
     * Repeats whichever load matches the current filter: unstatemented for the all filter,
     * otherwise the last completed month position.
     */
    fun retryLoad() {
        if (mutableSelectedFilter.value is FilterItem.AllFilter) loadUnStatementedTransactions()
        else loadFilteredTransactions(lastRequestedIndex)
    }

    /**
     * The detail variant depends on the permission checked at click time; the analytics event is
     * sent either way.
     */
    fun onTransactionClicked(data: StatementTransaction) {
        if (hasPermission()) {
            mutableTransactionDetails.value = DetailsEvent.EnrichedTransactionDetails(data)
        } else {
            mutableTransactionDetails.value = DetailsEvent.TransactionDetails(data)
        }
        analytics.trackEvent("Transactions", "Item")
    }

    fun markNotFirstLoad() {
        isFirstLoad = false
    }


    /**
     * Fallback when no unstatemented transactions exist. It shows the newest statement and sets
     * the page to 1 and selectedIndex to 0, so paging continues with statement 1. If that
     * statement is also empty, the empty screen is shown.
     */
    private fun checkOtherTransactions() {
        viewModelScope.launch {
            try {
                val loaded = loadTransactionsFromStatements(0)
                if (loaded.isNotEmpty()) {
                    mutablePageIndex.value = 1
                    selectedIndex = 0
                    markNotFirstLoad()
                    clearErrorMessage()
                    mutableUiState.value = UiState.Success(loaded)
                } else {
                    mutableUiState.value =
                        UiState.EmptyTransactionsScreen(resourcesHelper.getString(TransactionsStringIds.emptyTransactionsMessage))
                }
                hideLoading()
            } catch (e: Throwable) {
                handleError(e)
                hideLoading()
            }
        }
    }

    /**
     * Passes the arguments to compareDates in reverse, so sorting gives the reverse of
     * compareDates' order; the three comparators below do the same.
     */
    class StatementDateDescComparator : Comparator<StatementDateInfo> {
        override fun compare(o: StatementDateInfo, o1: StatementDateInfo) =
            ComparisonUtils.compareDates(o1.date, o.date)
    }

    /**
     * Reverses compareDates for transactions so each statement's list is sorted before it is
     * grouped by day.
     */
    class TransactionDateDescComparator : Comparator<StatementTransaction> {
        override fun compare(o: StatementTransaction, o1: StatementTransaction) =
            ComparisonUtils.compareDates(o1.date, o.date)
    }

    /**
     * Same reverse-order comparison, used when paging fills the date cache.
     */
    class GetStatementedDatesComparator : Comparator<StatementDateInfo> {
        override fun compare(o: StatementDateInfo, o1: StatementDateInfo) =
            ComparisonUtils.compareDates(o1.date, o.date)
    }

    /**
     * Same reverse-order comparison, used when the filter menu fills the date cache.
     */
    class FilterIconDatesComparator : Comparator<StatementDateInfo> {
        override fun compare(o: StatementDateInfo, o1: StatementDateInfo) =
            ComparisonUtils.compareDates(o1.date, o.date)
    }

    /**
     * Month.index is the menu position, not the statement position.
     */
    sealed class FilterItem {
        object AllFilter : FilterItem()
        data class Month(val displayText: String, val index: Int) : FilterItem()
    }

    /**
     * Success holds transactions keyed by date string in display order; Error is the full-screen
     * state, set only while isFirstLoad is true.
     */
    sealed class UiState {
        object Loading : UiState()
        data class EmptyTransactionsScreen(val errorMsg: String) : UiState()
        object Error : UiState()
        data class Success(val list: Map<String, List<StatementTransaction>>) :
            UiState()
    }

    /**
     * Chosen by onTransactionClicked from the permission check.
     */
    sealed class DetailsEvent {
        data class EnrichedTransactionDetails(val data: StatementTransaction) : DetailsEvent()
        data class TransactionDetails(val data: StatementTransaction) : DetailsEvent()
    }


}

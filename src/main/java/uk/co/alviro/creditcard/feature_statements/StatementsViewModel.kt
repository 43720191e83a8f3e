/*
 * Loads recent statements and, on request, archived ones, and publishes them grouped under
 * headings. loadStatementDates must run first. It resets the shared order counter, publishes up to
 * six of the newest statements and stores the oldest of those dates, which showOlderStatements
 * then passes to the archive fetch. Both loads run in viewModelScope under one exception handler
 * that logs the failure and closes the archive. Results go out through LiveData states and
 * navigation events, while the loading and visibility flags are Compose state read through Boolean
 * properties.
 */
package uk.co.alviro.creditcard.feature_statements

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.model.ArchivedStatementsModel
import kotlinx.datetime.LocalDate as Date2
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.webview2.WebViewEventListener
import app.permissions.PermissionsProvider
import resources.ResourcesHelper
import app.statement2.OnSuccessStatement
import statements.StatementNavigation
import analytics.Analytics
import uk.co.alviro.creditcard.core.model.data.StatementDateInfo
import uk.co.alviro.creditcard.core.ui.base.BaseViewModel
import uk.co.alviro.creditcard.core.utils.formatIsoDate
import uk.co.alviro.creditcard.core.utils.formatUpperDate
import uk.co.alviro.creditcard.core.utils.parseFlexibleDate
import uk.co.alviro.creditcard.feature_statements.ui.model.StatementsUiModel
import uk.co.alviro.creditcard.feature_statements.usecases.GetAccountSummaryUseCase2
import uk.co.alviro.creditcard.feature_statements.usecases.GetStatementHistoryUseCase
import uk.co.alviro.creditcard.feature_statements.usecases.GetTransactionsUseCase
import uk.co.alviro.creditcard.navigation.AppNavigator

class StatementsViewModel(
    private val getStatementDatesUseCase: GetAccountSummaryUseCase2,
    private val resourcesHelper: ResourcesHelper,
    private val logger: WebViewEventListener,
    private val analytics: Analytics,
    private val permissionsProvider: PermissionsProvider,
    private val getArchivedStatementDatesUseCase: GetTransactionsUseCase,
    private val hasArchivedStatementsUseCase: GetStatementHistoryUseCase,
    private val navigator: AppNavigator,
) : BaseViewModel() {

    // Running display order shared by recent and archived statements
    private var nextOrder: Int = 0
    /**
     * Oldest date among the recent statements shown. It stays null until loadStatementDates
     * succeeds, and it is the argument given to the archive fetch.
     */
    private var lastStatementDate: Date2? = null

    /**
     * Flat list of the recent statements last published, which groupArchivedStatements reads to
     * append archived items. The merged result is not written back, so each archive load merges
     * with the recent list only.
     */
    private val statementsList = MutableLiveData<List<StatementsUiModel>>()

    private val _statementsState = MutableLiveData<OnSuccessStatement>()
    private val statementsState: LiveData<OnSuccessStatement> get() = _statementsState

    private val _navigationEvent = MutableLiveData<StatementNavigation>()
    private val navigationEvent: LiveData<StatementNavigation> get() = _navigationEvent

    private val loading = mutableStateOf(false)
    private val pageLoading = mutableStateOf(false)

    private val contentVisible = mutableStateOf(true)
    private val olderLoading = mutableStateOf(false)
    private val archiveLoading = mutableStateOf(false)

    private fun showInitialLoading() {
        setLoading(true)
        setPageLoading(false)
    }

    private val archiveVisible = mutableStateOf(false)

    /**
     * Catches failures in the coroutines launched below. The error is logged, and closeArchive
     * hides the archive and sets the state to OnSuccessNone. The loading flags keep whatever
     * values they had when the failure happened.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            logger.logError(exception)
            closeArchive()
        }
    }

    private fun setLoading(value: Boolean) { loading.value = value }

    private fun setContentVisible(value: Boolean) { contentVisible.value = value }

    private fun setOlderLoading(value: Boolean) { olderLoading.value = value }

    private fun setArchiveLoading(value: Boolean) { archiveLoading.value = value }

    private fun setArchiveVisible(value: Boolean) { archiveVisible.value = value }

    private fun setPageLoading(value: Boolean) { pageLoading.value = value }

    private fun groupStatementsByYear(
        statements: List<StatementDateInfo>
    ): Map<String, List<StatementsUiModel>> {

        // Sorts newest first by date and keeps at most six. For example, eight statements from Mar
        // 2024 back to Aug 2023 keep Mar 2024 to Oct 2023.
        val recentStatements = statements
            .sortedWith({ o1, o2 -> compareValues(o2.date, o1.date) })
            .take(6)

        // Orders continue from nextOrder, so after the reset in loadStatementDates the six
        // statements get orders 0 to 5.
        val yearlyList = recentStatements.map { statement ->
            StatementsUiModel(
                order = nextOrder++,
                statementYear = statement.date.formatUpperDate("yyyy"),
                statementMonth = statement.dateInMonth,
                statementDateInfo = statement,
                archivedStatementsModel = null,
            )
        }

        statementsList.postValue(yearlyList)

        // The first statement gets its own heading; the rest are grouped by year
        return yearlyList.groupBy {
            // Continuing the example, the keys come out as the heading string (Mar), then "2024"
            // (Feb, Jan), then "2023" (Dec, Nov, Oct), because groupBy keeps the order in which
            // keys are first seen.
            if (it.order == 0) resourcesHelper.getString(StatementsStyles.style11) else it.statementYear
        }
    }

    private fun groupArchivedStatements(
        archived: List<ArchivedStatementsModel>
    ): Map<String, List<StatementsUiModel>> {

        // Sorts newest first by start date. Orders carry on from the recent list, so three
        // archived items get 6, 7 and 8.
        val sorted = archived
            .sortedWith { o1, o2 -> compareValues(o2.startDate, o1.startDate) }

        var updatedList: List<StatementsUiModel> = emptyList()

        val olderList = sorted.map { item ->
            StatementsUiModel(
                order = nextOrder++,
                statementYear = item.startDate.formatUpperDate("yyyy"),
                statementMonth = item.startDate.formatIsoDate("MMMM"),
                statementDateInfo = null,
                archivedStatementsModel = item,
            )
        }

        // Archived statements are appended to the recent ones already shown
        statementsList.value?.let { updatedList = it + olderList } ?: run { updatedList = olderList }

        // Sorting by order puts recent items before archived ones. An archived Sep 2023 therefore
        // joins the existing "2023" group after Oct 2023, and only order 0 gets the heading key.
        val merged = updatedList.sortedBy { it.order }

        return merged.groupBy {
            if (it.order == 0) resourcesHelper.getString(StatementsStyles.style11) else it.statementYear
        }
    }

    /**
     * True only after a non-empty recent load where the history use case returned true.
     * showOlderStatements clears it.
     */
    val isPageLoading: Boolean get() = pageLoading.value

    fun loadStatementDates() {
        viewModelScope.launch(exceptionHandler) {

            // Resets the published state, the list and the order counter, so a reload numbers from
            // 0 again and the first recent item gets the heading.
            _statementsState.value = OnSuccessStatement.OnSuccessEmpty
            statementsList.postValue(emptyList())
            nextOrder = 0
            setLoading(false)
            setArchiveLoading(true)

            // The pair holds the statement list first and the content-visibility flag second. The
            // flag is applied at the end whether or not the list is empty.
            val pair = getStatementDatesUseCase.getAccountSummary(Unit)
            if (pair.first.isEmpty()) {
                setPageLoading(false)
                _statementsState.value = OnSuccessStatement.OnSuccessBlank
            } else {
                _statementsState.value = OnSuccessStatement.OnSuccessStatementList(groupStatementsByYear(pair.first))
                val hasArchived = hasArchivedStatementsUseCase.getStatementHistory(Unit)
                // Page loading is set from whether archived statements exist, as reported by the
                // history use case.
                setPageLoading(hasArchived)
                // Uses the oldest of the sorted six shown as recent statements.
                setSelectedDate(pair.first.sortedWith { o1, o2 -> compareValues(o2.date, o1.date) }.take(6).last().date.parseFlexibleDate())
            }

            setArchiveLoading(false)
            setContentVisible(pair.second)
        }
    }

    /**
     * Exposes the navigation events set by onStatementClick as read-only LiveData.
     */
    fun getOlderStatementsLive() : LiveData<StatementNavigation> { return navigationEvent }

    /**
     * Exposes the statement list state as read-only LiveData.
     */
    fun getNavigationEventsLive() : LiveData<OnSuccessStatement> { return statementsState }

    val isLoading: Boolean get() = loading.value

    val isContentVisible: Boolean get() = contentVisible.value

    val isOlderLoading: Boolean get() = olderLoading.value

    val isArchiveLoading: Boolean get() = archiveLoading.value

    /**
     * Called by the exception handler as well as from outside. It leaves the loading flags
     * unchanged.
     */
    fun closeArchive() {
        setArchiveVisible(false)
        _statementsState.value = OnSuccessStatement.OnSuccessNone
    }

    fun onStatementClick(statementsUiModel: StatementsUiModel) {
        viewModelScope.launch(exceptionHandler) {
            val archived = statementsUiModel.archivedStatementsModel
            // Every model built by the two grouping methods has exactly one of
            // archivedStatementsModel and statementDateInfo set. A model with neither throws at
            // !!, which the exception handler logs before it closes the archive.
            if (archived != null) {
                _navigationEvent.value = StatementNavigation.OpenArchivedPdf(archived)
                analytics.trackEvent("statements_archive_pdf")
            } else {
                _navigationEvent.value = StatementNavigation.OpenStatementDetails(statementsUiModel.statementDateInfo!!)
            }
        }
    }

    fun onMissingStatementLinkClick() {
        analytics.trackEvent("view_missing_statement_link")
    }

    /**
     * Overwrites the date stored by loadStatementDates, which changes what the next
     * showOlderStatements fetches.
     */
    fun setSelectedDate(h: Date2?) {
        lastStatementDate = h
    }

    /**
     * Uses the exception handler, so a failure in the fetch is logged and routed to
     * closeArchive.
     */
    fun showOlderStatements() {
        // Clears page loading and archive visibility and turns on the older-loading flag before
        // the fetch.
        viewModelScope.launch(exceptionHandler) {
            setPageLoading(false)
            setArchiveVisible(false)
            setOlderLoading(true)
            setArchiveLoading(false)

            // Passes the oldest recent date, or null if no recent load has stored one. The pair
            // again carries the list and a content-visibility flag.
            val pair = getArchivedStatementDatesUseCase.getTransactions(lastStatementDate)

            if (pair.first.isNotEmpty()) {
                // Archived items are merged with the recent list, so the older-list state carries
                // both.
                _statementsState.value = OnSuccessStatement.OnSuccessStatementOlderList(groupArchivedStatements(pair.first))
                analytics.trackEvent("statements_archive_page_link")
            } else {
                // An empty archive turns page loading off and leaves loading off.
                showInitialLoading()
                setLoading(false)
            }

            // Runs after either branch. An exception in the fetch skips these lines and leaves
            // olderLoading on.
            setOlderLoading(false)
            setArchiveLoading(false)
            setContentVisible(pair.second)
        }
    }

    fun getSelectedDate(): Date2? { return lastStatementDate }

    val isArchiveVisible: Boolean get() = archiveVisible.value

    companion object
}

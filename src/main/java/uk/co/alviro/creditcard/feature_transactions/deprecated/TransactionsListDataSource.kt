/*
 * Pages a transaction list for Android paging, where each later page is keyed by a 1-based
 * statement number and holds one statement's transactions, newest first. loadInitial picks the
 * first page: a chosen statement, the unstatemented transactions, or the newest statement.
 * loadAfter then walks statements in descending statementId order through
 * getTransactionsForStatement, and loadBefore never returns items. Progress and failures are
 * reported through the shared viewContract LiveData, which goes from Empty to Loading or Idle, or
 * to Failed when an exception is caught.
 */
package uk.co.alviro.creditcard.feature_transactions.deprecated

import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import statement.items.StatementListBuilder
import resources.ResourcesHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import transactions.ListItemTransactions
import uk.co.alviro.creditcard.feature_statements.usecases.GetAccountSummaryUseCase2
import uk.co.alviro.creditcard.feature_statements.usecases.GetStatementByIdUseCase
import transactions.GetTransactionsForOccurrenceUseCase
import transactions.GetUnStatementedTransactionsUseCase

class TransactionsListDataSource(
    private val viewContract: MutableLiveData<TransactionsState>,
    private val scope: CoroutineScope,
    private val skipHeader: Boolean,
    private val initialPosition: Int?,
    private val resourcesHelper: ResourcesHelper,
    private val getUnStatementedTransactionsUseCase: GetUnStatementedTransactionsUseCase,
    private val getStatementDatesUseCase: GetAccountSummaryUseCase2,
    private val getTransactionsForOccurrenceUseCase: GetTransactionsForOccurrenceUseCase,
    private val getStatementDetailsUseCase: GetStatementByIdUseCase
) : PageKeyedDataSource<Int, ListItemTransactions>() {

    /**
     * Maps page to the statement at index page-1 after sorting by descending statementId, so page
     * 1 is the highest id. It returns that statement's items with page+1 as the next key, or an
     * empty list with the same page once past the last statement.
     */
    private suspend fun getTransactionsForStatement(page: Int): Pair<List<ListItemTransactions>, Int> {
        val statementDates = getStatementDatesUseCase.getAccountSummary(Unit).first.toMutableList()
            .apply {
                if (size > 1) {
                    sortWith(compareByDescending { it.statementId })
                }
            }

        val index = page - 1
        if (index >= statementDates.size) {
            return Pair(emptyList<ListItemTransactions>(), page)
        }

        val sd = statementDates[index]
        val details = getStatementDetailsUseCase.getStatementById(sd.statementId)
        val statementTransactions = getTransactionsForOccurrenceUseCase.invoke(sd)
            .sortedWith(compareByDescending { it.date })

        val listItems = mutableListOf<ListItemTransactions>().apply {
            // The header is built from the summary entry and the first element of the statement
            // details result.
            if (!skipHeader) {
                addAll(StatementListBuilder.buildStatementHeader(resourcesHelper, statementDates[index], details.first))
            }
            addAll(StatementListBuilder.groupByDate(statementTransactions))
        }

        // LiveData.value may only be set on the main thread, so this assignment switches
        // dispatcher.
        withContext(Dispatchers.Main) {
            viewContract.value = TransactionsState.Idle
        }

        return Pair(listItems, page + 1)
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, ListItemTransactions>) {
        // With skipHeader set, no further statements load: each call returns an empty list and
        // keeps the same key.
        if (skipHeader) {
            callback.onResult(emptyList(), params.key)
        } else {
            scope.launch {
                try {
                    val transactionsForStatement = getTransactionsForStatement(params.key)
                    callback.onResult(transactionsForStatement.first, transactionsForStatement.second)
                } catch (error: Exception) {
                    viewContract.value = TransactionsState.Failed(error)
                }
            }
        }

    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, ListItemTransactions>) {
        // Not required.
        callback.onResult(emptyList(), params.key - 1)
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, ListItemTransactions>) {
        // postValue can be called from any thread, unlike the value setter used later.
        viewContract.postValue(TransactionsState.Empty)

        scope.launch {
            try {
                val unstatemented = getUnStatementedTransactionsUseCase.invoke(Unit)

                val result = when {
                    // When a statement position is given, only that statement is shown, and a null
                    // next key stops loadAfter from being called.
                    initialPosition != null -> {
                        Pair<List<ListItemTransactions>, Int?>(
                            getTransactionsForStatement(initialPosition).first,
                            null
                        )
                    }
                    // Unstatemented items form the first page, and next key 1 makes loadAfter
                    // continue with the newest statement.
                    unstatemented.isNotEmpty() || skipHeader -> {
                        Pair<List<ListItemTransactions>, Int?>(
                            StatementListBuilder.buildSectionedTransactions(resourcesHelper, unstatemented, skipHeader),
                            1
                        )
                    }
                    else -> {
                        // With nothing unstatemented, the newest statement is the first page and
                        // its next key is 2.
                        getTransactionsForStatement(1)
                    }
                }

                val data = result.first
                val nextPage = result.second

                withContext(Dispatchers.Main) {
                    // An empty first page sets Loading rather than Idle.
                    viewContract.value = if (data.isEmpty()) TransactionsState.Loading
                    else TransactionsState.Idle
                }

                // A null previous key means nothing is ever requested before the first page.
                callback.onResult(data, null, nextPage)
            } catch (error: Exception) {
                viewContract.value = TransactionsState.Failed(error)
            }
        }

    }
}

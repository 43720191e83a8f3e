/*
 * Builds the paging data source for the transactions list, passing every use case and setting onto
 * each new TransactionsListDataSource. The paging library calls create() again whenever the
 * current source is invalidated. The newest source is kept both in a field and in liveData so that
 * invalidateSource can reach it. Because the statement-view flag becomes skipHeader, the same
 * factory serves both statement and unstatemented lists.
 */
package uk.co.alviro.creditcard.feature_transactions.deprecated

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import resources.ResourcesHelper
import kotlinx.coroutines.CoroutineScope
import transactions.ListItemTransactions
import transactions.GetTransactionsForOccurrenceUseCase
import transactions.GetUnStatementedTransactionsUseCase
import uk.co.alviro.creditcard.feature_statements.usecases.GetStatementByIdUseCase
import uk.co.alviro.creditcard.feature_statements.usecases.GetAccountSummaryUseCase2

internal class TransactionsDataSourceFactory(
    private val viewContract: MutableLiveData<TransactionsState>,
    private val scope: CoroutineScope,
    private val isStatementView: Boolean,
    private val resourcesHelper: ResourcesHelper,
    private val getUnstatementedTransactionsUseCase: GetUnStatementedTransactionsUseCase,
    private val getStatementDatesUseCase: GetAccountSummaryUseCase2,
    private val getTransactionsForOccurrenceUseCase: GetTransactionsForOccurrenceUseCase,
    private val getStatementDetailsUseCase: GetStatementByIdUseCase
) : DataSource.Factory<Int, ListItemTransactions>() {

    /**
     * Holds the newest source so invalidateSource can invalidate it without the paging machinery.
     */
    private val liveData = MutableLiveData<TransactionsListDataSource>()

    private var transactionsDataSource: TransactionsListDataSource? = null
    /**
     * Passed as the new source's initialPosition on every create() call.
     */
    private var statementId: Int? = null

    override fun create(): DataSource<Int, ListItemTransactions> {
        transactionsDataSource = TransactionsListDataSource(
            viewContract = viewContract,
            scope = scope,
            skipHeader = isStatementView,
            initialPosition = statementId,
            resourcesHelper = resourcesHelper,
            getUnStatementedTransactionsUseCase = getUnstatementedTransactionsUseCase,
            getStatementDatesUseCase = getStatementDatesUseCase,
            getTransactionsForOccurrenceUseCase = getTransactionsForOccurrenceUseCase,
            getStatementDetailsUseCase = getStatementDetailsUseCase
        )
        // postValue is used because create() may run off the main thread, so liveData.value may
        // briefly still hold the previous source.
        liveData.postValue(transactionsDataSource)
        // The field is a nullable var and can't be smart-cast, so it is cast back after being
        // assigned just above.
        return transactionsDataSource as TransactionsListDataSource
    }

    fun invalidateSource() {
        // If no source has been stored yet, this does nothing; otherwise invalidation makes paging
        // call create() for a new source.
        liveData.value?.invalidate()
    }
}

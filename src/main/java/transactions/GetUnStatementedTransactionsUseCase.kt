/*
 * Returns, as a list of StatementTransaction, whatever the repository's fetchStatementDates()
 * gives; the Unit argument is not read, and invoke lets callers use the object as a function.
 */
package transactions

import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.core.repo.StatementDateRepository

/**
 * The most recent transactions: those not yet on a statement, pending ones included.
 */
class GetUnStatementedTransactionsUseCase(private val repository: StatementDateRepository) {

    suspend fun getUnStatementedTransactions(unit: Unit): List<StatementTransaction> =
        repository.fetchStatementDates()

    suspend operator fun invoke(unit: Unit) = getUnStatementedTransactions(unit)
}

/*
 * Fetches one statement period's transactions through the repository's updateStatementDate and
 * returns them unchanged. invoke forwards to the named method.
 */
package transactions

import uk.co.alviro.creditcard.core.model.data.StatementDateInfo
import uk.co.alviro.creditcard.core.model.data.StatementTransaction
import uk.co.alviro.creditcard.core.repo.StatementDateRepository

/**
 * The transactions of one statement period.
 */
class GetTransactionsForOccurrenceUseCase(private val repository: StatementDateRepository) {

    suspend fun getTransactionsForOccurrence(statementDateInfo: StatementDateInfo): List<StatementTransaction> =
        repository.updateStatementDate(statementDateInfo)

    /**
     * Lets callers write useCase(info), and both entry points give the same result.
     */
    suspend operator fun invoke(statementDateInfo: StatementDateInfo) = getTransactionsForOccurrence(statementDateInfo)
}

/*
 * Hands back the FasterPayment from the repository's fetchStatements() unchanged; the Unit
 * parameter is not read.
 */
package transactions

import app.model.FasterPayment
import uk.co.alviro.creditcard.core.repo.StatementRepository

/**
 * Loads the amounts the customer can pay online by bank transfer, with the next due date.
 */
class TransactionDetailUseCase(private val repository: StatementRepository) {
    suspend fun execute(params: Unit): FasterPayment = repository.fetchStatements()
}

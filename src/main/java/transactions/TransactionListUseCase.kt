/*
 * Passes the payload to the repository's filterStatements() and returns its string; a null result
 * becomes an Unknown exception, so callers never receive null.
 */
package transactions

import app.model.CreatePaymentPayload
import uk.co.alviro.creditcard.core.Unknown
import uk.co.alviro.creditcard.core.repo.StatementRepository

/**
 * Creates a bank transfer payment and returns the address of the bank page that takes it.
 */
class TransactionListUseCase(private val repository: StatementRepository) {
    suspend fun execute(params: CreatePaymentPayload): String =
        repository.filterStatements(params) ?: throw Unknown("No payment page was returned")
}

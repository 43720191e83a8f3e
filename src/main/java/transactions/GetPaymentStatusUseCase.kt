/*
 * Callable as useCase(Unit). It returns whatever the repository's downloadStatement gives and
 * suspends the caller until then.
 */
package transactions

import app.model.PaymentStatus
import uk.co.alviro.creditcard.core.repo.StatementRepository

/**
 * Reads the status of the bank transfer payment created last.
 */
class GetPaymentStatusUseCase(private val repository: StatementRepository) {
    suspend operator fun invoke(params: Unit): PaymentStatus = repository.downloadStatement()
}

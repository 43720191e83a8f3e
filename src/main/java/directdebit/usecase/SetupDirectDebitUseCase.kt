package directdebit.usecase

import directdebit.SetUpDirectDebitRequest
import uk.co.alviro.creditcard.direct_debit.DirectDebitRepository

/**
 * Passes the request unchanged to the repository's updateDirectDebit, with no validation or
 * mapping of its own.
 */
class SetupDirectDebitUseCase(
    private val directDebitRepository: DirectDebitRepository
) {
    /**
     * Sets up direct debit.
     *
     * @param request The request containing details for setting up direct debit.
     * @return The result of the operation.
     */
    suspend fun execute(request: SetUpDirectDebitRequest) =
        directDebitRepository.updateDirectDebit(request)
}

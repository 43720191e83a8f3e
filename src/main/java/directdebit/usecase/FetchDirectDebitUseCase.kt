package directdebit.usecase

import uk.co.alviro.creditcard.direct_debit.DirectDebitRepository

/**
 * The params argument is Unit and never read; the call goes straight to the repository.
 */
class FetchDirectDebitUseCase(
    private val directDebitRepository: DirectDebitRepository
) {
    /**
     * Fetches direct debit details.
     *
     * @return The result of the operation.
     */
    suspend fun execute(params: Unit) = directDebitRepository.getDirectDebitDetails()
}

package directdebit.usecase

import uk.co.alviro.android.dataclasses.ValidateDirectDebitData
import uk.co.alviro.creditcard.direct_debit.DirectDebitRepository

/**
 * Passes the data unchanged to the repository, so every validation rule and error comes from the
 * repository rather than from this class.
 */
class ValidateDirectDebitUseCase(
    private val directDebitRepository: DirectDebitRepository
) {
    /**
     * Validates direct debit details.
     *
     * @param validateDirectDebitData The data to be validated.
     * @return The result of the validation.
     */
    suspend fun execute(validateDirectDebitData: ValidateDirectDebitData) =
        directDebitRepository.validateDirectDebit(validateDirectDebitData)
}

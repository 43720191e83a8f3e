/*
 * Invoking the use case with Unit suspends and returns whatever repository.getPersonalLoansData()
 * yields, declaring MissingParameterException.
 */
package domain.usecase

import app.loans.PersonalLoansRepository
import kotlin.Unit
import uk.co.alviro.creditcard.core.MissingParameterException

class FetchProfileUseCase
    constructor(private val repository: PersonalLoansRepository) {
    @Throws(MissingParameterException::class)
    suspend operator fun invoke(params: Unit) = repository.getPersonalLoansData()
}

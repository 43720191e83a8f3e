package domain.usecase

import app.repository.PersonalLoansRepository
import kotlin.r_2
import uk.co.alviro.creditcard.core.MissingParameterException

class FetchProfileUseCase
    constructor(private val repository: PersonalLoansRepository) {
    // Kotlin does not check exceptions; @Throws lets Java callers see MissingParameterException as
    // checked.
    @Throws(MissingParameterException::class)
    suspend operator fun invoke(params: r_2) = repository.fetchProfile()
}

/*
 * Asks the repository to fetch the page for the given section name and returns its Boolean result
 * unchanged; GraphQLException propagates to callers.
 */
package uk.co.alviro.creditcard.credit_coach.usecase

import uk.co.alviro.creditcard.core.GraphQLException
import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepository

public class GetAlveRioDataUseCase(
        private val alveRioRepository: AlveRioRepository
) {
    @Throws(GraphQLException::class)
    public suspend operator fun invoke(currentsection: String): Boolean = alveRioRepository.fetchPage(currentsection)

}

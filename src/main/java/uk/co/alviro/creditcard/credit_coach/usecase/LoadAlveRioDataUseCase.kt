/*
 * Loads an AlveRioCreditSummary through the repository's fetchEligibility, passing forceRefresh
 * unchanged; the invoke operator lets callers call the instance like a function, and
 * GraphQLException propagates.
 */
package uk.co.alviro.creditcard.credit_coach.usecase

import app.model.AlveRioCreditSummary
import uk.co.alviro.creditcard.core.GraphQLException
import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepository

public class LoadAlveRioDataUseCase(
        private val alveRioRepository: AlveRioRepository
) {
    @Throws(GraphQLException::class)
    public suspend operator fun invoke(forceRefresh: Boolean): AlveRioCreditSummary = alveRioRepository.fetchEligibility(forceRefresh)

}

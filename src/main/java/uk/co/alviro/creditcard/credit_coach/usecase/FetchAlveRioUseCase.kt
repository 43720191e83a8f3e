package uk.co.alviro.creditcard.credit_coach.usecase

import uk.co.alviro.creditcard.core.GraphQLException
import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepository

/**
 * Passes forceRefresh straight to fetchEntryStatus. Callers must cast the untyped result
 * themselves.
 */
public class FetchAlveRioUseCase(private val alveRioRepository: AlveRioRepository) {
    @Throws(GraphQLException::class)
    public suspend operator fun invoke(forceRefresh: Boolean): Any? =
            alveRioRepository.fetchEntryStatus(forceRefresh)
}

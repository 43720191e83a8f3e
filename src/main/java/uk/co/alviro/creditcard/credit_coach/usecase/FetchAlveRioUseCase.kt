/*
 * Fetches the user's AlveRioUserConsent entry status from the repository, passing forceRefresh
 * straight through; GraphQLException is declared for Java callers and propagates uncaught.
 */
package uk.co.alviro.creditcard.credit_coach.usecase

import app.model.AlveRioUserConsent
import uk.co.alviro.creditcard.core.GraphQLException
import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepository

public class FetchAlveRioUseCase(private val alveRioRepository: AlveRioRepository) {
    @Throws(GraphQLException::class)
    public suspend fun fetchAlveRio(forceRefresh: Boolean): AlveRioUserConsent =
            alveRioRepository.fetchEntryStatus(forceRefresh)
}

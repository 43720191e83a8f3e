/*
 * Looks up a page by key through the repository's fetchPageByKey and returns its Boolean result
 * unchanged, letting GraphQLException reach the caller.
 */
package uk.co.alviro.creditcard.credit_coach.usecase

import uk.co.alviro.creditcard.core.GraphQLException
import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepository

public class GetAlveRioPageUseCase(private val alveRioRepository: AlveRioRepository) {
    @Throws(GraphQLException::class)
    public suspend fun getAlveRioPage(key: String): Boolean =
            alveRioRepository.fetchPageByKey(key)
}

/*
 * Saves an AlveRioPage through the repository and returns the String it produces; GraphQLException
 * is declared so Java callers must handle it.
 */
package uk.co.alviro.creditcard.credit_coach.usecase

import uk.co.alviro.android.dataclasses.alverio.AlveRioPage
import uk.co.alviro.creditcard.core.GraphQLException
import uk.co.alviro.creditcard.credit_coach.repo.AlveRioRepository

public class SaveAlveRioPageUseCase(
        private val alveRioRepository: AlveRioRepository
) {
    @Throws(GraphQLException::class)
    public suspend operator fun invoke(page: AlveRioPage): String = alveRioRepository.savePage(page)
}
